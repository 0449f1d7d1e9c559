/*
 * Asks the user for a reason before pausing and returns it to the fragment that opened the dialog.
 * The pause button calls the target fragment's onActivityResult directly with the target request
 * code, RESULT_OK and the typed text as a "reason" extra, then dismisses; cancel dismisses without
 * any result.
 */
package com.ixsavio.seller.ads.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.ixsavio.seller.R;

public class PauseReasonDialogFragment extends DialogFragment implements View.OnClickListener{

    EditText reasonInput;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pause_cpt,container,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Acme Promotions");
        reasonInput = view.findViewById(R.id.cpt_pause_reason);
        view.findViewById(R.id.pause).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.pause){
            // TextUtils.isEmpty checks only for zero length, so an empty field keeps the dialog
            // open with a toast while whitespace-only text is accepted.
            if(!TextUtils.isEmpty(reasonInput.getEditableText().toString())) {
                Intent intent = new Intent().putExtra("reason", reasonInput.getEditableText().toString());
                // Whoever shows the dialog must have set a target fragment first; the result is
                // delivered synchronously, before dismiss runs.
                this.getTargetFragment().onActivityResult(getTargetRequestCode(),Activity.RESULT_OK,intent);
                dismiss();
            } else {
                Toast.makeText(getActivity(),"Please enter reason",Toast.LENGTH_SHORT).show();
            }
        } else if(v.getId() == R.id.cancel){
            dismiss();
        }
    }
}
