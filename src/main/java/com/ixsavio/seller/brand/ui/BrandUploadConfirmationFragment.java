/*
 * Uploads the attachments chosen on the picker screen, then files a single brand case that lists
 * their uploaded URLs. The arguments supply the attachments, brand and subcategory. onResume
 * rebuilds the list adapter and starts one multipart upload for each attachment still pending or
 * failed, and each upload is answered by an AttachmentUploadHandler. The handlers,
 * UploadFailureTask and the case callback share pendingRequests and uploadState with this
 * fragment: starting a request adds one to the counter, its answer takes one off, and the progress
 * bar hides at zero. After the last upload succeeds the case is submitted, and uploadState then
 * decides what the done button does.
 */
package com.ixsavio.seller.brand.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.brand.adapter.AttachmentAdapter;
import com.ixsavio.seller.bravo.utils.Attachment;
import com.ixsavio.seller.bravo.utils.BravoTracker;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AsyncJsonClient;
import com.ixsavio.seller.network.api.BrandManagementCreateCase;
import com.ixsavio.seller.network.model.request.BrandManagementCreateCaseRequest.CreateNewRequests;
import com.ixsavio.seller.network.model.response.BrandManagementCreateCaseResponse;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse;
import com.ixsavio.seller.network.model.response.BravoUploadAttachmentResponse;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BrandUploadConfirmationFragment extends BaseFragment implements View.OnClickListener {

    // states of the upload / case submission, they decide what the done button does
    static final int BRAND_SUBMITTING = 0;
    /**
     * The case was filed; the done button records the submission and closes the screen with
     * RESULT_OK.
     */
    static final int BRAND_FINAL = 1;
    /**
     * Filing the case failed; the done button submits the case request again.
     */
    static final int BRAND_FAILED = 2;
    /**
     * At least one upload failed; the done button uploads again every attachment still pending or
     * failed.
     */
    static final int BRAND_RETRY = 3;

    private String sellerCode;
    AppFontButton doneButton;
    RecyclerView attachmentList;
    AttachmentAdapter adapter;
    /**
     * Set to BRAND_SUBMITTING in onCreate and in submitIfAllUploaded, and changed by the case
     * callback and UploadFailureTask.
     */
    int uploadState;

    AppFontTextView fileUploadedText;
    AppFontTextView infoTextOne;
    AppFontTextView infoTextTwo;

    private List<Attachment> attachments;
    private BravoMobileBrandsResponse.BrandsSRO brand;
    private BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO subCategory;
    /**
     * Package-visible so AttachmentUploadHandler and UploadFailureTask can change it;
     * dismissProgressIfIdle hides the progress bar only when it is zero.
     */
    int pendingRequests;


    /**
     * Counts as one request in pendingRequests. Seller code, mobile and email come from
     * PrefManager; the mobile is parsed with Long.parseLong, so a missing value defaults to "0"
     * and gives 0, while a non-numeric stored value throws NumberFormatException.
     */
    private void submitCaseRequest() {
        pendingRequests++;
        showProgress();
        BrandManagementCreateCase.Builder builder = new BrandManagementCreateCase.Builder();
        builder.withTag(this);
        builder.withSellerCode(PrefManager.getString("sellerCode",""));
        builder.withSellerMobile(Long.parseLong(PrefManager.getString("mobileNumber","0")));
        builder.withSellerEmail(PrefManager.getString("sellerEmail",""));
        builder.withListener(createCaseListener);

        // Each attachment carries the upload URL that its handler stored on success.
        builder.withCreateNewRequests(buildCaseRequests(attachments));

        BrandManagementCreateCase sdSignInRequest = builder.build();
        sdSignInRequest.execute();


    }



    private void uploadPendingAttachments() {

        // Uploaded attachments are skipped. For example, statuses [UPLOADED, FAILED, PENDING]
        // start two requests and raise pendingRequests by two. The index i is passed on so the
        // handler can refresh that row.
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).getFileUploaded() == AttachmentUploadHandler.PENDING || AttachmentUploadHandler.FAILED == attachments.get(i).getFileUploaded()) {
                pendingRequests++;
                Logger.debug("Request count " + pendingRequests);
                Attachment attachment = attachments.get(i);
                AttachmentUploadHandler handler = new AttachmentUploadHandler(this, attachment, i);
                WeakReference<AttachmentUploadHandler> handlerWeakReference = new WeakReference<>(handler);

                showProgress();
                AsyncJsonClient<BravoUploadAttachmentResponse> client = new AsyncJsonClient<>(getActivity());
                client.addAuthHeaders(2);
                client.addFilePart("file", attachment.getFileName(), attachment.getType(), attachment.getFile());
                // Taken from PrefManager in readArguments and can be null when no seller code is
                // stored.
                client.addFormField("sellerCode", sellerCode);
                client.setUrl(GatewayAPIEndpoint.UPLOAD_BRAND_DOCUMENTS.getUrl());
                client.setCallback(handlerWeakReference.get());
                client.setResponseType(BravoUploadAttachmentResponse.class);
                client.execute();

            }
        }
    }


    // true once no attachment is still pending or failed
    Boolean areAllUploaded(List<Attachment> list) {
        // An empty list returns true, because there is nothing to fail the check.
        for (Attachment attachment : list) {
            if (attachment.getFileUploaded().intValue() == AttachmentUploadHandler.PENDING || attachment.getFileUploaded().intValue() == AttachmentUploadHandler.FAILED)
                return false;
        }
        return true;
    }

    final void submitIfAllUploaded() {
        // With three attachments, the first two successes find one still pending and do nothing;
        // the third success files the case.
        if (areAllUploaded(attachments)) {
            uploadState = BRAND_SUBMITTING;
            fileUploadedText.setVisibility(View.VISIBLE);
            submitCaseRequest();
        }
    }



    /**
     * All attachments go into one request, and the result is always a one-element list. Brand and
     * subcategory IDs are set only when those objects are non-null.
     */
    private List<CreateNewRequests> buildCaseRequests(List<Attachment> brandAttachments) {
        CreateNewRequests createNewRequests = new CreateNewRequests();


        List<CreateNewRequests.Attachment> finalAttachmentList = new ArrayList<>();
        for (Attachment attachment : brandAttachments) {
            CreateNewRequests.Attachment finalAttachment = new CreateNewRequests.Attachment();
            finalAttachment.setName(attachment.getFileName());
            finalAttachment.setUrl(attachment.getUploadURL());
            finalAttachmentList.add(finalAttachment);
        }
        createNewRequests.setAttachments(finalAttachmentList);
        if (brand != null) {
            createNewRequests.setBrandId(brand.getId());
        }
        if(subCategory!=null){
            createNewRequests.setSubCategoryId(subCategory.getId());
        }
        List<CreateNewRequests> list = new ArrayList<>();
        list.add(createNewRequests);
        return list;
    }

    private void readArguments() {
        // Without arguments, attachments, brand, subCategory and sellerCode stay null.
        if (getArguments() != null) {
            attachments = (ArrayList<Attachment>) getArguments().getSerializable("attachments_key");
            brand = getArguments().getParcelable("BUNDLE_BRANDS_SRO");
            subCategory = getArguments().getParcelable("BUNDLE_SUBCATEGORIES_SRO");
            sellerCode = PrefManager.getString("sellerCode",null);
        }
    }

    final void dismissProgressIfIdle() {
        if (pendingRequests == 0) {
            hideProgress();
        }
    }

    private void bindViews(View view) {
        attachmentList = view.findViewById(R.id.brand_attachment_confirmation_recycler);
        doneButton = view.findViewById(R.id.done_button);
        doneButton.setOnClickListener(this);
        bindProgressBar(view);

        ((AppFontTextView)view.findViewById(R.id.upload_documents_for_subtitle)).setText(getActivity().getResources().getString(R.string.brand_upload_document_subtitle,brand.getName(),subCategory.getName()));
        fileUploadedText = view.findViewById(R.id.file_uploaded_text_view);
        infoTextOne = view.findViewById(R.id.brand_confirmation_info_text_one);
        infoTextTwo = view.findViewById(R.id.brand_confirmation_info_text_two);

    }

    /**
     * Redraws one row from the list entry at the given index; position must still point at the
     * same attachment as when its upload started.
     */
    final void refreshAttachmentItem(int position) {
        AttachmentAdapter attachmentAdapter = adapter;
        Attachment attachment = attachments.get(position);
        attachmentAdapter.replaceAttachment(position, attachment);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.done_button) {
            // While a submission is running, taps on the done button are ignored.
            switch (uploadState) {
                case BRAND_SUBMITTING:

                    break;
                case BRAND_FINAL:
                    BravoTracker.trackBrandSubmitted(brand.getId() + "", brand.getName());
                    finishWithResult();
                    break;
                case BRAND_FAILED:
                    showProgress();
                    submitCaseRequest();
                    break;
                case BRAND_RETRY:
                    uploadPendingAttachments();
                    break;

            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first onResume so the done button ignores taps until a case callback or
        // an upload failure changes the state.
        uploadState = BRAND_SUBMITTING;
        readArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_brand_upload_confirmation_fragment, container, false);
        bindViews(inflate);

        return inflate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is rebuilt on each resume. Uploads also restart for any attachment still
        // pending or failed, unless earlier requests are still in flight.
        if (attachments != null) {
            adapter = new AttachmentAdapter(getActivity(), attachments, true);
            attachmentList.setLayoutManager(new LinearLayoutManager(getActivity()));
            attachmentList.setAdapter(adapter);

        }

        // An upload or case request still in flight keeps this call from starting duplicate
        // uploads.
        if (pendingRequests == 0) {
            uploadPendingAttachments();
        }
    }


    /**
     * RESULT_OK reaches the picker's 9999 branch, which then closes that screen too.
     */
    public void finishWithResult() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }


    private ResponseCallback<BrandManagementCreateCaseResponse> createCaseListener = new ResponseCallback<BrandManagementCreateCaseResponse>() {

        @Override
        public void onResponse(BrandManagementCreateCaseResponse response) {
            // Decremented before the attachment check, so the counter drops even when the fragment
            // is gone.
            pendingRequests--;
            if (getActivity() == null || !isAdded()) {
                return;
            }

            dismissProgressIfIdle();

            // A null response and an unsuccessful one both lead to BRAND_FAILED; the server
            // message is shown when present, otherwise a generic error.
            if (response != null) {
                if (response.isSuccessful()) {
                    uploadState = BRAND_FINAL;
                } else {
                    uploadState = BRAND_FAILED;
                    showToast(TextUtils.isEmpty(response.getMessage()) ? getString(R.string.oops) : response.getMessage());
                }
            } else {
                uploadState = BRAND_FAILED;
                showToast(getString(R.string.oops));


            }
            updateButtonsForState(uploadState);

        }

        // Sets the failed state and the retry label directly instead of through
        // updateButtonsForState, leaving the status text and info texts as they were.
        @Override
        public void onErrorResponse(VolleyError error) {

            if (getActivity() == null || !isAdded())
                return;

            showToast(getString(R.string.oops));
            pendingRequests--;
            dismissProgressIfIdle();
            uploadState = BRAND_FAILED;
            doneButton.setText(getString(R.string.try_again_attachment_error));

        }
    };

    /**
     * Always shows the done button and the status text. BRAND_SUBMITTING changes nothing else, and
     * BRAND_FAILED changes only the button label and hides the info texts.
     */
    public void updateButtonsForState(int state) {
        doneButton.setVisibility(View.VISIBLE);
        fileUploadedText.setVisibility(View.VISIBLE);

        switch (state) {
            case BRAND_SUBMITTING:
                break;
            case BRAND_FINAL:
                doneButton.setText(getString(R.string.done_string));
                fileUploadedText.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_secondary_green));
                fileUploadedText.setText(R.string.brand_file_uploaded);

                infoTextOne.setVisibility(View.VISIBLE);
                infoTextTwo.setVisibility(View.VISIBLE);
                break;
            case BRAND_FAILED:
                doneButton.setText(getString(R.string.try_again_attachment_error));

                infoTextOne.setVisibility(View.GONE);
                infoTextTwo.setVisibility(View.GONE);
                break;
            case BRAND_RETRY:
                doneButton.setText(getString(R.string.upload_again));
                fileUploadedText.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_red));
                fileUploadedText.setText(R.string.upload_fail_message);

                infoTextOne.setVisibility(View.GONE);
                infoTextTwo.setVisibility(View.GONE);

                break;
        }

    }
}
