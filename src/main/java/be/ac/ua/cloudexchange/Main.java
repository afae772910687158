/*
 * Reads one CSV path and makes two charts from it: a per-day average chart and a day/night average
 * chart. Each pass builds its own handler, calls parse then takeAvg on it, and passes the
 * resulting series to ChartGenerator.
 */
package be.ac.ua.cloudexchange;

import java.util.List;

public class Main {


    public static void main(String[] args) {

        /* check args */
        if (args.length != 1) {
            System.err.println("usage Main <input CSV file>");
            // Stops the run before args[0] is read.
            System.exit(0);
        }

        /* get file name */
        String inputFile = args[0];

        /* parse the file */
        System.out.println("Parsing input file [" + inputFile + "]");
        SpotAvgCSVHandler handler = new SpotAvgCSVHandler(inputFile);
        handler.parse();

        /* take the avg */
        System.out.println("Calculating average spot price of each day");
        List<CSVDataSeries> series = handler.takeAvg();

        /* create chart */
        System.out.println("Creating average spot price graph [" + inputFile + ".jpg]");
        // The image name is the input path plus ".jpg", e.g. prices.csv gives prices.csv.jpg.
        ChartGenerator.createXYChart(inputFile, series);

        /* parse the file */
        System.out.println("Parsing input file [" + inputFile + "]");
        // The same file is parsed again by a separate handler.
        SpotAvgDayNightCSVHandler handlerDN = new SpotAvgDayNightCSVHandler(inputFile);
        handlerDN.parse();

        /* take the avg */
        System.out.println("Calculating average spot price for each day/night");
        List<CSVDataSeries> seriesDN = handlerDN.takeAvg();

        /* create chart */
        System.out.println("Creating average spot price per day/night graph [" + inputFile + "DN.jpg]");
        // The "DN" suffix keeps the first image from being overwritten, e.g. prices.csvDN.jpg.
        ChartGenerator.createXYChart(inputFile + "DN", seriesDN);

        System.out.println("Terminated.");
    }
}
