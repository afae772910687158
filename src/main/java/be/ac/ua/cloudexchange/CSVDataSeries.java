/*
 * Wraps a JFreeChart XYSeries so samples are added as (time, value) pairs and later handed to a
 * chart.
 */
package be.ac.ua.cloudexchange;

import org.jfree.data.xy.XYSeries;

public class CSVDataSeries {


    private XYSeries fSeries;

    public CSVDataSeries(String name) {
        this.fSeries = new XYSeries(name);
    }

    public XYSeries toXYSeries() {
        return this.fSeries;
    }

    public void add(long time, double value) {
        this.fSeries.add(time, value);
    }
}
