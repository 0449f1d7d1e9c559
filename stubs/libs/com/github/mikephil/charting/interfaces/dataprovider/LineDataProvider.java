// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): charts drawn on a Canvas in plain onDraw.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

/** What a LineChartRenderer reads from its chart. */
public interface LineDataProvider extends ChartInterface {
    LineData getLineData();

    Transformer getTransformer(YAxis.AxisDependency axis);
}
