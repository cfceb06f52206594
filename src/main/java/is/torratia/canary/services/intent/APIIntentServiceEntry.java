/*
 * Fetches entry pages for each stored location from EntryApi, saves them through
 * EntryDatabaseService and posts one EntryEvent per location saying whether anything new arrived.
 * Both startFetch and the alarm from scheduleFetch send an ENTRY_FETCH intent. onHandleIntent
 * reads limit, mode and type from that intent and hands each location to the recursive
 * fetchAndStore. FetchState is a process-wide singleton: fetching goes true at the start and false
 * after all locations finish, and mode records the last mode passed in. Whenever the service is
 * destroyed while the app is in the foreground, it re-arms a one-minute alarm.
 */
package is.torratia.canary.services.intent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ca.EntryEvent;

import timeline.EntryFeed;

import app.mode.LocationMode;

import app.api.model.LocationModel;

import de.EntryApi;
import app.api.ModeApi;

import di.EntryStore;
import services.database.EntryDatabaseService;
import services.database.LocationDao;
import services.database.ModeDatabaseService;

import is.torratia.canary.CanaryApplication;
import is.torratia.canary.util.AppLifecycle;
import app.dialogs.EventBus;
import app.dialogs.FeatureFlags;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;

public class APIIntentServiceEntry extends BaseAPIIntentService {

    public static enum FetchState {

        INSTANCE;

        private boolean fetching = false;
        private int mode = 1;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public boolean isFetching() {
            return fetching;
        }

        public void setFetching(final boolean fetching) {
            this.fetching = fetching;
        }

    }

    private static final String ACTION_ENTRY_FETCH = "is.torratia.canary.services.action.ENTRY_FETCH";
    private static final String EXTRA_LIMIT = "is.torratia.canary.services.extra.LIMIT";
    private static final String EXTRA_GETALLENTRIES = "is.torratia.canary.services.extra.GETALLENTRIES";
    private static final String EXTRA_TYPE = "is.torratia.canary.services.extra.TYPE";
    private static final String EXTRA_LOCATION = "is.torratia.canary.services.extra.Location";

    /**
     * Paging offset for the location being processed. It is reset to 0 per location, set from
     * EntryStore.getOffset in mode 0, and advanced by each page's item count, so a recursive call
     * continues where the previous page ended.
     */
    private int fetchedCount = 0;

    private static Intent buildFetchIntent(final int limit, final int type, final int locationid, final int getAllEntries) {

        final Intent result = new Intent(appContext, APIIntentServiceEntry.class);

        result.setAction(ACTION_ENTRY_FETCH);
        result.putExtra(EXTRA_LIMIT, limit);
        result.putExtra(EXTRA_GETALLENTRIES, getAllEntries);
        result.putExtra(EXTRA_TYPE, type);
        result.putExtra(EXTRA_LOCATION, locationid);

        return result;

    }

    public APIIntentServiceEntry() {
        super("APIIntentServiceEntry");
    }

    /**
     * Sets fetching before the service starts, so anyone polling FetchState sees it at once. Limit
     * 10 and getall 0 select mode 0 in fetchAndStore.
     */
    public static void startFetch(final int locationId, final int type) {

        FetchState.INSTANCE.setFetching(true);

        final Intent intent = buildFetchIntent(10, type, locationId, 0);
        appContext.startService(intent);

    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        super.onHandleIntent(intent);

        if (FeatureFlags.isEnabled()) {

            FetchState.INSTANCE.setFetching(true);

            // A missing extra falls back to a default: limit 0, mode 1, type 1. The alarm intent
            // sets only getall to 1, so an alarm run uses mode 1, limit 0 and type 1.
            if (intent != null && ACTION_ENTRY_FETCH.equals(intent.getAction())) {
                final int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
                final int getalldata = intent.getIntExtra(EXTRA_GETALLENTRIES, 1);
                final int type = intent.getIntExtra(EXTRA_TYPE, 1);

                for (final LocationModel location : LocationDao.findAll()) {

                    fetchedCount = 0;

                    final boolean gotNewEntries = fetchAndStore(location.getId(), limit, getalldata, type);
                    EventBus.post(new EntryEvent(gotNewEntries, location.getId()));

                }
            }

            FetchState.INSTANCE.setFetching(false);
        }
    }

    /**
     * Fetch entries from API and store them locally
     *
     * @param locationId Location to retrieve entries from
     * @param limit      Maximum number of entries to fetch
     * @param mode       Recursive mode, whether to go back in time or forwards
     * @param type       Type of entry
     * @return If new entries were fetched or not
     */
    private boolean fetchAndStore(final int locationId, final int limit, final int mode, final int type) {

        EntryFeed result = null;
        FetchState.INSTANCE.setMode(mode);

        final Date timestamp = EntryDatabaseService.getLastModifiedDate(this, locationId);

        // Starts true when EntryStore already counts stored entries newer than the last-modified
        // date, so the method can return true even when this call fetches nothing.
        boolean gotNewItems = EntryStore.countSince(timestamp, locationId) > 0;

        try {

            switch (mode) {

                // Mode 0 pages from the stored offset for this type. Types 1 and 2 pass the
                // last-modified timestamp and type 3 does not; any other type returns before any
                // network call.
                case 0:

                    fetchedCount = EntryStore.getOffset(type, locationId);

                    switch (type) {
                        case 1:

                            result = EntryApi.fetch(locationId, fetchedCount, limit, timestamp);
                            break;
                        case 2:

                            if (ModeDatabaseService.INSTANCE.getModes(this).isEmpty()) {
                                // no modes stored yet, fetch them with the home data
                                ModeApi.loadMode(this);
                            }

                            final LocationMode awayMode = ModeDatabaseService.INSTANCE.getMode(2);
                            result = EntryApi.fetch(locationId, fetchedCount, limit, awayMode.resourceUri, timestamp);

                            break;
                        case 3:
                            result = EntryApi.fetch(locationId, fetchedCount, limit);
                            break;
                        default:
                            return gotNewItems;
                    }
                    break;

                // Mode 1 pages forward from a freshly read last-modified date with limit 0. With
                // no date, the short-circuit || below returns directly, skipping the saving and
                // paging steps.
                case 1:

                    final Date date = EntryDatabaseService.getLastModifiedDate(this, locationId);

                    if (date != null) {
                        result = EntryApi.fetchSince(locationId, fetchedCount, 0, date);
                    } else {

                        fetchedCount = 0;
                        // nothing stored yet, fetch the types in turn until one returns new entries

                        if (!(fetchAndStore(locationId, 10, 0, 1)
                                || fetchAndStore(locationId, 10, 0, 3)
                                || fetchAndStore(locationId, 10, 0, 2))) {

                            return false;

                        } else {
                            return true;

                        }
                    }

                    break;

                default:
                    return gotNewItems;
            }

            // A null items list counts as 0. Every path reaching here has set result, because each
            // other branch returns.
            final int currentSize = result.items == null ? 0 : result.items.size();

            gotNewItems = gotNewItems || currentSize > 0;

            fetchedCount += currentSize;
            final List entries = result.items;

            if (currentSize > 0) {

                if (mode == 1) {
                    Collections.sort(entries, new EntryComparator(this));
                }

                EntryDatabaseService.saveEntries(this, entries, type);
            }

            // In mode 0, a short page marks the type's totals complete: with limit 10, a page of 7
            // passes true and a page of 10 passes false. Mode 1 instead follows meta.next
            // recursively, using the advanced fetchedCount as the next offset.
            if (mode == 0) {

                if (currentSize < limit) {
                    EntryDatabaseService.updateLocationTotals(locationId, type, true);
                } else {
                    EntryDatabaseService.updateLocationTotals(locationId, type, false);
                }

            } else {

                if (result.meta.next != null) {
                    gotNewItems = fetchAndStore(locationId, limit, mode, type) || gotNewItems;
                }

            }

            // After either mode, types 3 and 2 each get a first 10-item mode 0 fetch when
            // EntryStore's missing count is 0 and no entries of that type are stored. Their
            // results do not change the return value.
            if (EntryStore.getMissingType3(locationId) == 0 && !EntryDatabaseService.hasLocationEntries(this, locationId, 3)) {
                fetchAndStore(locationId, 10, 0, 3);
            }

            if (EntryStore.getMissingType2(locationId) == 0 && !EntryDatabaseService.hasLocationEntries(this, locationId, 2)) {
                fetchAndStore(locationId, 10, 0, 2);
            }

        } catch (RetrofitError e) {
            // A network error ends this level only; gotNewItems keeps whatever it held before the
            // failure.
            e.printStackTrace();
        }

        return gotNewItems;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Re-arms the fetch 60000 ms after each run. scheduleFetch cancels the old alarm first, so
        // at most one stays pending.
        if (!AppLifecycle.isBackgrounded() && FeatureFlags.isEnabled()) {
            scheduleFetch(60000);
        }

    }

    /**
     * Building the same action, extra and request code with FLAG_UPDATE_CURRENT each time yields a
     * matching PendingIntent, which is what lets cancelFetchAlarm remove the pending alarm.
     */
    public static PendingIntent getFetchPendingIntent() {
        final Intent intent = new Intent(CanaryApplication.getInstance(), APIIntentServiceEntry.class);
        intent.setAction(ACTION_ENTRY_FETCH);
        intent.putExtra(EXTRA_GETALLENTRIES, 1);
        return PendingIntent.getService(CanaryApplication.getInstance(), -1182649228, intent, PendingIntent.FLAG_UPDATE_CURRENT);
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
