// Stand-in for the app's variant of the zxing Android app's scanner
// (com.google.zxing.client.android.CaptureActivity). The camera is a device: frames come from
// camera.CameraManager (pictures named in the launching intent) and are decoded with zxing core.
// Started with the app's SCAN action it returns the code (SCAN_RESULT, SCAN_RESULT_FORMAT); started
// from the orders list (extra "source" = "source_order") it sends each scanned package code to
// ScanToManifestApi and, on Done or Back, returns the manifests reached ("manifested_map": manifest
// id to ManifestIdVal). Subclasses (ReturnsCaptureActivity) take over handleDecodeExternally.
package com.google.zxing.client.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.clipboard.ClipboardInterface;
import com.google.zxing.client.android.omniture.OrderOmnitureUtil;
import com.google.zxing.client.android.result.ResultHandler;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ScanToManifestApi;
import com.ixsavio.seller.network.model.response.ScanToManifestResponse;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ui.util.TextHelper;

public class CaptureActivity extends AppCompatActivity implements View.OnClickListener {

    /** One manifest reached by scanning: its courier, fulfilment mode and packages scanned. */
    public static class ManifestIdVal implements Serializable {
        private static final long serialVersionUID = 1L;
        public String courierName;
        public String fulfillmentMode;
        public int count;
    }

    private static final long RESULT_DISPLAY_MS = 1500L;

    protected Context mContext;
    protected CameraManager cameraManager;
    protected CaptureActivityHandler handler;
    protected BeepManager beepManager;
    protected ViewfinderView viewfinderView;
    protected TextView tvMessage;
    protected TextView statusView;
    protected View resultView;
    protected ImageView imTorch;
    protected Button btnDone;
    protected ProgressBar mLoader;
    protected LinearLayout llResultView;
    protected ImageView txtvResultImage;
    protected TextView txtvResultMessage;
    protected TextView txtvResultProduct;
    protected TextView txtvResultCourier;
    protected Collection<BarcodeFormat> decodeFormats;
    protected Map<DecodeHintType, ?> decodeHints;
    protected String characterSet;
    protected IntentSource source = IntentSource.NONE;
    protected String sourceIntent;
    protected String sourceUrl;
    protected ScanFromWebPageManager scanFromWebPageManager;
    protected boolean copyToClipboard;
    protected int count;

    private final HashMap<String, ManifestIdVal> manifestedMap = new HashMap<>();
    private final Set<String> manifestedCodes = new HashSet<>();

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mContext = this;
        // Built in code, with no keep-screen-on flag; zxing's CaptureActivity inflates its capture
        // layout and keeps the screen on.
        setContentView(buildLayout());
        beepManager = new BeepManager();
        Intent intent = getIntent();
        cameraManager = new CameraManager(this, intent);
        viewfinderView.setCameraManager(cameraManager);
        if (intent != null) {
            if (intent.getAction() != null && intent.getAction().startsWith("com.google.zxing.clientsd.android.")) {
                source = IntentSource.NATIVE_APP_INTENT;
                sourceIntent = intent.getStringExtra(TextHelper.sourceKey);
            } else if (intent.getData() != null && intent.getData().getPath() != null
                    && intent.getData().getPath().endsWith("/scan")) {
                Uri data = intent.getData();
                sourceUrl = data.toString();
                scanFromWebPageManager = new ScanFromWebPageManager(data);
                source = "zxing".equals(data.getHost()) ? IntentSource.ZXING_LINK : IntentSource.PRODUCT_SEARCH_LINK;
            }
            copyToClipboard = intent.getBooleanExtra("SAVE_HISTORY", false);
        }
        btnDone.setOnClickListener(this);
        imTorch.setOnClickListener(this);
        if (count == 0) btnDone.setVisibility(View.GONE);
        tvMessage.setText(R.string.scan_barcode_orders);
    }

    /**
     * The scanner screen under its own toolbar (the app theme has no action bar): the viewfinder,
     * the prompt, a result panel, a torch, Done and a loader.
     */
    private View buildLayout() {
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        screen.addView(toolbar);
        setSupportActionBar(toolbar);
        FrameLayout root = new FrameLayout(this);
        screen.addView(root, new LinearLayout.LayoutParams(-1, 0, 1f));
        viewfinderView = new ViewfinderView(this);
        root.addView(viewfinderView);
        LinearLayout top = new LinearLayout(this);
        top.setOrientation(LinearLayout.VERTICAL);
        tvMessage = text(Color.WHITE);
        statusView = text(Color.WHITE);
        top.addView(tvMessage);
        top.addView(statusView);
        root.addView(top, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        resultView = new View(this);
        resultView.setVisibility(View.GONE);
        root.addView(resultView);

        llResultView = new LinearLayout(this);
        llResultView.setId(R.id.ll_result);
        llResultView.setOrientation(LinearLayout.VERTICAL);
        llResultView.setGravity(Gravity.CENTER);
        llResultView.setBackgroundColor(Color.WHITE);
        llResultView.setVisibility(View.GONE);
        txtvResultImage = new ImageView(this);
        txtvResultMessage = text(Color.BLACK);
        txtvResultProduct = text(Color.DKGRAY);
        txtvResultCourier = text(Color.DKGRAY);
        TextView awb = text(Color.DKGRAY);
        awb.setId(R.id.textViewAWB);
        TextView returnType = text(Color.DKGRAY);
        returnType.setId(R.id.textViewReturnType);
        llResultView.addView(txtvResultImage);
        llResultView.addView(txtvResultMessage);
        llResultView.addView(txtvResultProduct);
        llResultView.addView(awb);
        llResultView.addView(returnType);
        llResultView.addView(txtvResultCourier);
        root.addView(llResultView, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        imTorch = new ImageView(this);
        imTorch.setImageResource(android.R.drawable.ic_menu_view);
        btnDone = new Button(this);
        btnDone.setId(R.id.done_button);
        btnDone.setText(android.R.string.ok);
        bottom.addView(imTorch);
        bottom.addView(btnDone, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(bottom, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        mLoader = new ProgressBar(this);
        mLoader.setVisibility(View.GONE);
        root.addView(mLoader, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return screen;
    }

    private TextView text(int color) {
        TextView view = new TextView(this);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Decoding starts right away; zxing's CaptureActivity opens the camera and makes this
        // handler only once the preview surface exists.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
        }
    }

    @Override
    protected void onPause() {
        // The camera driver is not closed here; zxing's CaptureActivity closes it and stops its
        // inactivity timer and light sensor on pause.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        showDialouge();
    }

    /** Back from the scanner; the order scan returns the manifests reached so far. */
    void showDialouge() {
        if (TextHelper.sourceOrderKey.equals(sourceIntent)) {
            OrderOmnitureUtil.OrderFulfillmentPrintedScanManifestBack(count);
            finishWithManifests();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == imTorch) {
            cameraManager.setTorch(!cameraManager.isTorchOn());
            omnitureTrackTorchAction(cameraManager.isTorchOn() ? "on" : "off");
        } else if (view == btnDone) {
            OrderOmnitureUtil.OrderFulfillmentPrintedScanManifestDone(count);
            finishWithManifests();
        } else if (view == llResultView) {
            restartScan();
        }
    }

    protected void omnitureTrackTorchAction(String action) {
        OrderOmnitureUtil.OrderFulfillmentPrintedScanManifestTorch(action);
    }

    /** A code was read from a frame. */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        ResultHandler resultHandler = new ResultHandler(rawResult);
        // Every decode beeps and none is saved; zxing's handleDecode beeps, draws result points
        // and adds to history only for live camera frames.
        beepManager.playBeepSoundAndVibrate(true);
        if (source == IntentSource.NONE) {
            // Only the contents go to the status line; zxing shows a full result view with format,
            // type, time and actions.
            viewfinderView.drawResultBitmap(barcode);
            statusView.setText(resultHandler.getDisplayContents());
            if (copyToClipboard && !resultHandler.areContentsSecure()) {
                ClipboardInterface.setText(resultHandler.getDisplayContents(), this);
            }
        } else {
            handleDecodeExternally(rawResult, resultHandler, barcode);
        }
    }

    protected void handleDecodeExternally(Result rawResult, ResultHandler resultHandler, Bitmap barcodeBitmap) {
        if (barcodeBitmap != null) viewfinderView.drawResultBitmap(barcodeBitmap);
        if (source == IntentSource.NATIVE_APP_INTENT && TextHelper.sourceOrderKey.equals(sourceIntent)) {
            scanToManifest(rawResult.getText());
        } else if (source == IntentSource.NATIVE_APP_INTENT) {
            Intent intent = new Intent(getIntent().getAction());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // Only text and format are returned; zxing also adds raw bytes, orientation,
            // error-correction level and byte segments when present.
            intent.putExtra("SCAN_RESULT", rawResult.getText());
            intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
            sendReplyMessage(R.id.return_scan_result, intent, RESULT_DISPLAY_MS);
        } else if (scanFromWebPageManager != null && scanFromWebPageManager.isScanFromWebPage()) {
            sendReplyMessage(R.id.launch_product_query, scanFromWebPageManager.buildReplyURL(rawResult, resultHandler),
                    RESULT_DISPLAY_MS);
        }
    }

    protected void sendReplyMessage(int id, Object arg, long delayMS) {
        if (handler == null) return;
        if (delayMS > 0) handler.sendMessageDelayed(handler.obtainMessage(id, arg), delayMS);
        else handler.obtainMessage(id, arg).sendToTarget();
    }

    private void restartScan() {
        llResultView.setVisibility(View.GONE);
        viewfinderView.drawViewfinder();
        if (handler != null) handler.quitSynchronously();
        handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
    }

    private void showScanResult(boolean success, String message, String detail) {
        mLoader.setVisibility(View.GONE);
        beepManager.playBeepSoundAndVibrate(success);
        llResultView.setVisibility(View.VISIBLE);
        txtvResultImage.setImageDrawable(ContextCompat.getDrawable(this, success ? R.drawable.done : R.drawable.fail));
        txtvResultMessage.setText(message);
        txtvResultProduct.setText(detail);
        txtvResultCourier.setVisibility(View.GONE);
        btnDone.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        llResultView.setOnClickListener(this);
    }

    /** Adds a scanned package to its manifest on the server. */
    private void scanToManifest(final String packageCode) {
        if (manifestedCodes.contains(packageCode)) {
            showScanResult(false, getString(R.string.already_scanned), packageCode);
            return;
        }
        mLoader.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.GONE);
        new ScanToManifestApi.ScanToManifestBuilder()
                .setPackageReferenceCodes(Collections.singletonList(packageCode))
                .setOwner(this)
                .setListener(new ResponseCallback<ScanToManifestResponse>() {
                    @Override
                    public void onResponse(ScanToManifestResponse response) {
                        onManifestResponse(packageCode, response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        OrderOmnitureUtil.OrderFulfillmentPrintedScanError(String.valueOf(error.getMessage()));
                        showScanResult(false, getString(R.string.oops), packageCode);
                    }
                })
                .build()
                .execute();
    }

    private void onManifestResponse(String packageCode, ScanToManifestResponse response) {
        ScanToManifestResponse.Payload.FulfilmentObject outcome = null;
        if (response != null && response.getPayload() != null && response.getPayload().getResponse() != null) {
            outcome = response.getPayload().getResponse().get(packageCode);
            if (outcome == null && response.getPayload().getResponse().size() == 1) {
                outcome = response.getPayload().getResponse().values().iterator().next();
            }
        }
        if (outcome == null || !Boolean.TRUE.equals(outcome.getSuccessful()) || outcome.getManifestID() == null) {
            String reason = outcome == null ? getString(R.string.oops)
                    : outcome.getFailureMessage() != null ? outcome.getFailureMessage()
                    : String.valueOf(outcome.getPackageReferenceCodefailureMessage());
            OrderOmnitureUtil.OrderFulfillmentPrintedScanError(reason);
            showScanResult(false, reason, packageCode);
            return;
        }
        ManifestIdVal manifest = manifestedMap.get(outcome.getManifestID());
        if (manifest == null) {
            manifest = new ManifestIdVal();
            manifestedMap.put(outcome.getManifestID(), manifest);
        }
        manifest.courierName = outcome.getCourierName();
        manifest.fulfillmentMode = outcome.getFulfillmentMode();
        manifest.count++;
        manifestedCodes.add(packageCode);
        count++;
        OrderOmnitureUtil.OrderFulfillmentPrintedScanSuccess(count);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(count + " Manifested");
        showScanResult(true, outcome.getManifestID(), packageCode);
        txtvResultCourier.setText(outcome.getCourierName());
        txtvResultCourier.setVisibility(View.VISIBLE);
    }

    private void finishWithManifests() {
        Intent data = new Intent();
        data.putExtra("manifested_map", manifestedMap);
        setResult(RESULT_OK, data);
        finish();
    }
}
