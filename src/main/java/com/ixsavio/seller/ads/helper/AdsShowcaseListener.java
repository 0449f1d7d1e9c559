/*
 * Declares callbacks that an implementer receives for tutorial steps and for ad lifecycle events
 * such as category choice, edit, save, discard, delete, naming and activation; the interface holds
 * no state and fixes no call order.
 */
package com.ixsavio.seller.ads.helper;

import com.github.amlcurran.showcaseview.ShowcaseView;

public interface AdsShowcaseListener {
    void showTutorial(ShowcaseView ownCv);
    void onNextClicked();
    void onTutorialStart();
    void onTutorialSkipped();
    void onDismiss();
    void onCancel();
    void onRetry();

    void onCategorySelected(String category);
    void onAdEdited(long totalRequestCount, int status, int adId);
    void onPageChanged(int prevPageNumber);
    void onAdSaved(long totalRequestCount, int status, int adId);

    void onDraftDiscarded();

    void onAdDeleted(long adId, int status, int adType);

    void onAdNamed(long adId, String name);
    void onAdActivated(long adId, int status, int adType);
}
