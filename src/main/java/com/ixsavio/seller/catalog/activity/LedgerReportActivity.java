/*
 * Shows stock ledger transactions for one SUPC over the last 30 days. The SKU, SUPC and product
 * name come from the intent. onCreate first reads the intent, then builds the date range, then
 * creates the adapter, and only then requests the seller's facilities, because the response
 * callback passes the facility codes straight into that adapter.
 */
package com.ixsavio.seller.catalog.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetAllFacilitiesApi;
import com.ixsavio.seller.network.model.response.GetAllFacilitiesResponse;
import com.ixsavio.seller.adapter.LedgerReportAdapter;
import com.ixsavio.seller.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class LedgerReportActivity extends BaseActivity {
	private String sku;
	private String supc;
	private SuperRecyclerView recyclerView;
	private LedgerReportAdapter ledgerAdapter;
	private ArrayList<String> facilityCodes;
	private CalendarDay fromDate;
	private CalendarDay toDate;
	private String productName;
	
	private void initViews() {
		recyclerView = (SuperRecyclerView) findViewById(R.id.rlTransactionDetails);
		getSupportActionBar().setSubtitle(productName);
		getSupportActionBar().setTitle("SUPC : " + supc);
		Calendar calToDate = Calendar.getInstance();
		calToDate.setTimeInMillis(System.currentTimeMillis());
		// toDate is built before the calendar is moved back, because the same Calendar object is
		// shifted for fromDate.
		toDate = new CalendarDay(calToDate);
		// Calendar.add rolls across month and year boundaries, so fromDate is exactly 30 days
		// before today.
		calToDate.add(Calendar.DAY_OF_MONTH, -30);
		fromDate = new CalendarDay(calToDate);
	}
	
	private void setupAdapter() {
		ledgerAdapter = new LedgerReportAdapter(this, recyclerView, sku, supc, fromDate, toDate);
		recyclerView.attachAdapter(ledgerAdapter, this);
		recyclerView.showRecycler();
	}
	
	private void fetchFacilities() {
		showProgress();
		GetAllFacilitiesApi.GetAllFacilitiesBuilder builder = new GetAllFacilitiesApi.GetAllFacilitiesBuilder();
		builder.setVendorCode(PrefManager.getString("sellerCode", ""));
		builder.setTag(this);
		builder.setListener(facilitiesCallback);
		builder.build().execute();
	}
	
	/**
	 * Both paths hide the progress indicator before anything else, so it never stays on screen
	 * after a reply.
	 */
	private ResponseCallback<GetAllFacilitiesResponse> facilitiesCallback = new ResponseCallback<GetAllFacilitiesResponse>() {
		
		@Override
		public void onResponse(GetAllFacilitiesResponse response) {
			hideProgress();
			if (response != null && response.isSuccessful()) {
				// With a null or empty list, facilityCodes keeps its earlier value, which is null
				// on the first load. That value is still passed to the adapter.
				if (response.getFacilities() != null && response.getFacilities().size() > 0) {
					facilityCodes = new ArrayList<String>();
					for (GetAllFacilitiesResponse.Facilities facility : response.getFacilities()) {
						// Null entries are skipped, so the code list can be shorter than the
						// response list.
						if (facility != null)
							facilityCodes.add(facility.getCode());
					}
				}
				recyclerView.setVisibility(View.VISIBLE);
				ledgerAdapter.setFacilities(facilityCodes);
			} else
				showShortToast(AppUtils.valueOrNotApplicable(LedgerReportActivity.this, response != null ? response.getMessage() : null));
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			hideProgress();
			try {
				// No-connection errors get a localized message; other errors show Volley's own
				// message text.
				if (error instanceof NoConnectionError) {
					showShortToast(getString(R.string.no_network));
				} else
					showShortToast(error.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	
	public void readIntentExtras() {
		supc = getIntent().getStringExtra("Key_Supc");
		productName = getIntent().getStringExtra("product_name");
		sku = getIntent().getStringExtra("key_sku");
		CatalogTracker.trackLedgerReport(sku, supc);
		CatalogTracker.trackLedgerView();
		CatalogTracker.trackLedgerInfoView();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ledger_report);
		readIntentExtras();
		setupActionBar();
		initViews();
		initProgressBar();
		setupAdapter();
		fetchFacilities();
	}
	
	@Override
	protected void onDestroy() {
		// Drops the view and adapter references before the activity is destroyed.
		recyclerView = null;
		ledgerAdapter = null;
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The home arrow acts as back, and the item is still passed to super.
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
		return super.onOptionsItemSelected(item);
	}
}
