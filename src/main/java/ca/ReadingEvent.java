package ca;

import java.util.HashMap;
import java.util.List;

/** New readings: device serial number → the reading types fetched; null announces stored ones. */
public class ReadingEvent {
    public final HashMap<String, List<Integer>> readings;

    public ReadingEvent(HashMap<String, List<Integer>> readings) {
        this.readings = readings;
    }
}
