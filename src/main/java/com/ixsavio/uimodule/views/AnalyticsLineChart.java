/*
 * Draws up to two line series on an MPAndroidChart chart, such as a current period and a following
 * one, with colours, fill and legend read from XML attributes. Most setters store their value and
 * then rerun applyChartStyle. That method rebuilds the LineData from the stored sets and labels,
 * restyles the axes and description, sets touch behaviour and hands the data to the chart with a
 * fresh one-second animation. Widget mode disables drag and zoom and sends taps to
 * openLandscapeGraph, while full mode allows both and reports flings through notifyActivity.
 * X-axis labels come from xLabels1, reformatted as day and month.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.ixsavio.seller.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsLineChart extends BarLineChartBase<LineData>  implements LineDataProvider,View.OnDragListener,OnChartGestureListener {

	/**
	 * First series; it is drawn only when xLabels1 is non-empty.
	 */
	private LineDataSet lineDataSet1;
	private int lineColor1;
	private int lineColor2;
	private ArrayList<String> xLabels1;
	private ArrayList<String> xLabels2;
	private Boolean isFilled = false;
	private List<String> categories = new ArrayList<String>();
	/**
	 * Second series; it is drawn only together with the first and only when xLabels2 is non-empty.
	 */
	private LineDataSet lineDataSet2;
	private List<String> brands = new ArrayList<String>();
	/**
	 * Fill opacity out of 255 for both series; 150 is about 59%.
	 */
	int fillAlpha = 150;
	float valueTextSize = (float) 0;
	Boolean legendEnabled = false;
	ChartActionListener graphPresentor;
	/**
	 * Top value of the data; the left axis is extended 10 above it.
	 */
	private int maxInChart;
	private String xLabel = null;
	private String yLabel = null;
	/**
	 * Day count for the description; it is read only when applyChartStyle runs, so setDays must
	 * come before a call that restyles.
	 */
	private int days;
	boolean isWidgetGraph;

	/**
	 * Only the two-argument constructor calls this; missing colours fall back to 0, which is fully
	 * transparent. The TypedArray is recycled in finally, so it is released even if a read throws.
	 */
	private void readAttributes(AttributeSet attrs) {
		TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AnalyticsLineChart, 0, 0);
		try {
			lineColor1 = a.getColor(R.styleable.AnalyticsLineChart_lineColorChart_one, 0);
			lineColor2 = a.getColor(R.styleable.AnalyticsLineChart_lineColorChart_two, 0);
			xLabel = a.getString(R.styleable.AnalyticsLineChart_xLabelChart);
			yLabel = a.getString(R.styleable.AnalyticsLineChart_yLabelChart);
			isWidgetGraph = a.getBoolean(R.styleable.AnalyticsLineChart_isWidgetGraph,false);
			// isFilled defaults to false and is read from XML only here. A chart built with the
			// one- or three-argument constructor keeps that default unless setIsFilled is called.
			isFilled = a.getBoolean(R.styleable.AnalyticsLineChart_isFilled, false);
			legendEnabled = a.getBoolean(R.styleable.AnalyticsLineChart_legendEnabled, false);
		} finally {
			a.recycle();
		}
	}

	/**
	 * Returning true keeps this view receiving drag-and-drop events after a drag starts; the
	 * events themselves are ignored.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		return true;
	}

	@Override
	protected void calcMinMax() {
		super.calcMinMax();
	}

	/**
	 * Stores both series, both label lists and the maximum, then restyles once, so all values take
	 * effect together instead of one rebuild per setter.
	 */
	public void setChartData(LineDataSet curLineDataSet, LineDataSet nextLineDataSet, ArrayList<String> currentLabels,
			ArrayList<String> nextLabels, int maxInChart) {
		this.lineDataSet1 = curLineDataSet;
		this.lineDataSet2 = nextLineDataSet;
		this.xLabels1 = currentLabels;
		this.xLabels2 = nextLabels;
		this.maxInChart = maxInChart;

		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);

	}

	/**
	 * Installs the line renderer that draws mData, with this view as its LineDataProvider;
	 * onDetachedFromWindow releases its bitmap.
	 */
	@Override
	protected void init() {
		super.init();
		mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
	}

	@Override
	public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	@Override
	public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	@Override
	public void onChartLongPressed(MotionEvent me) {

	}

	@Override
	public void onChartDoubleTapped(MotionEvent me) {

	}

	/**
	 * A fling notifies the presenter; nothing happens when no presenter is set.
	 */
	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
		if (graphPresentor != null) {
			graphPresentor.notifyActivity();
		}

	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {

	}

	/**
	 * Skips readAttributes and styling, so colours stay 0 and fill and legend stay off until their
	 * setters run.
	 */
	public AnalyticsLineChart(Context context) {
		super(context);
	}

	/**
	 * Reads the XML attributes and styles the chart with no data yet, so axes, description and
	 * touch settings are in place before setChartData.
	 */
	public AnalyticsLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	/**
	 * Skips readAttributes and styling, like the one-argument constructor.
	 */
	public AnalyticsLineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Builds a new LineData on each call and passes it to setData at the end; with no first series
	 * or empty currentLabels, the chart gets null data.
	 */
	public void applyChartStyle(Context context, ArrayList<String> currentLabels, ArrayList<String> nextLabels,
			AnalyticsLineChart lineChart, int maxInChart, LineDataSet lineDataSet1, LineDataSet lineDataSet2,
			int lineColor1, int lineColor2) {

		LineData lineData = null;

		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

		// The second series is only considered inside this block, so it never appears alone.
		if (lineDataSet1 != null && currentLabels != null && !currentLabels.isEmpty()) {
			lineDataSet1.setColor(lineColor1);
			lineDataSet1.setValueTextSize(valueTextSize);
			if (isFilled) {
				lineDataSet1.setDrawFilled(true);
				lineDataSet1.setFillColor(lineColor1);

			} else {
				lineDataSet1.setDrawFilled(false);
			}

			lineDataSet1.setCircleRadius(3);
			lineDataSet1.setFillAlpha(fillAlpha);
			lineDataSet1.setCircleColor(lineColor1);
			ContextCompat.getColor(context, android.R.color.white);

			sets.add(lineDataSet1);
			lineData = new LineData(lineDataSet1);

			if (lineDataSet2 != null && nextLabels != null && !nextLabels.isEmpty()) {
				lineDataSet2.setColor(lineColor2);

				lineDataSet2.setFillColor(lineColor2);
				lineDataSet2.setValueTextSize(valueTextSize);
				// When isFilled is false, the second series' fill flag is left as it was.
				if (isFilled) {
					lineDataSet2.setDrawFilled(true);
				}

				lineDataSet2.setCircleRadius(3);
				lineDataSet2.setFillAlpha(fillAlpha);
				lineDataSet2.setCircleColor(lineColor2);
				sets.add(lineDataSet2);
				lineData = new LineData(lineDataSet1, lineDataSet2);
			}
		}

		lineChart.setAutoScaleMinMaxEnabled(true);
		lineChart.setDrawGridBackground(false);

		lineChart.setDoubleTapToZoomEnabled(false);

		Description description = new Description();

		// Example: widget mode always shows "7 Days"; otherwise, 30 days gives "30 Days" and 0
		// gives an empty description.
		if (isWidgetGraph) {
			description.setText("7 Days");
		} else {
			if (getDays() != 0) {
				description.setText(getDays() + " Days");
			} else {
				description.setText("");
			}
		}

		lineChart.setDescription(description);

		lineChart.getLegend().setEnabled(legendEnabled);

		lineChart.setExtraLeftOffset(5);
		lineChart.setExtraRightOffset(20);
		lineChart.setExtraTopOffset(15);
		lineChart.setExtraBottomOffset(10);

		lineChart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

		if (isWidgetGraph) {
			// The listener stays attached if isWidgetGraph is later turned off, so it checks the
			// flag again before opening the landscape graph.
			lineChart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isWidgetGraph && graphPresentor != null) {
						graphPresentor.openLandscapeGraph();
					}
				}
			});
		}

		lineChart.setTouchEnabled(true);
		lineChart.setOnChartGestureListener(this);

		if (!isWidgetGraph) {
			lineChart.setDragEnabled(true);
			lineChart.setOnDragListener(this);
			lineChart.setScaleEnabled(true);
			lineChart.setPinchZoom(true);
		} else {
			lineChart.setDragEnabled(false);
			lineChart.setScaleEnabled(false);
			lineChart.setPinchZoom(false);
		}

		// x-axis
		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setEnabled(true);
		xAxis.setDrawGridLines(true);
		xAxis.setGridColor(ContextCompat.getColor(context, R.color.light_grey));
		xAxis.setDrawAxisLine(true);
		xAxis.setTextColor(ContextCompat.getColor(context, R.color.graph_color));
		xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.graph_color));
		xAxis.setValueFormatter(xAxisFormatter);
		xAxis.setGranularity(1.0f);

		// y-axis
		YAxis leftAxis = lineChart.getAxisLeft();
		leftAxis.setEnabled(true);
		leftAxis.setDrawAxisLine(true);
		leftAxis.setDrawGridLines(true);
		// Example: maxInChart 40 puts the axis top at 50; with maxInChart still 0 it is 10.
		leftAxis.setAxisMaximum(maxInChart + 10);
		leftAxis.setTextColor(ContextCompat.getColor(context, R.color.graph_color));
		leftAxis.setGridColor(ContextCompat.getColor(context, R.color.light_grey));
		leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.graph_color));

		// right y-axis
		YAxis rightAxis = lineChart.getAxisRight();
		rightAxis.setEnabled(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setTextColor(ContextCompat.getColor(context, R.color.graph_color));
		rightAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.graph_color));

		// Every call of this method replays the one-second animation along the x axis.
		lineChart.animateX(1000, Easing.EasingOption.Linear);

		lineChart.setData(lineData);

	}

	/**
	 * The axis value is an index into xLabels1. Each label must have at least five characters: the
	 * first five are dropped, and the rest is parsed as MM-dd and reformatted as dd MMM, so a
	 * yyyy-MM-dd label becomes day and short month name. A label that fails to parse keeps its cut
	 * text. All labels are reparsed on every call.
	 */
	IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			ArrayList<String> axisLabels = new ArrayList<String>();
			axisLabels.addAll(xLabels1);
			SimpleDateFormat targetSdf = new SimpleDateFormat("dd MMM");
			targetSdf.setLenient(false);
			SimpleDateFormat sourseSdf = new SimpleDateFormat("MM-dd");
			sourseSdf.setLenient(false);
			String dateToSet = "";
			for (int i = 0; i < axisLabels.size(); i++) {
				dateToSet = axisLabels.get(i).substring(5, axisLabels.get(i).length());
				try {
					dateToSet = targetSdf.format(sourseSdf.parse(dateToSet));
					axisLabels.set(i, dateToSet);
				} catch (ParseException e) {

					e.printStackTrace();
				}
			}
			// The cast truncates, so 2.7 reads label 2 and −0.5 reads label 0; values at or below
			// −1 or past the last label give an empty string.
			if (value > -1 && value < xLabels1.size()) {
				return axisLabels.get((int) (value));
			} else {
				return "";
			}
		}
	};

	public LineDataSet getLineDataSet1() {
		return lineDataSet1;
	}

	/**
	 * The series, label, colour, fill, legend and maximum setters each restyle the whole chart, so
	 * calling several in a row rebuilds and animates once per call.
	 */
	public void setLineDataSet1(LineDataSet lineDataSet1) {
		this.lineDataSet1 = lineDataSet1;

		this.invalidate();
		this.requestLayout();
		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	public LineDataSet getLineDataSet2() {
		return lineDataSet2;
	}

	public void setLineDataSet2(LineDataSet lineDataSet2) {
		this.lineDataSet2 = lineDataSet2;
		this.invalidate();
		this.requestLayout();

		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	public int getLineColor1() {
		return lineColor1;
	}

	public void setLineColor1(int lineColor1) {

		this.lineColor1 = lineColor1;

		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	public int getLineColor2() {
		return lineColor2;
	}

	public void setLineColor2(int lineColor2) {

		this.lineColor2 = lineColor2;

		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	public ArrayList<String> getxLabels1() {
		return xLabels1;
	}

	public void setxLabels1(ArrayList<String> xLabels1) {
		this.xLabels1 = xLabels1;
		this.invalidate();
		this.requestLayout();

		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	public ArrayList<String> getxLabels2() {
		return xLabels2;
	}

	public void setxLabels2(ArrayList<String> xLabels2) {
		this.xLabels2 = xLabels2;
		this.invalidate();
		this.requestLayout();

		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	public Boolean getIsFilled() {
		return isFilled;
	}

	public void setIsFilled(Boolean isFilled) {
		this.isFilled = isFilled;

		this.invalidate();
		this.requestLayout();
		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	public List<String> getBrand() {

		return brands;

	}

	public List<String> getCategory() {

		return categories;
	}

	public Boolean getLegendEnabled() {
		return legendEnabled;
	}

	public void setLegendEnabled(Boolean legendEnabled) {

		this.legendEnabled = legendEnabled;
		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	/**
	 * Stored only; brands, categories and the axis label texts do not restyle the chart.
	 */
	public void setBrands(List<String> brands) {
		this.brands = brands;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public String getxLabel() {
		return xLabel;
	}

	public void setxLabel(String xLabel) {
		this.xLabel = xLabel;
	}

	public String getyLabel() {
		return yLabel;
	}

	public void setyLabel(String yLabel) {
		this.yLabel = yLabel;
	}

	public int getMaxinChart() {
		return maxInChart;
	}

	public void setMaxinChart(int maxInChart) {

		this.maxInChart = maxInChart;
		this.maxInChart = maxInChart;
		applyChartStyle(getContext(), this.xLabels1, this.xLabels2, this, this.maxInChart, this.lineDataSet1,
				this.lineDataSet2, lineColor1, lineColor2);
	}

	public int getDays() {
		return days;
	}

	/**
	 * Does not restyle; the new count shows after the next call that runs applyChartStyle.
	 */
	public void setDays(int days) {
		this.days = days;
	}

	public ChartActionListener getGraphPresentor() {
		return graphPresentor;
	}

	/**
	 * Receives fling and tap callbacks; each use checks for null, so leaving it unset silences
	 * them.
	 */
	public void setGraphPresentor(ChartActionListener presentor) {
		graphPresentor = presentor;
	}

	/**
	 * The renderer reads the current data through this LineDataProvider method.
	 */
	@Override
	public LineData getLineData() {
		return mData;
	}

	/**
	 * Does not restyle: set the mode before setChartData or another restyling setter so the touch,
	 * description and click handling match it.
	 */
	public void setIsWidgetGraph(boolean isWidgetGraph) {
		this.isWidgetGraph = isWidgetGraph;
	}

	public boolean isWidgetGraph() {
		return isWidgetGraph;
	}

	/**
	 * Opens the landscape graph only in widget mode and only when a presenter is set, the same
	 * rule the click listener applies.
	 */
	@Override
	public void onChartSingleTapped(MotionEvent e) {
		if(isWidgetGraph){
			if(graphPresentor!=null){
				graphPresentor.openLandscapeGraph();
			}
		}
		
	}

	/**
	 * Releases the line renderer's bitmap before the base class detaches the view.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (mRenderer != null && mRenderer instanceof LineChartRenderer) {
			((LineChartRenderer) mRenderer).releaseBitmap();
		}
		super.onDetachedFromWindow();
	}

}
