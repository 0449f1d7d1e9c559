/*
 * Holds one RecyclerView row that shows a line of help text. The text view is looked up once at
 * construction, so binding code can set it directly.
 */
package com.ixsavio.seller.recommendation2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontTextView;

public class HelpTextViewHolder extends RecyclerView.ViewHolder {

    public AppFontTextView helpText;

    public HelpTextViewHolder(Context context,
            View itemView) {
        super(itemView);
        helpText = (AppFontTextView) itemView.findViewById(R.id.help_text_tv);
    }
}
