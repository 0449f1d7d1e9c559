/*
 * Shows one query's history and lets the user withdraw it, reply to it or reopen it. onCreate
 * reads the id, title and flags from the arguments. onActivityCreated builds the DownloadHelper
 * and QueryDetailAdapter, hides the content and fetches the detail, and onResponse hands the
 * result to the adapter. Withdrawing runs a confirmation dialog, then WithdrawQueryApi, then a
 * result dialog that finishes the activity. Reply and reopen start NewQueryActivity with request
 * 100, and a RESULT_OK return fetches the detail again.
 */
package com.ixsavio.seller.qms.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.Downloads.Helper.DownloadPath;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetQueryDetailsApi;
import com.ixsavio.seller.network.api.WithdrawQueryApi;
import com.ixsavio.seller.network.downloader.DownloadHelper;
import com.ixsavio.seller.network.model.response.GetQueryDetailResponse;
import com.ixsavio.seller.network.model.response.WithdrawQueryResponse;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.query.adapter.QueryDetailAdapter;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.util.Logger;

import java.util.List;

/**
 * The fragment is itself the detail API's listener, and it is also the request tag for both detail
 * fetches.
 */
public class QueryDetailFragment extends BaseFragment implements ResponseCallback<GetQueryDetailResponse> {
    /**
     * The last successful detail response; while it is null, openNewQueryScreen does nothing.
     */
    private GetQueryDetailResponse queryDetail;
    private BaseActivity baseActivity;
    private RecyclerView recyclerView;
    private QueryDetailAdapter adapter;
    private View contentLayout;
    private String queryId;
    /**
     * Taken from the latest payload; it chooses between the reply and reopen flows.
     */
    private boolean isOpen = false;
    private DownloadHelper downloader;
    private String queryTitle;
    private boolean fromDispute = false;

    /**
     * Needs queryId, which readArguments has already set; the progress shown here is hidden in
     * both callbacks.
     */
    private void fetchQueryDetail() {
        if (baseActivity != null) {
            baseActivity.showProgress();
        }
        GetQueryDetailsApi.Builder builder = new GetQueryDetailsApi.Builder();
        builder.setListener(this);
        builder.setTag(this);
        builder.setId(queryId);
        builder.build().execute();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing id becomes the empty string, not null.
            queryId = bundle.getString("QUERY_ID", "");
            boolean fromNotification = bundle.getBoolean("key_is_notification", false);
            fromDispute = bundle.getBoolean("from_dispute", false);
            // The dispute flow shows the title passed in; every other flow uses the fixed details
            // title.
            if(fromDispute)
            {
                queryTitle = bundle.getString("query_title");
            }
            else {
                queryTitle = getResources().getString(R.string.title_query_details);
            }
            // Casts the host to BaseActivity so that it handles notification-opened screens.
            if (fromNotification) {
                ((BaseActivity) getActivity()).handleNotification(bundle);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and OK always finishes the
     * activity.
     */
    private void showResultDialog(String message, boolean success) {

        // Stops if the fragment is already detached, since the dialog needs an activity.
        if (getActivity() == null)
            return;

        new MaterialDialog.Builder(getActivity()).content(message).positiveText(getString(R.string.button_ok))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        if (fromDispute) {
                            Intent intent = new Intent();
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            // These flags make the open and closed lists reload on their next
                            // onResume.
                            QMSHomeFragment.sOpenQueriesPending = true;
                            QMSHomeFragment.sClosedQueriesPending = true;
                            Intent intent = new Intent();
                            // 10001 is a custom result code, distinct from the RESULT_OK (-1) used
                            // in the dispute flow, so the caller can tell that a non-dispute
                            // withdraw happened.
                            getActivity().setResult(10001, intent);
                            getActivity().finish();
                        }
                    }
                }).show();
    }

    private void withdrawQuery() {
        if (baseActivity != null) {
            baseActivity.showProgress();
        }
        WithdrawQueryApi.WithdrawQueryBuilder builder = new WithdrawQueryApi.WithdrawQueryBuilder();
        builder.setQueryId(queryId);
        builder.setListener(new ResponseCallback<WithdrawQueryResponse>() {

            @Override
            public void onResponse(WithdrawQueryResponse response) {
                if (baseActivity != null) {
                    baseActivity.hideProgress();
                }

                // A successful reply with a payload opens the result dialog with the server's
                // message; any other reply only shows a toast.
                if (response.isSuccessful() && response.getPayload() != null){
                    showResultDialog(response.getPayload().getMessage(), response.getPayload().getSuccessful());
                } else {
                    showToast(response.getErrorMessage());
                }

            }

            // On a transport error the progress is hidden and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (baseActivity != null) {
                    baseActivity.hideProgress();
                }
            }
        });
        builder.build().execute();
    }

    /** Starts the attachment download that waited for the storage permission. */
    public void resumeDownload() {
        adapter.startDownload(getActivity(), adapter.getPendingUrl(), adapter.getPendingFileName());
    }

    /**
     * The adapter exists only after onActivityCreated, so a call made earlier does nothing.
     */
    public void reloadHistory() {
        if (adapter != null)
            adapter.reload(this.getActivity(), adapter.getQueryDetail(), adapter.getQueryId());
    }

    /**
     * Records an analytics event whenever a scroll callback sees the last item on screen, so
     * further scrolling at the bottom records it again.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast holds because onCreateView installs a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisiblePosition != RecyclerView.NO_POSITION) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // For example, with 5 items, position 4 equals 5 - 1 and counts as reaching the
                // end.
                if (lastVisiblePosition == adapter.getItemCount() - 1) {
                        ReturnsAnalytics.trackQueryScroll();
                }
            }
        }
    };

    @Override
    public void onResponse(GetQueryDetailResponse response) {
        if (baseActivity != null) {
            baseActivity.hideProgress();
        }
        if (response.isSuccessful() && response.getPayload() != null) {
            // The open or closed type and the history size are used only for analytics, and the
            // dispute flow skips them.
            QMSHomeFragment.QUERY_TYPE type = response.getPayload().isOpen() ? QMSHomeFragment.QUERY_TYPE.OPEN : QMSHomeFragment.QUERY_TYPE.CLOSED;
            List<GetQueryDetailResponse.QueryItem> queryItems = response.getPayload().getQueryHistory();
            // A null history counts as 0 entries.
            int history = queryItems != null? queryItems.size() : 0;
            if(!fromDispute)
            QMSAnalyticsTracker.trackDetailView(type, history);
            queryDetail = response;
            // Content is shown on both paths, so a failed reload after onActivityResult does not
            // leave the screen hidden.
            contentLayout.setVisibility(View.VISIBLE);
            adapter.setQueryDetail(response, queryId);
            isOpen = response.getPayload().isOpen();
        } else {
            showToast(response.getErrorMessage());
            contentLayout.setVisibility(View.VISIBLE);
            Logger.debug("response is not successful. so returning");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Having no connection gets its own message; every other error gets a generic one.
        if (error instanceof NoConnectionError) {
            showToast(getString(R.string.no_network));
        } else {
            showToast(getString(R.string.oops));
        }

        if (baseActivity != null) {
            baseActivity.hideProgress();
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Yes starts withdrawQuery and No only dismisses the dialog.
     */
    public void showWithdrawConfirmation() {
        new MaterialDialog.Builder(getActivity()).title(getResources().getString(R.string.str_withdraw_query_dialog_title))
                .content(getResources().getString(R.string.withdraw_confirmation_dialog)).positiveText(getString(R.string.str_btn_dialog_yes))
                .negativeText(getString(R.string.str_btn_dialog_no)).negativeColorRes(R.color.color_dark_grey)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        withdrawQuery();
                    }
                }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the views exist, so queryTitle is ready for onActivityCreated.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_query_details, container, false);
        contentLayout = view.findViewById(R.id.query_detail_content_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This listener feeds the end-of-list scroll analytics above.
        recyclerView.addOnScrollListener(scrollListener);
        return view;
    }

    public void openNewQueryScreen() {
        if (queryDetail == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), NewQueryActivity.class);
        Bundle bundle = new Bundle();
        // An open query leads to a reply and a closed one to a reopen; NewQueryActivity gets the
        // flow along with the subject, category, subcategory and problem area.
        if (isOpen){
            bundle.putString("query_flow_to_new_query", "reply");
        } else{
            bundle.putString("query_flow_to_new_query", "reopen");
        }
        bundle.putString("query_subject", queryDetail.getPayload().getSubject());
        bundle.putString("category_name", queryDetail.getPayload().getCategory());
        bundle.putString("subcategory_name", queryDetail.getPayload().getSubCategory());
        bundle.putString("problem_area_name", queryDetail.getPayload().getProblemArea());
        bundle.putString("query_id", queryId);

        intent.putExtras(bundle);

        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onDestroyView() {
        // The downloader is created in onActivityCreated and shut down together with the view.
        downloader.shutdown();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful reply or reopen, the host QueryDetailActivity is marked
        // result-pending and the detail is fetched again.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if(getActivity() instanceof QueryDetailActivity)
                {
                    ((QueryDetailActivity)getActivity()).setResultPending(true);
                }

                GetQueryDetailsApi.Builder builder = new GetQueryDetailsApi.Builder();
                builder.setListener(this);
                builder.setTag(this);
                builder.setId(queryId);
                builder.build().execute();
                // Stays hidden until onResponse or onErrorResponse shows it again.
                contentLayout.setVisibility(View.INVISIBLE);
                if (baseActivity != null) {
                    baseActivity.showProgress();
                }
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(queryTitle!=null) {
            setActionBarSubtitle(queryTitle);
        }

        // Assumes a BaseActivity host, which is used for the progress indicator.
        baseActivity = (BaseActivity) getActivity();
        downloader = new DownloadHelper(getActivity(), DownloadPath.QUERY.getPath());
        // The adapter gets the downloader and this fragment, and the dispute flag changes how it
        // behaves.
        adapter = new QueryDetailAdapter(getActivity(), downloader, this, fromDispute);
        recyclerView.setAdapter(adapter);
        // Hidden until the first fetch answers, in either callback.
        contentLayout.setVisibility(View.INVISIBLE);
        if(fromDispute) {
            ReturnsAnalytics.trackDisputeQueryViewDetail();
        }

        fetchQueryDetail();
    }

}
