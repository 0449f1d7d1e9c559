/*
 * Shows one FAQ's question and answer. The question passed in the arguments appears at once, then
 * an answer request fills both views when it returns. The request starts in onActivityCreated,
 * after onCreateView has bound the views and the progress bar. The fragment is its own listener,
 * and both onResponse and onErrorResponse hide the progress shown before the call.
 */
package com.ixsavio.seller.faqs;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.FaqsAnswerApi;
import com.ixsavio.seller.network.model.response.FaqsAnswerResponse;

/**
 * The answer of one FAQ ("FAQ_ID", GW FAQS_ANSWER), shown under its question.
 */
public class FaqsAnswerFragment extends BaseFragment implements ResponseCallback<FaqsAnswerResponse> {

    private TextView questionView;
    private TextView answerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqs_answer, container, false);
        questionView = (TextView) view.findViewById(R.id.faq_question);
        answerView = (TextView) view.findViewById(R.id.faq_answer);
        bindProgressBar(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments there is no FAQ id, so nothing is shown or requested.
        if (args == null) {
            return;
        }
        questionView.setText(args.getString("FAQ_TITLE"));
        setActionBarSubtitle(getString(R.string.faqs_title));
        showProgress();
        // Reads the FAQ_ID that FaqsListingFragment puts in the intent. The fragment serves as
        // both the listener and the request tag.
        new FaqsAnswerApi.Builder().withFaqId(args.getString("FAQ_ID")).withListener(this).withTag(this).build().execute();
    }

    @Override
    public void onResponse(FaqsAnswerResponse response) {
        hideProgress();
        // A null or unsuccessful response shows a generic toast and keeps the title from the
        // arguments.
        if (response != null && response.isSuccessful()) {
            if (response.getQuestion() != null) {
                // The server's question may carry HTML and replaces the argument title as plain
                // text. Trimming drops the trailing line breaks that fromHtml adds for block tags.
                questionView.setText(Html.fromHtml(response.getQuestion()).toString().trim());
            }
            // The answer keeps its formatting as styled text, and a null answer clears the view.
            answerView.setText(response.getAnswer() == null ? "" : Html.fromHtml(response.getAnswer()));
        } else {
            showToast(getString(R.string.oops));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideProgress();
        showErrorDetailed(error);
    }
}
