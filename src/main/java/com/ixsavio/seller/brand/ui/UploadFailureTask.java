/*
 * Runs on the UI thread after an upload fails: it hides progress if no requests remain, switches
 * the screen to the retry state, marks the attachment FAILED and redraws its row.
 */
package com.ixsavio.seller.brand.ui;

class UploadFailureTask implements Runnable {

    final AttachmentUploadHandler handler;

    UploadFailureTask(AttachmentUploadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.dismissProgressIfIdle();
        // The state is set before updateButtonsForState reads it below.
        handler.fragment.uploadState = BrandUploadConfirmationFragment.BRAND_RETRY;
        handler.attachment.setFileUploaded(AttachmentUploadHandler.FAILED);
        handler.fragment.refreshAttachmentItem(handler.position);
        handler.fragment.updateButtonsForState(handler.fragment.uploadState);
    }
}
