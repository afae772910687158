package be.ac.ua.cloudexchange;

public class SpotAvgDayNightCSVHandler extends SpotAvgCSVHandler {

    public SpotAvgDayNightCSVHandler(String fileName) {
        super(fileName);
    }

    /**
     * The day runs from 06:00 to 18:00 UTC, the night from 18:00 to 06:00 the next morning.
     */
    @Override
    protected long periodStart(long time) {
        return time - Math.floorMod(time - DAY / 4, DAY / 2);
    }
}
