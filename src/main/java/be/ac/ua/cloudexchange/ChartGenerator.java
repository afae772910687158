/*
 * Builds a step chart from a list of series and saves it as a JPEG. All series go into one
 * collection, so they share the same axes and appear in one picture, each listed in the legend.
 */
package be.ac.ua.cloudexchange;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeriesCollection;

public class ChartGenerator {


    public static void createXYChart(String fileName, List<CSVDataSeries> series) {

        final XYSeriesCollection xySeriesCollection = new XYSeriesCollection();
        for (CSVDataSeries xySeries : series)
            xySeriesCollection.addSeries(xySeries.toXYSeries());

        // Legend is on; tooltips and URLs are off, since the output is a static image.
        JFreeChart chart = ChartFactory.createXYStepChart("Average spot price over time", "Time", "Avg Price", xySeriesCollection, PlotOrientation.VERTICAL, true, false, false);

        // The range axis holds the price, so ticks fall every 0.1 price units.
        final ValueAxis axis = chart.getXYPlot().getRangeAxis();
        ((NumberAxis)axis).setTickUnit(new NumberTickUnit(0.1));

        try {
            // The caller passes the name without extension; write failures stop the run.
            ChartUtilities.saveChartAsJPEG(new File(fileName + ".jpg"), chart, 600, 200);
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

}
