/*
 * Shows a return's tracking page in a WebView. onCreate reads the URL from the intent, binds the
 * views, then configures the WebView, which ends by starting the load. The WebViewClient drives
 * the screen: a page start shows progress, a finish hides it and makes the WebView visible, and
 * load or SSL errors go to showError. showError hides progress and shows the error text.
 */
package com.ixsavio.seller.returns.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

public class ReturnTrackingActivity extends BaseActivity {

	private WebView webView;
	private String trackingUrl;
	private AppFontTextView errorText;
	private WebSettings webSettings;

	private void configureWebView() {

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowContentAccess(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideProgress();
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgress();
			}

			// This older error callback reports every failure, using the WebView's own
			// description.
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				showError(description);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				showError(getString(R.string.error_in_loading));
			}

			// On API 23 and up only main-frame failures are shown, so a failed image or script
			// does not cover a page that otherwise loaded.
			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
					WebResourceError error) {
				if (request.isForMainFrame()) {
					showError(error.getDescription().toString());
				}
			}

		});

		loadTrackingUrl();

	}

	private void readTrackingUrl() {
		if (getIntent() != null) {
			// Without this extra, trackingUrl stays null and loadTrackingUrl shows the generic
			// error.
			trackingUrl = getIntent().getStringExtra(
					"return_tracking_url");
		}
	}

	private void bindViews() {
		setupActionBar();
		webView = (WebView) findViewById(R.id.wvReturnTracking);
		errorText = (AppFontTextView) findViewById(R.id.tvError);

		webSettings = webView.getSettings();
	}

	private void showError(String message) {
		hideProgress();
		errorText.setVisibility(View.VISIBLE);
		// A null description falls back to the generic loading error text.
		if (message != null)
			errorText.setText(message);
		else
			errorText.setText(getString(R.string.error_in_loading));
	}

	private void loadTrackingUrl() {

		// With no network only a toast appears: the error text stays hidden and no load is
		// attempted.
		if (AppUtils.isNetworkAvailable(this)) {
			if (trackingUrl != null) {
				webView.loadUrl(trackingUrl);
			} else {
				showError(getString(R.string.error_in_loading));
			}
		} else {
			showShortToast(getString(R.string.no_network));
		}

	}

	@Override
	public void setupActionBar() {
		super.setupActionBar();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				getString(R.string.return_tracking_web_view_title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_tracking);
		readTrackingUrl();
		// The order matters. configureWebView reads webSettings and webView from bindViews and the
		// URL from readTrackingUrl, and the load it starts calls showProgress.
		initProgressBar();
		bindViews();
		configureWebView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Up navigation logs a close event and then goes back. The call still falls through to the
		// base class's handling.
		case android.R.id.home:
			ReturnsAnalytics.trackDetailsClose();
			onBackPressed();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
