/*
 * Pulls readings of types 1, 2 and 3 for every device that is not deactivated, stores them through
 * ReadingRepository and announces them with ReadingEvent. fetchReadings first posts an event with
 * no payload when readings from the last day are already stored. It then fills a map from device
 * serial number to the types fetched and posts that map when it is non-empty. onDestroy re-arms a
 * one-minute alarm while the app is in the foreground.
 */
package is.torratia.canary.services.intent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ca.ReadingEvent;

import app.api.models.Device;

import app.model.Reading;
import app.model.ReadingResponse;

import app.api.ReadingApi;

import services.database.DeviceDatabase;
import di.ReadingRepository;

import is.torratia.canary.CanaryApplication;
import is.torratia.canary.util.AppLifecycle;
import is.torratia.canary.util.Clock;
import app.dialogs.EventBus;
import app.dialogs.FeatureFlags;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;

public class APIIntentServiceReading extends BaseAPIIntentService {

    public APIIntentServiceReading() {
        super("APIIntentServiceReading");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        super.onHandleIntent(intent);

        if (FeatureFlags.isEnabled()) {
            fetchReadings();
        }
    }

    private void fetchReadings() {

        // if readings of the last day are stored, announce them before fetching new ones
        Calendar lastDay = Clock.getCalendar();
        lastDay.add(Calendar.DATE, -1);
        final int dayCount = ReadingRepository.countReadings(lastDay.getTime().getTime(), 1) +
                ReadingRepository.countReadings(lastDay.getTime().getTime(), 2);
        // All three types are counted from the same cutoff. A null payload separates this early
        // announcement from the later one that carries the map.
        if (ReadingRepository.countReadings(lastDay.getTime().getTime(), 3) + dayCount > 0) {
            EventBus.post(new ReadingEvent(null));
        }

        // Each value lists, in fetch order, the types whose first page succeeded for that device;
        // for example, serial to [1, 3] if type 2 failed.
        HashMap<String, List<Integer>> res = new HashMap<>();

        fetchReadingsOfType(1, res);
        fetchReadingsOfType(2, res);
        fetchReadingsOfType(3, res);

        if (!res.isEmpty()) {
            EventBus.post(new ReadingEvent(res));
        }

    }

    private void fetchReadingsOfType(final int type, HashMap<String, List<Integer>> res) {

        if (res == null) {
            return;
        }

        for (Device device : DeviceDatabase.INSTANCE.getNotDeactivatedDevices(this)) {

            // The request start defaults to one day back on Clock's calendar, so a device with no
            // stored reading of this type gets its last day.
            Calendar from = Clock.getCalendar();
            from.add(Calendar.DATE, -1);
            Date newestTimestamp = from.getTime();

            final Reading latestReading = ReadingRepository.getLatest(device.resourceUri, type);

            if (latestReading != null) {

                final long generalInterval = TimeUnit.MINUTES.toMillis(10);

                if (new Date().getTime() - latestReading.getTimestamp().getTime() < generalInterval) {
                    // latest reading is less than 10 minutes old, skip this device
                    continue; // loop next device
                } else {
                    // Otherwise fetching resumes from the newest stored timestamp; for example, a
                    // reading from 25 minutes ago makes the request cover those 25 minutes.
                    newestTimestamp = latestReading.getTimestamp();
                }
            }

            ReadingResponse response = null;
            try {
                response = ReadingApi.getReadings(newestTimestamp, type, device.deviceId);
            } catch (RetrofitError e) {
                // A failed first page skips the device, so its serial gets no entry for this type.
                continue;
            }

            // store readings
            ReadingRepository.store(response.getReadings());

            List<Integer> resList = null;

            if(res.containsKey(device.serialNumber)){
                resList = res.get(device.serialNumber);
            }else{
                resList = new ArrayList<>();
            }

            resList.add(type);

            res.put(device.serialNumber, resList);


            // Later pages are followed through links.next and stored, but only the first page
            // decides whether the type is recorded in res.
            while (response.getLinks().next != null) {

                // fetch more readings

                try {
                    response = ReadingApi.getResource(response.getLinks().next);
                } catch (RetrofitError e) {
                    // A failed later page ends paging for this device only.
                    break;
                }

                ReadingRepository.store(response.getReadings());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!AppLifecycle.isBackgrounded() && FeatureFlags.isEnabled()) {
            scheduleFetch(60000);
        }
    }


    /**
     * The intent has no action or extras; the fixed request code lets cancelFetchAlarm match the
     * same PendingIntent.
     */
    public static PendingIntent getFetchPendingIntent() {
        final Intent intent = new Intent(appContext, APIIntentServiceReading.class);
        return PendingIntent.getService(CanaryApplication.getInstance(), 688403543, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void cancelFetchAlarm() {
        final AlarmManager alarmManager = (AlarmManager) CanaryApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(getFetchPendingIntent());
    }

    public static void scheduleFetch(final int time) {

        cancelFetchAlarm();

        scheduleAlarm(getFetchPendingIntent(), time);

    }

}
