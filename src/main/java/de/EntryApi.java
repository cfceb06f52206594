package de;

import app.dialogs.DateUtils;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import timeline.EntryFeed;

import java.util.Date;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * A location's timeline entries by offset paging (APIIntentServiceEntry): offset and limit pick the
 * page; a start time, the location mode's resource URI and the modified-since date narrow it (each
 * left out when null). Blocking; throws RetrofitError on failure.
 */
public class EntryApi {

    public interface EntryService {
        @GET("/timeline/entries/")
        EntryFeed fetchEntries(@Query("location") int locationId,
                               @Query("offset") int offset,
                               @Query("limit") int limit,
                               @Query(value = "start", encodeValue = false) String start,
                               @Query("location_mode") String locationMode,
                               @Query(value = "modified_since", encodeValue = false) String modifiedSince);
    }

    private static EntryFeed fetch(int locationId, int offset, int limit, String start, String mode, String since) {
        return RetroFitAdapterFactory.getAdapter(true).create(EntryService.class)
                .fetchEntries(locationId, offset, limit, start, mode, since);
    }

    private static String format(Date date) {
        return date == null ? null : DateUtils.formatDate(date);
    }

    /** Entries of the location from start on. */
    public static EntryFeed fetch(int locationId, int offset, int limit, Date start) {
        return fetch(locationId, offset, limit, format(start), null, null);
    }

    /** Entries of the location recorded in the given mode (its resource URI), from start on. */
    public static EntryFeed fetch(int locationId, int offset, int limit, String modeUri, Date start) {
        return fetch(locationId, offset, limit, format(start), modeUri, null);
    }

    /** All entries of the location, newest first. */
    public static EntryFeed fetch(int locationId, int offset, int limit) {
        return fetch(locationId, offset, limit, null, null, null);
    }

    /** Entries of the location modified since the date. */
    public static EntryFeed fetchSince(int locationId, int offset, int limit, Date since) {
        return fetch(locationId, offset, limit, null, null, format(since));
    }
}
