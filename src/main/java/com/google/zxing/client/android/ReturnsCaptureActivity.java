/*
 * Runs a barcode scanner that accepts returned items by their AWB number, on top of the shared
 * capture screen it extends. Each decoded AWB is first searched as an in-process return. If the
 * search succeeds, a buyer or courier accept request follows, chosen by the return type in the
 * search result. Either a success or an error screen is then shown, and after SCAN_DELAY or a tap
 * it is swapped back for the viewfinder, where a new CaptureActivityHandler restarts decoding. The
 * steps share count (items accepted), awbNumberSet, awbScannedNumber and mAcceptingReturnItem,
 * which is set only while an accept request is pending.
 */
package com.google.zxing.client.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.ui.util.TextHelper;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.android.clipboard.ClipboardInterface;
import com.google.zxing.client.android.omniture.ReturnsOmnitureUtil;
import com.google.zxing.client.android.result.ResultHandler;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.api.BuyerReturnAcceptApi;
import com.ixsavio.seller.network.api.CourierReturnAccept;
import com.ixsavio.seller.network.api.GetReturnDetails;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.model.request.CourierReturnAcceptRequest;
import com.ixsavio.seller.network.model.response.BuyerReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.CourierReturnAcceptResponse;
import com.ixsavio.seller.network.model.response.GetReturnDetailsAPIRes;
import com.ixsavio.seller.network.ResponseCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own callback for the exit dialog buttons and for clicks on the Done button and the
 * result panel.
 */
public final class ReturnsCaptureActivity extends CaptureActivity implements MaterialDialog.SingleButtonCallback, View.OnClickListener {

    /**
     * Passed as the search field so the search term is matched as an AWB.
     */
    private static final String RETURN_SEARCH_AWB = "AWB_NO";
    /**
     * Restricts the search to returns still in process, so an AWB whose return is in another
     * status yields no usable payload.
     */
    private static final String RETURN_STATUS_INPROCESS = "INPROCESS";

    /**
     * Milliseconds a result or error screen stays up before the scan screen comes back on its own:
     * 5000 ms is 5 seconds.
     */
    private static final int SCAN_DELAY = 5000;

    private TextView textViewAWB;
    private TextView textViewReturnType;

    /**
     * AWBs accepted during this activity's life. They are added only on success, so an AWB whose
     * search or accept failed can be scanned again.
     */
    private Set<String> awbNumberSet;
    /**
     * Set when a barcode is decoded and read again by the success screen to show and record the
     * AWB.
     */
    private String awbScannedNumber;

    /**
     * These three labels are filled from the search response (the type from the accept branch
     * taken) and shown on the success screen.
     */
    private String mProductName;
    private String mReturnType;
    private String mCourierName;

    /**
     * One Handler and one Runnable instance are kept so that a tap on the result panel can remove
     * the pending delayed dismissal.
     */
    private Handler delayHandler;
    private Runnable mScanDelayRunnable;

    /**
     * Holds the search payload from a successful search until its accept request answers. onStop
     * reads it to tell whether an accept is still pending, and the accept callbacks read it for
     * the metric.
     */
    private GetReturnDetailsAPIRes.Payload mAcceptingReturnItem = null;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Replaces the inherited prompt with the AWB scanning prompt.
        tvMessage.setText(getString(R.string.returns_capture_activity_scan_awb_string));

        textViewAWB = (TextView) findViewById(R.id.textViewAWB);
        textViewReturnType = (TextView) findViewById(R.id.textViewReturnType);

        // A new set per instance, so the duplicate check covers only this screen's lifetime and is
        // not restored from icicle.
        awbNumberSet = new HashSet<String>();

        // Done stays hidden until at least one item is accepted.
        btnDone.setVisibility(View.GONE);
        btnDone.setOnClickListener(this);
        llResultView.setOnClickListener(this);

        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so the delayed runnable can touch views.
        delayHandler = new Handler();
        mScanDelayRunnable = new ScanDelayRunnable();

        ReturnsOmnitureUtil.trackReturnsInProcessScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the prompt each time the screen returns to the foreground.
        tvMessage.setText(getString(R.string.returns_capture_activity_scan_awb_string));
    }

    /**
     * Posted with a delay after every result or error screen and brings back the live scanner.
     */
    private class ScanDelayRunnable implements Runnable {
        @Override
        public void run() {
            dismissResultShowScanScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests tagged with this activity, which covers the AWB search started in
        // handleDecodeExternally.
        NetworkManager.cancelRequests(this);
        // A cancelled search never calls back, so the loader is hidden here and back works again.
        // The accept requests are tagged with their callback, not this activity, so they are not
        // cancelled; while one runs (mAcceptingReturnItem set) its callback hides the loader.
        if (mAcceptingReturnItem == null) {
            mLoader.setVisibility(View.GONE);
            btnDone.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    void showDialouge() {
        // Does nothing while the loader is visible, so the screen cannot be left with a search or
        // accept in flight. With nothing accepted it finishes without setting a result. Otherwise
        // it asks first, and the answer arrives in onClick(MaterialDialog, DialogAction).
        if (mLoader.getVisibility() == View.GONE) {
            ReturnsOmnitureUtil.trackReturnsScanBack(count);
            if (count > 0) {
                new MaterialDialog.Builder(this).title(getString(R.string.exit_message))
                        .content(getString(R.string.returns_capture_no_of_accepted_items) + (count))
                        .positiveText(getString(android.R.string.ok)).negativeText(getString(android.R.string.cancel)).onPositive(this).onNegative(this).show();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void handleDecodeExternally(Result rawResult, ResultHandler resultHandler, Bitmap barcodeBitmap) {
        if (barcodeBitmap != null) {
            viewfinderView.drawResultBitmap(barcodeBitmap);
        }
        // The display duration defaults to 1500 ms and a caller may override it through an intent
        // extra. A value of 0 or less skips the status text but is still passed to
        // sendReplyMessage.
        long resultDurationMS = 1500L;
        if (getIntent() != null) {
            resultDurationMS = getIntent().getLongExtra("RESULT_DISPLAY_DURATION_MS", 1500L);
        }
        if (resultDurationMS > 0) {
            String rawResultStr = String.valueOf(rawResult);
            // Long results are cut for display: a 40-character string shows its first 32
            // characters followed by " ...".
            if (rawResultStr.length() > 32) {
                rawResultStr = rawResultStr.substring(0, 32) + " ...";
            }
            imTorch.setVisibility(View.GONE);
            statusView.setText(getString(resultHandler.getDisplayTitle()) + " : " + rawResultStr);
        }
        if (copyToClipboard && !resultHandler.areContentsSecure()) {
            ClipboardInterface.setText(resultHandler.getDisplayContents(), this);
        }

        // Only a native app intent whose source matches the order key enters the returns flow.
        // Other native intents get the generic scan result reply.
        if (source == IntentSource.NATIVE_APP_INTENT) {

            if (sourceIntent != null && sourceIntent.equalsIgnoreCase(TextHelper.sourceOrderKey)) {

                // The string form of the decoded result is taken as the AWB number.
                awbScannedNumber = rawResult.toString();

                // search the scanned AWB unless it was already accepted in this session
                if (!awbNumberSet.contains(awbScannedNumber)) {
                    GetReturnDetails returnDetailsApi = new GetReturnDetails.Builder().setListener(returnsSearchListener)
                            .setReturnStatus(RETURN_STATUS_INPROCESS).setReturnType(null).setSearchField(RETURN_SEARCH_AWB).setSearchTerm(awbScannedNumber)
                            .setShowResult(true).setTag(this).build();
                    returnDetailsApi.execute();
                    // Done is hidden and the loader shown during the search. The visible loader
                    // also blocks the exit prompt until a callback hides it again.
                    btnDone.setVisibility(View.GONE);
                    mLoader.setVisibility(View.VISIBLE);
                } else {
                    // A repeat scan of an accepted AWB sends no request and goes straight to the
                    // error screen, which schedules the return to scanning.
                    showScanningErrorScreen(getString(R.string.already_scanned), getString(R.string.returns_capture_scan_next_item));
                }
            } else {
                // Builds the reply for callers that want the raw scan. Format, raw bytes and any
                // known metadata are added as extras.
                Intent intent = new Intent(getIntent().getAction());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("SCAN_RESULT", rawResult.toString());
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
                byte[] rawBytes = rawResult.getRawBytes();
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<ResultMetadataType, ?> metadata = rawResult.getResultMetadata();
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Byte segments get numbered keys from 0 upwards: two segments become
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        int i = 0;
                        for (byte[] byteSegment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                            i++;
                        }
                    }
                }
                sendReplyMessage(R.id.return_scan_result, intent, resultDurationMS);
            }
        } else if (source == IntentSource.PRODUCT_SEARCH_LINK) {
            // Reformulate the URL which triggered us into a query, so that
            // the request goes to the same TLD as
            // the scan URL.
            int end = sourceUrl.lastIndexOf("/scan");
            // Keeps the source URL up to its last "/scan" and appends the displayed contents as
            // the q parameter plus source=zxing.
            String replyURL = sourceUrl.substring(0, end) + "?q=" + resultHandler.getDisplayContents() + "&source=zxing";
            sendReplyMessage(R.id.launch_product_query, replyURL, resultDurationMS);
        } else if (source == IntentSource.ZXING_LINK) {
            // A reply is sent only when the page manager reports a scan from a web page; otherwise
            // this branch sends nothing.
            if (scanFromWebPageManager != null && scanFromWebPageManager.isScanFromWebPage()) {
                String replyURL = scanFromWebPageManager.buildReplyURL(rawResult, resultHandler);
                sendReplyMessage(R.id.launch_product_query, replyURL, resultDurationMS);
            }
        }
    }

    /**
     * Handles the AWB search and, on a usable payload, starts the matching accept request. The
     * loader stays visible until that accept request calls back.
     */
    private ResponseCallback<GetReturnDetailsAPIRes> returnsSearchListener = new ResponseCallback<GetReturnDetailsAPIRes>() {

        @Override
        public void onErrorResponse(VolleyError error) {
            handleNetworkError(error);
        }

        @Override
        public void onResponse(GetReturnDetailsAPIRes data) {
            // A null or unsuccessful response leads to the "try scanning again" error and a toast.
            if (data != null && data.isSuccessful()) {

                GetReturnDetailsAPIRes.Payload returnsPayload = data.getPayload();

                // The payload needs both a header and order details; without them the AWB is
                // reported as invalid.
                if (returnsPayload != null && returnsPayload.getHeader() != null && returnsPayload.getOrderDetails() != null) {
                    // Seller code and email come from preferences and default to empty strings
                    // when absent.
                    String sellerCode = PrefManager.getString("sellerCode", "");
                    String sellerEmail = PrefManager.getString("sellerEmail", "");

                    String suborderID = returnsPayload.getOrderDetails().getSubOrderId();
                    String returnType = returnsPayload.getHeader().getReturnType();

                    // Set before the accept request starts, so an onStop while it runs leaves the
                    // loader to the accept callback.
                    mAcceptingReturnItem = data.getPayload();
                    mProductName = returnsPayload.getHeader().getProductName();
                    mCourierName = returnsPayload.getReturnDetails().getCourier();

                    // initiating api to accept the successfully searched item.
                    if (getString(R.string.buyer_returns).equalsIgnoreCase(returnType)) {

                        BuyerReturnAcceptApi mBuyerReturnsAcceptApi = new BuyerReturnAcceptApi.BuyerReturnAcceptBuilder().setRequestProtocol("PROTOCOL_JSON")
                                .setResponseProtocol("PROTOCOL_JSON").setStatusToBeMarked("ACCEPT").setSuborderCodes(Collections.singletonList(suborderID)).setUpdatedBy(sellerEmail)
                                .setVendorCode(sellerCode).setTag(this).setListener(buyerReturnAcceptListener).build();
                        mBuyerReturnsAcceptApi.execute();

                        // English label shown on the success screen, separate from the localized
                        // comparison strings.
                        mReturnType = "Buyer";
                    } else if (getString(R.string.courier_returns).equalsIgnoreCase(returnType)) {

                        CourierReturnAcceptRequest.ReturnItemActionSRO suborderRequest = new CourierReturnAcceptRequest.ReturnItemActionSRO();
                        suborderRequest.setSuborderCode(suborderID);
                        // An empty URL array is sent with the single suborder being accepted.
                        suborderRequest.setUrls(new String[0]);

                        CourierReturnAccept mCourierReturnAcceptApi = new CourierReturnAccept.Builder().setRequestProtocol("PROTOCOL_JSON")
                                .setResponseProtocol("PROTOCOL_JSON").setReturnItemActionSRO(Collections.singletonList(suborderRequest)).setSellerCode(sellerCode)
                                .setCourierReturnAction("ACCEPT").setTag(this).setListener(courierReturnAcceptListener).build();
                        mCourierReturnAcceptApi.execute();

                        mReturnType = "Courier";
                    } else {
                        // No accept request runs for an unknown return type, so the pending marker
                        // is cleared before the invalid AWB error is shown.
                        mAcceptingReturnItem = null;
                        showScanningErrorScreen(getString(R.string.returns_capture_failed_to_accept), getString(R.string.returns_capture_invalid_awb));
                    }
                } else {
                    showScanningErrorScreen(getString(R.string.returns_capture_failed_to_accept), getString(R.string.returns_capture_invalid_awb));
                }
            } else {
                showScanningErrorScreen(getString(R.string.returns_capture_failed_to_accept), getString(R.string.returns_capture_try_scanning_again));
                TextHelper.showShortToast(ReturnsCaptureActivity.this, getString(R.string.oops));
            }
        }
    };

    /**
     * Completes a buyer return accept. Every path hides the loader and clears
     * mAcceptingReturnItem, and a network error goes through handleNetworkError instead of the
     * error screen.
     */
    private ResponseCallback<BuyerReturnAcceptResponse> buyerReturnAcceptListener = new ResponseCallback<BuyerReturnAcceptResponse>() {

        @Override
        public void onErrorResponse(VolleyError error) {
            handleNetworkError(error);
            mAcceptingReturnItem = null;
        }

        @Override
        public void onResponse(BuyerReturnAcceptResponse data) {
            mLoader.setVisibility(View.GONE);
            if (data != null && data.getResultAgainstSuborders() != null && data.getResultAgainstSuborders().size() > 0) {
                // Only the last entry of the result list is checked; the request carries a single
                // suborder, so that entry is its result.
                BuyerReturnAcceptResponse.ResultAgainstSuborders result = data.getResultAgainstSuborders()
                        .get((data.getResultAgainstSuborders().size() - 1));
                if (result.isSuccessfullyUpdated()) {
                    showSuccessfulReturnsScannedScreen();

                    // The accept metric is sent only while the search payload is still held, using
                    // its SUPC and return id.
                    if (mAcceptingReturnItem != null) {
                        TrackMetricApi createMetricsApi = TrackMetricApi.create("Returns : Accept",
                                mAcceptingReturnItem.getOrderDetails().getSupc(), mAcceptingReturnItem.getReturnDetails().getId() + "", null);
                        createMetricsApi.execute();
                    }
                } else {
                    TextHelper.showShortToast(ReturnsCaptureActivity.this, getString(R.string.oops));
                    showScanningErrorScreen(getString(R.string.returns_capture_failed_to_accept), getString(R.string.returns_capture_try_scanning_again));
                }
            } else {
                TextHelper.showShortToast(ReturnsCaptureActivity.this, getString(R.string.oops));
                showScanningErrorScreen(getString(R.string.returns_capture_failed_to_accept), getString(R.string.returns_capture_try_scanning_again));
            }
            // Cleared on every response path so onStop again treats the loader as its own to hide.
            mAcceptingReturnItem = null;
        }
    };

    /**
     * Completes a courier return accept in the same way as the buyer callback, reading the last
     * entity response's success flag instead.
     */
    private ResponseCallback<CourierReturnAcceptResponse> courierReturnAcceptListener = new ResponseCallback<CourierReturnAcceptResponse>() {

        @Override
        public void onErrorResponse(VolleyError error) {
            handleNetworkError(error);
            mAcceptingReturnItem = null;
        }

        @Override
        public void onResponse(CourierReturnAcceptResponse data) {
            mLoader.setVisibility(View.GONE);
            if (data != null && data.getEntityResponsesList() != null && data.getEntityResponsesList().size() > 0) {
                CourierReturnAcceptResponse.EntityResponsesList result = data.getEntityResponsesList().get((data.getEntityResponsesList().size() - 1));
                if (result.isSuccessfull()) {
                    showSuccessfulReturnsScannedScreen();

                    if (mAcceptingReturnItem != null) {
                        TrackMetricApi createMetricsApi = TrackMetricApi.create("Returns : Accept",
                                mAcceptingReturnItem.getOrderDetails().getSupc(), mAcceptingReturnItem.getReturnDetails().getId() + "", null);
                        createMetricsApi.execute();
                    }
                } else {
                    TextHelper.showShortToast(ReturnsCaptureActivity.this, getString(R.string.oops));
                    showScanningErrorScreen(getString(R.string.returns_capture_failed_to_accept), getString(R.string.returns_capture_try_scanning_again));
                }
            } else {
                TextHelper.showShortToast(ReturnsCaptureActivity.this, getString(R.string.oops));
                showScanningErrorScreen(getString(R.string.returns_capture_failed_to_accept), getString(R.string.returns_capture_try_scanning_again));
            }
            mAcceptingReturnItem = null;
        }
    };

    @Override
    protected void omnitureTrackTorchAction(String pAction) {
        ReturnsOmnitureUtil.trackReturnsInProcessScanTorch(pAction);
    }

    /**
     * OK on the exit prompt finishes with RESULT_OK. Cancel only records the choice and keeps the
     * scanner open.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        switch (which) {
        case POSITIVE:
            ReturnsOmnitureUtil.trackReturnsScanPromptOk();
            setResult(RESULT_OK);
            finish();
            break;

        case NEGATIVE:
            ReturnsOmnitureUtil.trackReturnsScanPromptCancel();
            break;
        default:
            break;
        }

    }

    public void showDefaultScanScreenAfterDelay() {
        // Each call posts the same runnable again. removeCallbacks in onClick(View) drops every
        // pending post of it.
        delayHandler.postDelayed(mScanDelayRunnable, SCAN_DELAY);
    }

    /**
     * Counts the acceptance, records the AWB as done and swaps the scanner views for the success
     * panel.
     */
    public void showSuccessfulReturnsScannedScreen() {
        ReturnsOmnitureUtil.trackReturnsScanSuccess();

        // The counter is raised before it is shown: with count at 2, the title becomes "3
        // Accepted".
        getSupportActionBar().setTitle((++count) + " Accepted");
        awbNumberSet.add(awbScannedNumber);

        statusView.setVisibility(View.GONE);
        viewfinderView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        imTorch.setVisibility(View.GONE);

        textViewAWB.setVisibility(View.VISIBLE);
        textViewReturnType.setVisibility(View.VISIBLE);
        txtvResultCourier.setVisibility(View.VISIBLE);
        llResultView.setVisibility(View.VISIBLE);
        txtvResultImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.done));
        txtvResultMessage.setText(getString(R.string.returns_capture_successfully_accepted_string));
        txtvResultProduct.setText(mProductName);

        textViewAWB.setText(awbScannedNumber);
        textViewReturnType.setText(mReturnType);
        txtvResultCourier.setText(mCourierName);

        showDefaultScanScreenAfterDelay();
    }

    /**
     * Hides the loader and shows a toast chosen by the error type. A server error shows the
     * error's own message. No result panel is drawn, and the scan screen is still restored after
     * the delay.
     */
    public void handleNetworkError(VolleyError error) {
        mLoader.setVisibility(View.GONE);

        if (error instanceof NoConnectionError) {
            TextHelper.showShortToast(this, getString(R.string.returns_capture_no_network_connection));
        } else if (error instanceof ServerError) {
            TextHelper.showShortToast(this, error.getMessage());
        } else {
            TextHelper.showShortToast(this, getString(R.string.oops));
        }
        ReturnsOmnitureUtil.trackReturnsScanError(error.getMessage());
        showDefaultScanScreenAfterDelay();
    }

    public void showScanningErrorScreen(String messageHeadingStr, String message) {
        // The invalid AWB text is tracked as the error itself; any other case tracks the heading.
        ReturnsOmnitureUtil.trackReturnsScanError(message.equals(getString(R.string.returns_capture_invalid_awb)) ? message : messageHeadingStr);

        mLoader.setVisibility(View.GONE);

        // Called with false, unlike a successful decode.
        beepManager.playBeepSoundAndVibrate(false);

        llResultView.setVisibility(View.VISIBLE);
        txtvResultImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.fail));
        txtvResultMessage.setText(messageHeadingStr);
        txtvResultProduct.setText(message);
        txtvResultCourier.setVisibility(View.GONE);
        textViewAWB.setVisibility(View.GONE);
        textViewReturnType.setVisibility(View.GONE);

        statusView.setVisibility(View.GONE);
        viewfinderView.setVisibility(View.GONE);
        imTorch.setVisibility(View.GONE);

        showDefaultScanScreenAfterDelay();
    }

    /**
     * Puts the live scanner back after a result or error screen and shows Done only once something
     * has been accepted.
     */
    public void dismissResultShowScanScreen() {
        llResultView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(getString(R.string.returns_capture_activity_scan_awb_string));
        viewfinderView.setVisibility(View.VISIBLE);
        imTorch.setVisibility(View.VISIBLE);

        // Redraws the viewfinder and gives it the camera manager again after it was hidden.
        viewfinderView.drawViewfinder();
        viewfinderView.setCameraManager(cameraManager);

        btnDone.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        // recreate the handler so that decoding starts again
        handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
    }

    @Override
    public void onClick(View pView) {
        // The Done button finishes with RESULT_OK without the exit prompt.
        if (pView.getId() == R.id.done_button) {
            ReturnsOmnitureUtil.trackReturnsScanDoneClick(count);
            setResult(RESULT_OK);
            finish();
        } else if (pView.getId() == R.id.ll_result) {
            // The pending delayed dismissal is removed before dismissing now, so it cannot run
            // later and rebuild the decode handler a second time.
            delayHandler.removeCallbacks(mScanDelayRunnable);
            dismissResultShowScanScreen();
        }
    }
}
