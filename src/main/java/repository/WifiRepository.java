package repository;

import android.net.wifi.WifiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wifi.WifiAccessPoint;

/**
 * The access points seen inside each location's geofence, by location id, for as long as the
 * process lives. ActiveMonitoringService skips a departure while the phone is on one of them.
 */
public class WifiRepository {
    private static final Map<Integer, List<WifiAccessPoint>> accessPoints = new HashMap<>();

    /**
     * An info without a BSSID (not connected) or one already stored adds nothing.
     */
    public static synchronized void saveAccessPoint(WifiInfo wifiInfo, int locationId) {
        String bssid = wifiInfo.getBSSID();
        if (bssid == null)
            return;
        List<WifiAccessPoint> list = accessPoints.get(locationId);
        if (list == null) {
            list = new ArrayList<>();
            accessPoints.put(locationId, list);
        }
        for (WifiAccessPoint accessPoint : list) {
            if (bssid.equalsIgnoreCase(accessPoint.bssid))
                return;
        }
        list.add(new WifiAccessPoint(bssid, wifiInfo.getSSID()));
    }

    public static synchronized List<WifiAccessPoint> getAccessPoints(int locationId) {
        List<WifiAccessPoint> list = accessPoints.get(locationId);
        return (list == null) ? new ArrayList<>() : new ArrayList<>(list);
    }
}
