/*
 * Shows a seller's star rating in a dashboard card: a coloured overall score, status texts, and a
 * horizontal bar chart of how many ratings fell on each star from 1 to 5. getView finds or
 * inflates the card inside the shared container and stores it in currentView. bindData must run
 * after getView, because bindViews looks its child views up inside currentView. bindData converts
 * the histogram map into a five-slot array and feeds it through setupChart and createChartData,
 * then applyStatus colours the score.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.ixsavio.seller.R;
import com.ixsavio.seller.home.helper.ChartStyler;
import com.ixsavio.seller.network.model.response.RatingsNewWidgetResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppBarDataSet;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.AppFontVerticalTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RatingsNewWidgetView {

	private final String lastUpdatedText;
	private final LinearLayout container;
	private final Activity activity;

	/**
	 * Set by getView and read by bindViews; it stays null until getView has run, so an earlier
	 * bindData would fail on the lookup.
	 */
	private View currentView;

	private AppFontTextView header, subHeader, sellerRatingValue, statusValueText, statusDetailText,
			noteText, statusLabelText;
	private AppFontVerticalTextView scoreLabel;
	private HorizontalBarChart ratingChart;
	private View chartLayout, separatorView, verticalSeparator;

	public RatingsNewWidgetView(Activity activity, LinearLayout container, String lastUpdatedText) {
		this.lastUpdatedText = lastUpdatedText;
		this.activity = activity;
		this.container = container;
	}

	/**
	 * Passes the tallest bar count to ChartStyler so the chart can be scaled to it, attaches the
	 * five bars, animates them over 2500 ms and labels the score axis.
	 */
	private void setupChart(int value[], int maxBarValue) {

		ChartStyler.styleHorizontalBarChart(activity, ratingChart, maxBarValue);
		BarData data = createChartData(value);
		ratingChart.setData(data);
		ratingChart.animateY(2500);
		scoreLabel.setText(activity.getResources().getString(R.string.rating_score_chart_title));
	}

	/**
	 * Looks everything up inside the included rating layout of currentView, not inside the view
	 * passed to bindData. It also forces the legend and the "view more" row visible on every bind,
	 * even when the histogram is missing.
	 */
	private void bindViews() {
		View container = currentView.findViewById(R.id.rating_new_view_included_layout);
		subHeader = (AppFontTextView) container.findViewById(R.id.txtvSubHeader);
		header = (AppFontTextView) container.findViewById(R.id.txtvHeader);
		sellerRatingValue = (AppFontTextView) container.findViewById(R.id.seller_rating_value);
		ratingChart = (HorizontalBarChart) container.findViewById(R.id.horizontal_bar_chart);
		scoreLabel = (AppFontVerticalTextView) container.findViewById(R.id.rating_score_label);
		chartLayout = container.findViewById(R.id.ratings_bar_chart_relative_main);
		separatorView = container.findViewById(R.id.rating_separator_view);
		statusValueText = (AppFontTextView)container.findViewById(R.id.rating_status_value_text_view);
		statusDetailText =(AppFontTextView) container.findViewById(R.id.rating_status_detail_text_view);
		noteText = (AppFontTextView) container.findViewById(R.id.rating_note_text_view);
		statusLabelText = (AppFontTextView) container.findViewById(R.id.rating_status_label_text_view);
		verticalSeparator = container.findViewById(R.id.vertical_separator_view);

		View viewMoreRatings = container.findViewById(R.id.view_more_new_ratings);
		View partitionLegend = container.findViewById(R.id.partition_view_legend);
		partitionLegend.setVisibility(View.VISIBLE);
		viewMoreRatings.setVisibility(View.VISIBLE);
		View viewMoreRatingsText = viewMoreRatings.findViewById(R.id.view_more_text_view);
		viewMoreRatingsText.setVisibility(View.VISIBLE);

	}

	/**
	 * The pre-increment puts value[0], the one-star count, at x = 1 and value[4] at x = 5. For
	 * example, [2, 0, 0, 0, 7] becomes the entries (1,2), (2,0), (3,0), (4,0), (5,7). The numbers
	 * drawn on the bars go through IntValueFormatter.
	 */
	private BarData createChartData(int value[]) {
		ArrayList<BarEntry> moneyEntries = new ArrayList<>();
		int i = 0;
		for (int val : value) {
			moneyEntries.add(new BarEntry(++i, val));
		}
		AppBarDataSet dataSet = new AppBarDataSet(activity,
				moneyEntries, "",
				new int[]{R.color.one_rating, R.color.two_rating, R.color.three_rating, R.color.four_rating, R.color.five_rating});
		dataSet.setColors(0, 1, 2, 3, 4);
		BarData chartData = new BarData(
				dataSet);
		chartData.setDrawValues(true);
		chartData.setValueTextSize(10f);
		chartData.setValueTextColor(ContextCompat.getColor(activity, R.color.dark_gray));

		chartData.setValueFormatter(new ChartStyler.IntValueFormatter());
		return chartData;
	}


	/**
	 * Picks the score colour by bands: up to 1.9 uses the one-star colour, up to 2.9 two, up to
	 * 3.9 three, up to 4.5 four, and anything above uses five. So 4.5 gets the four-star colour,
	 * 4.6 gets five, and 2.95 gets three. sellerRatings is unboxed here, so it must not be null.
	 */
	private void applyStatus(Float sellerRatings, String statusText, String statusDetail) {
		if (sellerRatings <= 1.9) {
			sellerRatingValue.setTextColor(ContextCompat.getColor(activity ,R.color.one_rating));
		} else if (sellerRatings <= 2.9) {
			sellerRatingValue.setTextColor(ContextCompat.getColor(activity ,R.color.two_rating));
		} else if (sellerRatings <= 3.9) {
			sellerRatingValue.setTextColor(ContextCompat.getColor(activity ,R.color.three_rating));
		} else if (sellerRatings <= 4.5) {
			sellerRatingValue.setTextColor(ContextCompat.getColor(activity ,R.color.four_rating));
		} else{
			sellerRatingValue.setTextColor(ContextCompat.getColor(activity ,R.color.five_rating));
		}
		// An empty status hides only its label. statusValueText keeps whatever text it had before.
		if(!TextUtils.isEmpty(statusText)){
			statusValueText.setText(statusText);
		}
		else{
			statusLabelText.setVisibility(View.GONE);
		}
		statusDetailText.setText(statusDetail);
	}
	/**
	 * Reuses a child of the container that already carries this tag; otherwise it inflates a new
	 * card, adds it and tags it. The card starts GONE until bindData shows it. If no tagged view
	 * exists and activity is null, it returns null and currentView becomes null.
	 */
	public View getView(String tag) {
		View container = this.container.findViewWithTag(tag);
		if (container == null && activity != null) {
			container = activity.getLayoutInflater().inflate(R.layout.layout_widget_ratings_new_widget, null);
			this.container.addView(container);
			container.setTag(tag);
			container.setVisibility(View.GONE);
		}
		currentView = container;
		return container;
	}

	public void bindData(RatingsNewWidgetResponse ratingsNewWidgetResponse , View container, WidgetConfigResponse.Payload.WidgetConfig config) {

		// Runs before the payload checks, so views are bound and the sub header is filled even
		// when the method returns early below.
		bindViews();

		Resources resources = this.activity.getResources();
		String stringSubHeader = String.format(resources.getString(R.string.lastupdated), lastUpdatedText);
		String subString = resources.getString(R.string.last_updated_for_span);
		SpannableString spanLastUpdated = AppUtils.makeColorSpan(stringSubHeader, subString, lastUpdatedText, R.color.color_label);
		subHeader.setText(spanLastUpdated);
		// The "last updated" span is built and then hidden straight away, so it never shows unless
		// something else makes it visible.
		subHeader.setVisibility(View.GONE);


		RatingsNewWidgetResponse.Payload payload = ratingsNewWidgetResponse.getPayload();
		if (payload == null || activity == null) {
			return;
		}

		// Checked after bindViews, which does not use this parameter; only the visibility calls
		// below use it.
		if (container == null)
			return;

		if(config != null) {
			Logger.debug("Rating widget Position :: " + config.getPosition());
			String dialogHeader = config.getWidgetName();
			String dialogTexts = config.getHelpText();

			header.setText(AppUtils.valueOrNotApplicable(activity, dialogHeader));
			header.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
			header.setVisibility(View.VISIBLE);
		}

		container.setVisibility(View.VISIBLE);

		// Keys must be the strings "1" to "5". A key outside that range gives an index outside
		// 0..4 and throws. For example, {"1":2, "5":7} gives value [2,0,0,0,7], maxBarValue 7 and
		// ratingCount 9.
		HashMap<String, Integer> ratingsHistogram = payload.getRatingHistogram();
		int value[] = new int[5];
		int maxBarValue = 0;


		if(ratingsHistogram != null){
			int ratingCount = 0;
			for (Iterator<Map.Entry<String, Integer>> it = ratingsHistogram.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry<String, Integer> entry = it.next();
				Logger.debug("Key :: " + entry.getKey() + " Value :: " + entry.getValue());
				int index = Integer.parseInt(entry.getKey() + "")-1;
				value[index] = entry.getValue();
				ratingCount += entry.getValue();
				if(value[index] > maxBarValue)maxBarValue = value[index];
				// Removing each entry empties the response's own map. Binding the same response a
				// second time then finds a non-null but empty histogram and draws five zero bars.
				it.remove();
			}


			String totalRatingText = String.format(resources.getString(R.string.total_ratings), String.valueOf(ratingCount));

			setupChart(value, maxBarValue);
			chartLayout.setVisibility(View.VISIBLE);
			separatorView.setVisibility(View.VISIBLE);
			ratingChart.setVisibility(View.VISIBLE);
		}
		else {
			chartLayout.setVisibility(View.GONE);
			ratingChart.setVisibility(View.GONE);
			separatorView.setVisibility(View.GONE);
		}

		// The separator is hidden only when all three texts are empty. Nothing here makes it
		// visible again on a later bind.
		if(TextUtils.isEmpty(payload.getStatusText()) && TextUtils.isEmpty(payload.getStatusDetailsText()) && TextUtils.isEmpty(payload.getNoteText())){
			verticalSeparator.setVisibility(View.GONE);
		}

		noteText.setText("Note: " + payload.getNoteText());

		// applyStatus runs before the value text is set, so the colour and the text reflect the
		// same rating.
		Float sellerRatings = (payload.getSellerRating());
		applyStatus(sellerRatings, payload.getStatusText(), payload.getStatusDetailsText());
		sellerRatingValue.setText(AppUtils.valueOrNotApplicable(activity, String.valueOf(sellerRatings)));

	}
}
