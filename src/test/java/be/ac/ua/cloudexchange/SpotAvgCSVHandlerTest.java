/*
 * These tests write a small price CSV to a temporary folder and check the averages from both
 * handlers. Per UTC day is the base handler; day and night is the subclass. They also expect Main
 * to write a chart to the file name plus ".jpg" and "DN.jpg", and to throw when it cannot.
 */
package be.ac.ua.cloudexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Instant;
import java.util.List;

import javax.imageio.ImageIO;

import org.jfree.data.xy.XYSeries;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpotAvgCSVHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String writeCSV() throws IOException {
        File file = folder.newFile("prices.csv");
        // The rows mix Z, -0000 and +02:00 offsets and include a blank line; the +02:00 row is
        // 2010-03-12T23:00Z, so it counts toward the 12th.
        Files.write(file.toPath(), ("timestamp,instance type,product description,price\n"
                + "2010-03-12T10:00:00Z,m1.small,Linux/UNIX,0.1\n"
                + "2010-03-12T20:00:00-0000,m1.small,Linux/UNIX,0.2\n"
                + "\n"
                + "2010-03-13T01:00:00+02:00,m1.small,Linux/UNIX,0.6\n"
                + "2010-03-13T02:00:00Z,m1.small,Linux/UNIX,0.4\n"
                + "2010-03-12T10:00:00Z,c1.medium,Windows,1.0\n").getBytes());
        return file.getPath();
    }

    /* Parses the CSV, checks the series names and returns the m1.small series. */
    private XYSeries parseSmall(SpotAvgCSVHandler handler) {
        handler.parse();
        List<CSVDataSeries> series = handler.takeAvg();
        // c1.medium comes first because series are returned in name order.
        assertEquals(2, series.size());
        assertEquals("c1.medium Windows", series.get(0).toXYSeries().getKey());
        XYSeries small = series.get(1).toXYSeries();
        assertEquals("m1.small Linux/UNIX", small.getKey());
        assertEquals(2, small.getItemCount());
        return small;
    }

    private static void assertPoint(XYSeries series, int index, String start, double avg) {
        assertEquals(Instant.parse(start).toEpochMilli(), series.getX(index).longValue());
        assertEquals(avg, series.getY(index).doubleValue(), 1e-9);
    }

    @Test
    public void mainWritesBothCharts() throws IOException {
        String file = writeCSV();
        Main.main(new String[] { file });
        assertNotNull(ImageIO.read(new File(file + ".jpg")));
        assertNotNull(ImageIO.read(new File(file + "DN.jpg")));
    }

    @Test(expected = RuntimeException.class)
    public void mainFailsWhenChartCannotBeWritten() throws IOException {
        String file = writeCSV();
        // A directory at the chart path makes writing the first chart fail.
        new File(file + ".jpg").mkdir();
        Main.main(new String[] { file });
    }

    @Test
    public void averagesEachUTCDay() throws IOException {
        XYSeries small = parseSmall(new SpotAvgCSVHandler(writeCSV()));
        // The 12th holds 0.1, 0.2 and 0.6, which average 0.3; the 13th holds only 0.4 at 02:00Z.
        assertPoint(small, 0, "2010-03-12T00:00:00Z", 0.3);
        assertPoint(small, 1, "2010-03-13T00:00:00Z", 0.4);
    }

    @Test
    public void averagesEachDayAndNight() throws IOException {
        XYSeries small = parseSmall(new SpotAvgDayNightCSVHandler(writeCSV()));
        // 10:00Z alone falls in the 06:00 day; 20:00Z, 23:00Z and 02:00Z the next morning share
        // the 18:00 night, so (0.2+0.6+0.4)/3 = 0.4.
        assertPoint(small, 0, "2010-03-12T06:00:00Z", 0.1);
        assertPoint(small, 1, "2010-03-12T18:00:00Z", 0.4);
    }
}
