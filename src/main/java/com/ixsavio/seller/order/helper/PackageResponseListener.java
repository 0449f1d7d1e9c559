/*
 * Handles the responses of the three requests that manifest the package selected in
 * OrderPackageAdapter. Active-manifest responses choose the next request. The courier's first
 * matching manifest goes to adapter.requestManifest, and no match goes to
 * adapter.requestPackageStatus. Both create-manifest responses look up the selected package's
 * entry by reference code and report success or failure to the adapter. The adapter's
 * selectedPackage is the shared state, so it must stay set until the last response arrives.
 */
package com.ixsavio.seller.order.helper;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.CreateExistingManifestResponse;
import com.ixsavio.seller.network.model.response.CreateNewManifestResponse;
import com.ixsavio.seller.network.model.response.GetActiveManifestResponse;
import com.ixsavio.seller.order.adapter.OrderPackageAdapter;

import java.util.List;

import app.ui.util.TextHelper;

/**
 * Manifests the package picked in OrderPackageAdapter: the active-manifest lookup leads to adding
 * it to the manifest of its courier, or to a new manifest when there is none; the result marks
 * the row. One listener serves the three requests, so it is typed raw.
 */
@SuppressWarnings("rawtypes")
public class PackageResponseListener implements ResponseCallback {

    /**
     * The adapter owns the selected package, the progress state and the follow-up requests that
     * this listener triggers.
     */
    private final OrderPackageAdapter adapter;
    /**
     * Used only for failure toasts.
     */
    private final Context context;

    public PackageResponseListener(OrderPackageAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // The lookup is only a middle step, so progress stays shown while a follow-up request may
        // still run.
        if (response instanceof GetActiveManifestResponse) {
            onActiveManifests((GetActiveManifestResponse) response);
            return;
        }
        // Both create-manifest responses end the chain, so progress is hidden before the result is
        // shown. Any other response type only hides progress.
        adapter.hideProgress();
        if (response instanceof CreateNewManifestResponse) {
            CreateNewManifestResponse created = (CreateNewManifestResponse) response;
            CreateNewManifestResponse.Payload payload = created.getPayload();
            // The response maps handover packages by reference code. The entry for the selected
            // package decides the result, and with no payload, no map or no entry, the item is
            // null.
            CreateNewManifestResponse.Payload.HashMapItem item = payload == null || payload.getHandoverPackages() == null
                    ? null : payload.getHandoverPackages().get(selectedCode());
            // Success needs an explicit TRUE, so a null flag counts as failure. The message comes
            // from the item, or from the response's error message when there is no item.
            showResult(item != null && Boolean.TRUE.equals(item.getSuccessful()),
                    item != null ? item.getFailureMessage() : created.getErrorMessage());
        } else if (response instanceof CreateExistingManifestResponse) {
            CreateExistingManifestResponse existing = (CreateExistingManifestResponse) response;
            CreateExistingManifestResponse.Payload payload = existing.getPayload();
            CreateExistingManifestResponse.Payload.HashMapItem item = payload == null || payload.getHandoverPackages() == null
                    ? null : payload.getHandoverPackages().get(selectedCode());
            showResult(item != null && Boolean.TRUE.equals(item.getSuccessful()),
                    item != null ? item.getFailureMessage() : existing.getErrorMessage());
        }
    }

    /**
     * Picks the manifest for the selected package's courier. If the package was deselected
     * meanwhile, progress is hidden and nothing more is sent.
     */
    private void onActiveManifests(GetActiveManifestResponse response) {
        if (adapter.selectedPackage == null) {
            adapter.hideProgress();
            return;
        }
        String courierCode = adapter.selectedPackage.getCourierCode();
        // A failed lookup or an empty payload is treated like having no active manifests.
        List<GetActiveManifestResponse.Payload.ListItem> manifests = response.isSuccessful() && response.getPayload() != null
                ? response.getPayload().getActiveManifestList() : null;
        if (manifests != null) {
            for (GetActiveManifestResponse.Payload.ListItem manifest : manifests) {
                // An empty courier code matches the first manifest. Otherwise provider codes are
                // compared ignoring case, and the first match wins.
                if (TextUtils.isEmpty(courierCode) || courierCode.equalsIgnoreCase(manifest.getProviderCode())) {
                    adapter.requestManifest(manifest.getManifestId());
                    return;
                }
            }
        }
        // This is reached when there is no list or no manifest matches, so the adapter's other
        // request path runs instead.
        adapter.requestPackageStatus();
    }

    private String selectedCode() {
        return adapter.selectedPackage != null ? adapter.selectedPackage.getPackageReferenceCode() : null;
    }

    /**
     * The adapter marks the row either way. A toast appears only on failure with a non-empty
     * message.
     */
    private void showResult(boolean success, String failureMessage) {
        adapter.setManifestResult(success);
        if (!success && !TextUtils.isEmpty(failureMessage)) {
            TextHelper.showShortToast(context, failureMessage);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network error ends whichever request was running, so progress is hidden here for all
        // three requests.
        adapter.hideProgress();
        TextHelper.showShortToast(context, error.getMessage());
    }
}
