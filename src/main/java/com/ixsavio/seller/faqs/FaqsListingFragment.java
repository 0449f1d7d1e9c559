/*
 * Lists the FAQs for one query string, which is either a topic or searched text depending on how
 * the screen was opened. onCreate picks the query from the arguments. onActivityCreated shows it
 * as the subtitle and hands it to the list adapter. The adapter reports a chosen FAQ back through
 * onSelectionChanged, which opens the answer screen with the id and title that FaqsAnswerFragment
 * reads.
 */
package com.ixsavio.seller.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.callback.SelectionListener;
import com.ixsavio.seller.faqs.activity.FaqsAnswerActivity;
import com.ixsavio.seller.faqs.adapter.FaqsListAdapter;

/**
 * FAQs of one topic ("FAQS_TOPIC"), or, opened from the search screen ("FAQS_LIST_SRC" =
 * "FAQS_LIST_SRC_SEARCH"), the FAQs matching the searched text; an FAQ opens its answer.
 */
public class FaqsListingFragment extends BaseFragment implements SelectionListener {

    private SuperRecyclerView recyclerView;
    /**
     * Holds the topic or search text. It is null when there are no arguments or the chosen key is
     * missing.
     */
    private String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Example: FAQS_LIST_SRC of "FAQS_LIST_SRC_SEARCH" with Extra_Search "refund" gives
            // the query "refund". Any other or missing source falls back to FAQS_TOPIC.
            query = "FAQS_LIST_SRC_SEARCH".equals(args.getString("FAQS_LIST_SRC"))
                    ? args.getString("Extra_Search") : args.getString("FAQS_TOPIC");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqs_list, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recycler_view);
        bindProgressBar(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null query leaves the subtitle as it was, but the adapter still receives null.
        if (query != null) {
            setActionBarSubtitle(query);
        }
        recyclerView.attachAdapter(new FaqsListAdapter(getActivity(), recyclerView, query, this), getActivity());
        recyclerView.refresh();
    }

    @Override
    public void onSelectionChanged(String faqId, String title) {
        Intent intent = new Intent(getActivity(), FaqsAnswerActivity.class);
        intent.putExtra("FAQ_ID", faqId);
        intent.putExtra("FAQ_TITLE", title);
        startActivity(intent);
    }
}
