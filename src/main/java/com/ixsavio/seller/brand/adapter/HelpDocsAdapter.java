/*
 * Lists a document-requirements help message: a title row at position 0, followed by one row per
 * required document from the SubmissionRequirements given to setDocumentData. In each document
 * line, the first occurrence of "Sample" is coloured and turned into a link. The link opens the
 * sample URL at the same index in an in-app web view with zoom. Both holders cast their whole row
 * view to AppFontTextView.
 */
package com.ixsavio.seller.brand.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.WebViewActivity;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.regex.Matcher;

import androidx.core.content.ContextCompat;

public class HelpDocsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Linkify.TransformFilter {

    private Context context;
    /**
     * Null until setDocumentData is called, and while it is null the list has no rows.
     */
    private QMSResourceHelper.SubmissionRequirements documentData;

    public HelpDocsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1000) {
            return new DocItemHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_doc_help_msg, parent, false));
        } else {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_doc_help_msg_header, parent, false));
        }
    }

    public void setDocumentData(QMSResourceHelper.SubmissionRequirements documentData) {
        this.documentData = documentData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (documentData != null) {
            // One extra slot holds the title row, so 3 documents give 4 rows.
            return documentData.getDocuments().size() + 1;
        } else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).textView.setText(documentData.getTitle());
        } else if (holder instanceof DocItemHolder) {
            // Items are offset by one for the header, so position 1 reads document 0 and sample
            // URL 0. The sample URL list needs an entry for every document.
            String text = documentData.getDocuments().get(position - 1);
            // The search is case-sensitive, so lowercase "sample" is not linked. For "Upload
            // invoice. Sample", start is 16 and end is 22.
            int start = text.indexOf("Sample");
            int end = start + "Sample".length();
            final String sampleUrl = documentData.getSampleUrls().get(position - 1);
            if (start != -1) {
                SpannableString str = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View view) {
                        context.startActivity(WebViewActivity.createIntentWithZoom(context, "Sample Document", sampleUrl, true));
                    }
                };
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_blue)), start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The LinkMovementMethod set below is what lets the ClickableSpan receive taps.
                str.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ((DocItemHolder) holder).textView.setMovementMethod(LinkMovementMethod.getInstance());
                ((DocItemHolder) holder).textView.setText(str);
            } else {
                ((DocItemHolder) holder).textView.setText(text);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type 1000 that onCreateViewHolder checks. Every other position
        // is a document item.
        if (position == 0) {
            return 1000;
        } else {
            return 2000;
        }
    }

    @Override
    public String transformUrl(Matcher match, String url) {
        return "";
    }

    private static class DocItemHolder extends RecyclerView.ViewHolder {

        private AppFontTextView textView;

        DocItemHolder(View view) {
            super(view);
            // The row layout's root view must be an AppFontTextView, or this cast throws.
            this.textView = (AppFontTextView) view;
        }
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {

        private AppFontTextView textView;

        HeaderHolder(View view) {
            super(view);
            this.textView = (AppFontTextView) view;
        }
    }

}
