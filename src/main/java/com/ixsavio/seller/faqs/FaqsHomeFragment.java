/*
 * Lists FAQ topics and sends the user onward. Tapping a topic opens the FAQ list for it, and the
 * menu's search item opens the shared search screen in FAQ mode. The adapter gets this fragment as
 * its QueryListener and reports the chosen topic through onQueryChanged, which carries the topic
 * text to the next activity. Loading starts in onActivityCreated, after onCreateView has found the
 * recycler view and the progress bar.
 */
package com.ixsavio.seller.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.callback.QueryListener;
import com.ixsavio.seller.faqs.activity.FaqsListActivity;
import com.ixsavio.seller.faqs.adapter.FaqTopicsAdapter;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;

/**
 * FAQ topics (FAQ_TOPICS); a topic opens its FAQ list, and the search item opens the FAQ search.
 */
public class FaqsHomeFragment extends ToolbarFragment implements QueryListener {

    private SuperRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqs_home, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recycler_view);
        bindProgressBar(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.faqs_title));
        // Attaches the adapter with this fragment as its listener, then refresh asks it to load
        // the topics.
        recyclerView.attachAdapter(new FaqTopicsAdapter(getActivity(), recyclerView, this), getActivity());
        recyclerView.refresh();
    }

    @Override
    public void onQueryChanged(String topic) {
        Intent intent = new Intent(getActivity(), FaqsListActivity.class);
        intent.putExtra("FAQS_TOPIC", topic);
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or earlier pages, so only this page's
        // menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_faqs_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_faqs_search) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // The search screen reads this key to know it is searching FAQs.
            intent.putExtra("search_from_key", SearchType.FAQS);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
