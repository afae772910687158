package be.ac.ua.cloudexchange;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SpotAvgCSVHandler {

    protected static final long DAY = 24 * 60 * 60 * 1000L;

    private String fFileName;

    /* series name -> period start -> { sum of prices, number of prices } */
    private Map<String, Map<Long, double[]>> fPrices = new TreeMap<String, Map<Long, double[]>>();

    public SpotAvgCSVHandler(String fileName) {
        this.fFileName = fileName;
    }

    /**
     * Reads "timestamp,instance type,product description,price" records, skipping the header
     * and blank lines; read failures are only printed.
     */
    public void parse() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
        try (BufferedReader reader = new BufferedReader(new FileReader(this.fFileName))) {
            reader.readLine(); // header
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty())
                    continue;
                String[] fields = line.split(",");
                long start = periodStart(format.parse(fields[0]).getTime());
                double[] sum = this.fPrices.computeIfAbsent(fields[1] + " " + fields[2], k -> new TreeMap<Long, double[]>())
                        .computeIfAbsent(start, k -> new double[2]);
                sum[0] += Double.parseDouble(fields[3]);
                sum[1]++;
            }
        } catch (IOException | ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the start of the period that holds the given time: here its UTC day.
     */
    protected long periodStart(long time) {
        return time - Math.floorMod(time, DAY);
    }

    /**
     * Returns one series per instance type and product description, in name order,
     * with the average price of each period.
     */
    public List<CSVDataSeries> takeAvg() {
        List<CSVDataSeries> result = new ArrayList<CSVDataSeries>();
        for (Map.Entry<String, Map<Long, double[]>> prices : this.fPrices.entrySet()) {
            CSVDataSeries series = new CSVDataSeries(prices.getKey());
            for (Map.Entry<Long, double[]> period : prices.getValue().entrySet())
                series.add(period.getKey(), period.getValue()[0] / period.getValue()[1]);
            result.add(series);
        }
        return result;
    }
}
