/*
 * Shows a full-screen line chart whose look, day range, brands and categories come from intent
 * extras. The presenter class is named in the extras and created by reflection. The chart and the
 * presenter are then linked to each other, and reloadWithDefaults runs. Three spinners change
 * days, brands and categories. Each change updates the chart's filter state and calls the
 * presenter's reload. The add/remove methods edit the chart's own brand and category lists in
 * place, so the presenter sees them on reload.
 */
package com.ixsavio.seller.catalog.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.adapter.FilterSpinnerAdapter2;
import com.ixsavio.seller.analytics.adapter.GraphFilterType;
import com.ixsavio.seller.analytics.util.AnalyticsTracker;
import com.ixsavio.seller.catalog.helper.CustomGraphMarker;
import com.ixsavio.uimodule.views.AnalyticsLineChart;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class LandscapeGraphActivity extends AppCompatActivity{
	
	AnalyticsLineChart chart;
	
	private AppFontTextView xLabelView;
	private AppFontTextView yLabelView;
	private AppFontTextView xValueView;
	private AppFontTextView yValueView;
	Spinner daysSpinner,brandSpinner,categorySpinner;
	/**
	 * Stays null if the GRAPH_PRESENTER class cannot be created; onCreate checks for null before
	 * linking it.
	 */
	BaseGraphPresenter graphPresenter;
	
	
	public LandscapeGraphActivity() {
	}
	
	/**
	 * Writes the axis labels, so the label views must be bound before this runs. Without extras
	 * the chart is returned unchanged and no presenter is created.
	 */
	private AnalyticsLineChart applyIntentExtras(AnalyticsLineChart chart) {
		ArrayList<String> defaultBrands = new ArrayList<String>();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String xlable = extras.getString("XLABLE", "");
			String yLable = extras.getString("YLABLE", "");
			
			xLabelView.setText(xlable);
			yLabelView.setText(yLable);
			
			int lineColor1 = extras.getInt("LINE_COLOR_1");
			int lineColor2 = extras.getInt("LINE_COLOR_2");
			// getBoolean defaults to false, so a missing IS_FILLED or LEGEND_ENABLED means
			// unfilled and no legend.
			Boolean isFilled = extras.getBoolean("IS_FILLED");
			Boolean legendEnabled = extras.getBoolean("LEGEND_ENABLED");
			String graphPresentor = extras.getString("GRAPH_PRESENTER");
			// A DAYS value of 0, which is also the default, leaves the days spinner on its prompt
			// entry.
			int days = extras.getInt("DAYS", 0);
			ArrayList<String> category = extras.getStringArrayList("CATEGORY");
			ArrayList<String> brands = extras.getStringArrayList("BRAND");
			chart.setIsFilled(isFilled);
			chart.setLineColor1(lineColor1);
			chart.setLineColor2(lineColor2);
			chart.setDays(days);
			chart.setCategories(category);
			chart.setLegendEnabled(legendEnabled);
			chart.setBrands(brands);
			if(legendEnabled)
				AnalyticsTracker.trackReturnsTrends();
			// The presenter class is named in the intent and created by reflection
			try {
				// The named class needs a public no-argument constructor. Every reflection failure
				// is only printed, which leaves graphPresenter null.
				graphPresenter = (BaseGraphPresenter) Class.forName(graphPresentor).getConstructor().newInstance();
				graphPresenter.setActivity(LandscapeGraphActivity.this);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			// If no category or brand list came with the intent, the presenter's full lists are
			// used as the active filters.
			if (chart.getCategory().isEmpty()) {
				chart.setCategories(graphPresenter.getSubCategories());
			}
			if(chart.getBrand().isEmpty()){
				chart.setBrands(graphPresenter.getBrands());
			}
		}
		return chart;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graph_landscape);
		chart = (AnalyticsLineChart) findViewById(R.id.analytic_line_chart);
		xLabelView = (AppFontTextView) findViewById(R.id.xlable);
		yLabelView = (AppFontTextView) findViewById(R.id.yLable);
		xValueView = (AppFontTextView) findViewById(R.id.xValue);
		yValueView = (AppFontTextView) findViewById(R.id.yValues);
		AppFontTextView zeroGraphView = (AppFontTextView) findViewById(R.id.zero_graph);
		brandSpinner=(Spinner)findViewById(R.id.brand_spinner);
		categorySpinner=(Spinner)findViewById(R.id.category_spinner);
		daysSpinner=(Spinner)findViewById(R.id.days_spinner);
		LinearLayout spinnersLayout = (LinearLayout)findViewById(R.id.spinners);
		LinearLayout xyValuesLayout = (LinearLayout)findViewById(R.id.xyvalues);
		// This must follow the findViewById calls, because applyIntentExtras writes to the label
		// views.
		chart = applyIntentExtras(chart);

		// The link runs both ways: the presenter holds the chart and the chart holds the
		// presenter. This happens before any spinner listener can call reload.
		if(graphPresenter!=null) {
			graphPresenter.setChart(chart);
			graphPresenter.getChart().setGraphPresentor(graphPresenter);
			graphPresenter.reloadWithDefaults();
		}
		daysSpinner.setPrompt(String.valueOf(chart.getDays()));

		ArrayAdapter adapter = new ArrayAdapter(this,R.layout.simple_spinner_item ,getResources().getStringArray(R.array.graph_day_filter_array));
		daysSpinner.setAdapter(adapter);
		if(chart.getDays() != 0) {
			// Preselects the entry by its label text; for example, DAYS of 15 looks up "15 Days"
			// in graph_day_filter_array.
			int pos = adapter.getPosition(chart.getDays()+" Days");
			daysSpinner.setSelection(pos);
		}
		daysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Clears the shown x/y values, because they may refer to a point that the reload
				// removes.
				setAxisValues("","");
				// Position 0 is the prompt entry and triggers no reload. Positions 1 to 4 map to
				// 7, 15, 30 and 90 days.
				if (position > 0 && graphPresenter != null) {
					if (position == 1) {
						chart.setDays(7);
						graphPresenter.reload();
					} else if (position == 2) {
						chart.setDays(15);
						graphPresenter.reload();
					} else if (position == 3) {
						chart.setDays(30);
						graphPresenter.reload();
					} else if (position == 4) {
						chart.setDays(90);
						graphPresenter.reload();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		List<String> list;
		// A prompt entry is inserted at index 0 of the returned list, so the first row of the
		// spinner is not a real brand.
		list = graphPresenter != null ? graphPresenter.getBrands() : null;
		if(list!=null) {
			list.add(0, getString(R.string.select_brand_graph));
			FilterSpinnerAdapter2 spinnerAdapter = new FilterSpinnerAdapter2(LandscapeGraphActivity.this,list,chart.getBrand() , GraphFilterType.BRAND, brandSpinner);
			brandSpinner.setAdapter(spinnerAdapter);
		}else{
			// INVISIBLE rather than GONE keeps the spinner's space in the layout.
			brandSpinner.setVisibility(View.INVISIBLE);
		}
		list = graphPresenter != null ? graphPresenter.getSubCategories() : null;
		if(list!=null) {
			list.add(0, getString(R.string.select_category_graph));
			FilterSpinnerAdapter2 spinnerAdapter = new FilterSpinnerAdapter2(LandscapeGraphActivity.this, list,chart.getCategory(), GraphFilterType.CATEGORY,categorySpinner);
			categorySpinner.setAdapter(spinnerAdapter);
		}else{
			categorySpinner.setVisibility(View.INVISIBLE);
		}
		CustomGraphMarker mv = new CustomGraphMarker(this, chart, R.layout.custom_marker_layout);
		chart.setMarkerView(mv);

		chart.getxLabels1();
		chart.getxLabels2();
		chart.getLineDataSet1();
		chart.getLineDataSet2();
		chart.getMaxinChart();

		// Turns on software rendering for the chart on API levels 11 to 17 only.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
					chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	public void setAxisValues(String x,String y){
		xValueView.setText(x);
		yValueView.setText(y);
	}
	void resetGraph(){
	}
	/**
	 * Duplicates are ignored, but the presenter reloads either way.
	 */
	public void addBrand(String brand){
		if(!chart.getBrand().contains(brand)) {
			chart.getBrand().add(brand);
		}
		graphPresenter.reload();
	}
	public void addCategory(String category){
		if(!chart.getCategory().contains(category)) {
			chart.getCategory().add(category);
		}
		graphPresenter.reload();
	}
	/**
	 * List.remove(Object) drops the first match; add keeps the list free of duplicates.
	 */
	public void removeBrand(String brand){
		if(chart.getBrand().contains(brand)) {
			chart.getBrand().remove(brand);
		}
		graphPresenter.reload();
	}
	public void removeCategory(String category){
		if(chart.getCategory().contains(category)) {
			chart.getCategory().remove(category);
		}
		graphPresenter.reload();
	}
}
