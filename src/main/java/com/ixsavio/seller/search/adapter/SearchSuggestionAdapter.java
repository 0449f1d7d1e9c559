/*
 * Binds a list of suggestion strings to rows. When a row is tapped, it hides the keyboard and
 * passes that row's text, with the adapter's search type, to the host screen's onSearchRequested.
 * The context is cast to both Activity and SearchListener on every tap, so any other context
 * throws ClassCastException there.
 */
package com.ixsavio.seller.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.search.interfaces.SearchListener;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

/**
 * Suggestions the server gave for the typed text; tapping one runs the search for it. The context
 * must be the SearchActivity, which listens for searches.
 */
public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder> {

    private final Context context;
    /**
     * Held as passed, not copied; changes to the caller's list show only after the adapter is
     * notified.
     */
    private final ArrayList<String> items;
    private final SearchType searchType;

    public SearchSuggestionAdapter(Context context, ArrayList<String> items, SearchType searchType, String source) {
        this.context = context;
        this.items = items;
        this.searchType = searchType;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_search_row, parent, false);
        return new SuggestionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        holder.keywordText.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final AppFontTextView keywordText;

        SuggestionViewHolder(View itemView) {
            super(itemView);
            keywordText = (AppFontTextView) itemView.findViewById(R.id.keyword_sugg_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The query is read back from the row's text view, so it is exactly the text bound in
            // onBindViewHolder for that position.
            AppUtils.hideKeyboard((Activity) context);
            ((SearchListener) context).onSearchRequested(keywordText.getText().toString(), searchType);
        }
    }
}
