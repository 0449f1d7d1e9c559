/*
 * Receives the answer to one attachment upload started by BrandUploadConfirmationFragment and
 * updates that fragment's shared request counter, the attachment's upload status and its list row.
 * A response without an uploaded URL counts as a failure. Failures are passed to UploadFailureTask
 * on the UI thread.
 */
package com.ixsavio.seller.brand.ui;

import com.ixsavio.seller.bravo.utils.Attachment;
import com.ixsavio.seller.network.api.AsyncJsonClient;
import com.ixsavio.seller.network.model.response.BravoUploadAttachmentResponse;

class AttachmentUploadHandler implements AsyncJsonClient.Callback<BravoUploadAttachmentResponse> {
    final BrandUploadConfirmationFragment fragment;
    final Attachment attachment;
    /**
     * Index of the attachment in the fragment's list, captured when the upload started and used to
     * refresh that row.
     */
    final int position;
    /**
     * Upload successful
     */
    static final int UPLOADED = 1;
    /**
     * Upload failed
     */
    static final int FAILED = 2;
    /**
     * not yet uploaded
     */
    static final int PENDING = 0;

    AttachmentUploadHandler(BrandUploadConfirmationFragment fragment, Attachment attachment, int position) {
        this.fragment = fragment;
        this.attachment = attachment;
        this.position = position;
    }


    @Override
    public void onError(Exception exception) {
        // fail
        fragment.pendingRequests--;
        // The counter is decremented first; the failure UI is posted only while the fragment is
        // attached to an activity.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            try {
                fragment.getActivity().runOnUiThread(new UploadFailureTask(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onSuccess(BravoUploadAttachmentResponse response) {

        if (fragment.getActivity() != null && fragment.isAdded()) {
            try {
                if (response.getUploadedFileURL() == null) {
                    // A success response without a URL goes through the error path, which
                    // decrements the counter once; this branch does not decrement it again.
                    onError(null);
                } else {
                    fragment.pendingRequests--;
                    fragment.dismissProgressIfIdle();
                    attachment.setFileUploaded(UPLOADED);
                    attachment.setUploadURL(response.getUploadedFileURL());
                    fragment.refreshAttachmentItem(position);
                    // Checked after every success; the case is filed only once no attachment is
                    // still pending or failed.
                    fragment.submitIfAllUploaded();
                }
            } catch (Exception e) {
                // couldn't update ui

                e.printStackTrace();
            }
        }
    }
}
