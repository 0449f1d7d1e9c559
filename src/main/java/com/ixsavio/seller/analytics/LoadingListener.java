/*
 * Progress and error hooks that the request helpers call around their network requests.
 */
package com.ixsavio.seller.analytics;

public interface LoadingListener {
    void showProgress();
    void hideProgress();
    void onError();
    void setBusy(boolean isBusy);
}
