/*
 * Shows why a tracked listing was rejected: its SKU, type, status and last-update date, followed
 * by a content section and an image section. Each section has a status line, a tick icon, and
 * lists of reasons and comments. The item comes from the arguments in onCreate, usually given
 * through newInstance. onViewCreated binds and fills the views only when the item is present.
 * populateRejectionDetails first hides every section part and then shows each one as the item's
 * RejectionReason allows. Any exception while filling is caught and printed.
 */
package com.ixsavio.seller.catalog.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.adapter.ReasonCommentAdapter;
import com.ixsavio.seller.network.model.response.TrackListing.TrackListingSearchResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.TextHelper;

public class TrackListingRejectedReasonFragment extends BaseFragment {

    private RecyclerView contentRejectionReasonRecycler;
    private RecyclerView contentRejectionCommentRecycler;
    private RecyclerView imageRejectionReasonRecycler;
    private RecyclerView imageRejectionCommentRecycler;
    /**
     * Stays null when the argument is missing. In that case the views are never bound, so every
     * view field below stays null too.
     */
    private TrackListingSearchResponse.Payload.Item trackingItem;
    private AppFontTextView skuText;
    private AppFontTextView productText;
    private AppFontTextView statusText;
    private AppFontTextView lastUpdatedText;
    private AppFontTextView imageStatusText;
    private AppFontTextView contentStatusText;
    private View contentStatusContainer;
    private View imageStatusContainer;
    private View imgContentStatus;
    private View imgImageStatus;
    /**
     * Separates the two sections and is hidden only when the image section is hidden.
     */
    private View divider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_track_listing_rejected_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // With no item the layout is shown unfilled; onCreate has already shown the "oops"
            // toast.
            if (trackingItem != null) {
                bindViews(view);
                populateRejectionDetails();
            }
        }
    }

    /**
     * Every recycler gets a vertical LinearLayoutManager here, before populateRejectionDetails
     * sets an adapter on any of them.
     */
    private void bindViews(View view) {

        contentRejectionReasonRecycler = (RecyclerView) view.findViewById(R.id.contentRejectionReasonRecyclerView);
        contentRejectionCommentRecycler = (RecyclerView) view.findViewById(R.id.contentRejectionCommentRecyclerView);
        imageRejectionReasonRecycler = (RecyclerView) view.findViewById(R.id.imageRejectionReasonRecyclerView);
        imageRejectionCommentRecycler = (RecyclerView) view.findViewById(R.id.imageRejectionCommentRecyclerView);
        contentRejectionReasonRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentRejectionCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        imageRejectionReasonRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        imageRejectionCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        skuText = (AppFontTextView) view.findViewById(R.id.tvSkuVal);
        productText = (AppFontTextView) view.findViewById(R.id.tvProductVal);
        statusText = (AppFontTextView) view.findViewById(R.id.txtvStatus);
        lastUpdatedText = (AppFontTextView) view.findViewById(R.id.txtvLastUpdated);
        imageStatusText = (AppFontTextView) view.findViewById(R.id.imageStatus);
        contentStatusText = (AppFontTextView) view.findViewById(R.id.contentStatus);
        contentStatusContainer = view.findViewById(R.id.contentStatusContainer);
        imageStatusContainer = view.findViewById(R.id.imageStatusContainer);
        imgContentStatus = view.findViewById(R.id.imgContentStatus);
        imgImageStatus = view.findViewById(R.id.imgImageStatus);
        divider = view.findViewById(R.id.divider);

    }

    /**
     * Reads the item before the view exists so that onViewCreated can decide whether to fill it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            trackingItem = (TrackListingSearchResponse.Payload.Item) getArguments()
                    .getSerializable("KEY_TRACK_LISTING_REJECTED_REASON");
        }
        if (trackingItem == null) {
            showToast(getString(R.string.oops));
        }
    }

    /**
     * The bundle should hold the item as a Serializable under KEY_TRACK_LISTING_REJECTED_REASON,
     * or the screen stays empty.
     */
    public static TrackListingRejectedReasonFragment newInstance(Bundle bundle) {
        TrackListingRejectedReasonFragment fragment = new TrackListingRejectedReasonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wrapped in one try block, so an exception at any step leaves the views filled only up to
     * that point.
     */
    private void populateRejectionDetails() {
        try {

            skuText.setText(AppUtils.valueOrNotApplicable(getActivity(), trackingItem.getSku()));
            productText.setText(AppUtils.valueOrNotApplicable(getActivity(), trackingItem.getType()));
            statusText.setText(AppUtils.valueOrNotApplicable(getActivity(), TextHelper.capitalizeWords(trackingItem.getStatus())));
            lastUpdatedText.setText(DateFormatter.formatDate(getActivity(), trackingItem.getUpdated()));
            // The status text color comes from the same CatalogHelper mapping later used for the
            // content and image statuses.
            statusText.setTextColor(ContextCompat.getColor(getActivity(), CatalogHelper.getStatusTextColor(trackingItem.getStatus())));

            // Resets every part first. After this block both containers and the divider are
            // visible, and all four lists and both tick icons are hidden.
            imageStatusContainer.setVisibility(View.GONE);
            contentStatusContainer.setVisibility(View.GONE);
            imageRejectionReasonRecycler.setVisibility(View.GONE);
            imageRejectionCommentRecycler.setVisibility(View.GONE);
            contentRejectionReasonRecycler.setVisibility(View.GONE);
            contentRejectionCommentRecycler.setVisibility(View.GONE);
            imgContentStatus.setVisibility(View.GONE);
            imgImageStatus.setVisibility(View.GONE);
            contentStatusContainer.setVisibility(View.VISIBLE);
            imageStatusContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            // With a null rejection reason only the header fields are filled, and both sections
            // stay visible with their default text.
            final TrackListingSearchResponse.Payload.Item.RejectionReason rejectionReason = trackingItem.getRejectionReason();
            if (rejectionReason != null) {
                if (rejectionReason.isSuccess()) {
                    contentStatusText.setText(AppUtils.valueOrNotApplicable(getActivity(), TextHelper.capitalizeWords(rejectionReason.getContentStatus())));
                    imageStatusText.setText(AppUtils.valueOrNotApplicable(getActivity(), TextHelper.capitalizeWords(rejectionReason.getImageStatus())));
                    contentStatusText.setTextColor(ContextCompat.getColor(getActivity(), CatalogHelper.getStatusTextColor(rejectionReason.getContentStatus())));
                    imageStatusText.setTextColor(ContextCompat.getColor(getActivity(), CatalogHelper.getStatusTextColor(rejectionReason.getImageStatus())));
                    contentStatusContainer.setVisibility(View.VISIBLE);
                    imageStatusContainer.setVisibility(View.VISIBLE);

                    // Content marked NOT_APPLICABLE with both lists present and empty hides the
                    // whole section. If either list has entries, the section stays and only its
                    // status text is blanked. For example, status "not_applicable" with one reason
                    // and no comments gives an empty status line and the reasons list shown below.
                    // If a list is null, neither branch runs.
                    if ("NOT_APPLICABLE".equalsIgnoreCase(rejectionReason.getContentStatus())
                            && rejectionReason.getContentRejectionReasonList() != null
                            && rejectionReason.getContentRejectionReasonList().size() == 0
                            && rejectionReason.getContentRejectionCommentList() != null
                            && rejectionReason.getContentRejectionCommentList().size() == 0) {
                        contentStatusContainer.setVisibility(View.GONE);
                    } else if ("NOT_APPLICABLE".equalsIgnoreCase(rejectionReason.getContentStatus())
                            && ((rejectionReason.getContentRejectionReasonList() != null && rejectionReason.getContentRejectionReasonList().size() > 0)
                            || (rejectionReason.getContentRejectionCommentList() != null && rejectionReason.getContentRejectionCommentList().size() > 0))) {
                        contentStatusText.setText("");
                    }

                    // Follows the same rule as the content section above, but hiding the image
                    // section also hides the divider above it.
                    if ("NOT_APPLICABLE".equalsIgnoreCase(rejectionReason.getImageStatus())
                            && rejectionReason.getImageRejectionReasonList() != null
                            && rejectionReason.getImageRejectionReasonList().size() == 0
                            && rejectionReason.getImageRejectionCommentList() != null
                            && rejectionReason.getImageRejectionCommentList().size() == 0) {
                        imageStatusContainer.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    } else if ("NOT_APPLICABLE".equalsIgnoreCase(rejectionReason.getImageStatus())
                            && ((rejectionReason.getImageRejectionReasonList() != null && rejectionReason.getImageRejectionReasonList().size() > 0)
                            || (rejectionReason.getImageRejectionCommentList() != null && rejectionReason.getImageRejectionCommentList().size() > 0))) {
                        imageStatusText.setText("");
                    }


                    // An approved content status shows the tick icon and no lists. The container
                    // is set visible here again.
                    if ("APPROVED".equalsIgnoreCase(rejectionReason.getContentStatus())) {
                        contentRejectionReasonRecycler.setVisibility(View.GONE);
                        contentRejectionCommentRecycler.setVisibility(View.GONE);
                        imgContentStatus.setVisibility(View.VISIBLE);
                        contentStatusContainer.setVisibility(View.VISIBLE);
                    } else {
                        // For any other content status, each list is shown only if it is non-null
                        // and non-empty. Reason lists pass true to the adapter and comment lists
                        // pass false.
                        if (rejectionReason.getContentRejectionReasonList() != null && rejectionReason.getContentRejectionReasonList().size() > 0) {
                            contentRejectionReasonRecycler.setVisibility(View.VISIBLE);
                            // The host activity is cast to BaseActivity, so it must be one;
                            // otherwise the ClassCastException is caught by the outer handler.
                            final ReasonCommentAdapter adapter = new ReasonCommentAdapter((BaseActivity) getActivity(), rejectionReason.getContentRejectionReasonList(), true);
                            contentRejectionReasonRecycler.setAdapter(adapter);
                        }

                        if (rejectionReason.getContentRejectionCommentList() != null && rejectionReason.getContentRejectionCommentList().size() > 0) {
                            contentRejectionCommentRecycler.setVisibility(View.VISIBLE);
                            final ReasonCommentAdapter adapter = new ReasonCommentAdapter((BaseActivity) getActivity(), rejectionReason.getContentRejectionCommentList(), false);
                            contentRejectionCommentRecycler.setAdapter(adapter);
                        }
                    }

                    // Mirrors the approved handling of the content section for the image section.
                    if ("APPROVED".equalsIgnoreCase(rejectionReason.getImageStatus())) {
                        imageStatusContainer.setVisibility(View.VISIBLE);
                        imgImageStatus.setVisibility(View.VISIBLE);
                        imageRejectionReasonRecycler.setVisibility(View.GONE);
                        imageRejectionCommentRecycler.setVisibility(View.GONE);
                    } else {
                        // Fills the image reason and comment lists under the same rule as the
                        // content lists.
                        if (rejectionReason.getImageRejectionReasonList() != null && rejectionReason.getImageRejectionReasonList().size() > 0) {
                            imageRejectionReasonRecycler.setVisibility(View.VISIBLE);
                            final ReasonCommentAdapter adapter = new ReasonCommentAdapter((BaseActivity) getActivity(), rejectionReason.getImageRejectionReasonList(), true);
                            imageRejectionReasonRecycler.setAdapter(adapter);
                        }

                        if (rejectionReason.getImageRejectionCommentList() != null && rejectionReason.getImageRejectionCommentList().size() > 0) {
                            imageRejectionCommentRecycler.setVisibility(View.VISIBLE);
                            final ReasonCommentAdapter adapter = new ReasonCommentAdapter((BaseActivity) getActivity(), rejectionReason.getImageRejectionCommentList(), false);
                            imageRejectionCommentRecycler.setAdapter(adapter);
                        }
                    }

                } else {
                    // An unsuccessful reason leaves the sections as reset and shows the server's
                    // error message, or the generic "oops" text when that message is empty.
                    if (!TextUtils.isEmpty(rejectionReason.getErrorMessage())) {
                        showToast(rejectionReason.getErrorMessage());
                    } else {
                        showToast(getString(R.string.oops));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
