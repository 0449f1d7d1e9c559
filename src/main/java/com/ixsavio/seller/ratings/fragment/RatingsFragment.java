/*
 * Builds a feedback form with one checkbox per entry of a string array plus a free-text note, and
 * sends the ticked labels, the note, the app version and the stored phone number in one
 * RatingSubmit request. The button stays disabled while the request is in flight. The fragment
 * receives the reply itself: it re-enables the button and clears the form on success.
 */
package com.ixsavio.seller.ratings.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.RatingSubmit;
import com.ixsavio.seller.network.model.response.RatingSubmitResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's "Rate this app": the seller ticks what troubles them, adds a note and sends it.
 */
public class RatingsFragment extends BaseFragment implements ResponseCallback<RatingSubmitResponse> {

    /**
     * Checkboxes created in onCreateView, in array order; submit reads their labels and onResponse
     * unticks them.
     */
    private final List<CheckBox> issueBoxes = new ArrayList<>();
    private EditText noteText;
    private View submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rate_app, container, false);
        bindProgressBar(root);
        LinearLayout issuesLayout = (LinearLayout) root.findViewById(R.id.rate_app_issues);
        // The fragment can outlive its view, so this may run again; without clearing, boxes of the
        // old view would also be read on submit.
        issueBoxes.clear();
        for (String issue : getResources().getStringArray(R.array.rate_app_issues)) {
            CheckBox box = new CheckBox(getActivity());
            box.setText(issue);
            issuesLayout.addView(box);
            issueBoxes.add(box);
        }
        noteText = (EditText) root.findViewById(R.id.rate_app_note);
        submitButton = root.findViewById(R.id.rate_app_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.nav_rate_this_app));
    }

    /**
     * Sends each ticked box's visible label text itself, not its index, as the issue list.
     */
    private void submit() {
        List<String> issues = new ArrayList<>();
        for (CheckBox box : issueBoxes) {
            if (box.isChecked()) {
                issues.add(box.getText().toString());
            }
        }
        String note = noteText.getText().toString().trim();
        // Nothing is sent when no box is ticked and the note is blank after trimming; a note of
        // only spaces counts as empty.
        if (issues.isEmpty() && note.isEmpty()) {
            showToast(getString(R.string.rate_app_empty));
            return;
        }
        String appVersion = "";
        // If the package lookup throws, the request still goes out, with an empty version.
        try {
            appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }
        // Disabled before the request starts so a second tap cannot send a duplicate; onResponse
        // and onErrorResponse both enable it again.
        submitButton.setEnabled(false);
        showProgress();
        RatingSubmit.Builder builder = new RatingSubmit.Builder();
        builder.setItemIds(issues);
        // The request carries the note in the slot the builder calls the order id.
        builder.setOrderId(note);
        builder.setAppVersion(appVersion);
        builder.setSellerPhone(PrefManager.getString("mobileNumber", ""));
        builder.setTag(this);
        builder.setListener(this);
        builder.build().execute();
    }

    @Override
    public void onResponse(RatingSubmitResponse response) {
        // Reset before the isAdded check, so progress and button recover even when the reply
        // arrives after detaching; only the toasts and form reset are skipped.
        hideProgress();
        submitButton.setEnabled(true);
        if (!isAdded()) {
            return;
        }
        if (response != null && response.isSuccessful()) {
            showToast(getString(R.string.rate_app_thanks));
            for (CheckBox box : issueBoxes) {
                box.setChecked(false);
            }
            noteText.setText("");
        } else {
            showToast(response != null && response.getErrorMessage() != null
                    ? response.getErrorMessage() : getString(R.string.oops));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideProgress();
        submitButton.setEnabled(true);
        if (isAdded()) {
            showErrorDetailed(error);
        }
    }
}
