/*
 * Client for the timeline service: paged entry feeds (all, modified, bookmarked) over a date
 * range, single entries, tag and bookmark updates, video exports and thumbnails. Feed requests
 * carry a versioned Accept header. Their start and end are dates formatted by DateUtils and sent
 * without URL encoding. Paging uses a limit plus a pageToken string passed through unchanged. The
 * synchronous methods block and throw RetrofitError; the rest deliver results to a Callback.
 */
package app.api;

import app.dialogs.DateUtils;
import app.model.clip.VideoClip;
import app.thumbnail.Thumbnail;
import app.api.models.Entry;
import timeline.EntryFeed;
import timeline.EntryPatch;
import timeline.EntryStatePatch;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.PATCH;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public class TimelineApi {

    public interface TimelineService {

        /**
         * Fetch feed of timeline entries in the specified time range.
         */
        @Headers("Accept: application/vnd.canary.v2+json")
        @GET("/timeline/feeds/{location}")
        EntryFeed fetchFeed(@Path("location") int locationId,
                            @Query(value = "start", encodeValue = false) String start,
                            @Query(value = "end", encodeValue = false) String end,
                            @Query(value = "limit") int limit,
                            @Query(value = "pageToken")String pageToken);

        /**
         * Fetch a timeline entry with the given id.
         */
        @GET("/timeline/entries/{id}")
        void fetchEntry(@Path("id") String entryId, Callback<Entry> callback);

        /**
         * Fetch feed of modified timeline entries in the specified time range.
         */
        @Headers("Accept: application/vnd.canary.v2+json")
        @GET("/timeline/feeds/{location}/modified")
        void fetchModifiedFeedAsync(@Path("location") int locationId,
                                      @Query(value = "start", encodeValue = false) String start,
                                      @Query(value = "end", encodeValue = false) String end,
                                      @Query(value = "limit") int limit,
                                      @Query(value = "pageToken")String pageToken,
                                      Callback<EntryFeed> callback);

        /**
         * Fetch feed of modified timeline entries in the specified time range.
         */
        @Headers("Accept: application/vnd.canary.v2+json")
        @GET("/timeline/feeds/{location}/modified")
        EntryFeed fetchModifiedFeed(@Path("location") int locationId,
                                    @Query(value = "start", encodeValue = false) String start,
                                    @Query(value = "end", encodeValue = false) String end,
                                    @Query(value = "limit") int limit,
                                    @Query(value = "pageToken")String pageToken);

        /**
         * Fetch feed of bookmarked timeline entries in the specified time range.
         */
        @Headers("Accept: application/vnd.canary.v2+json")
        @GET("/timeline/feeds/{location}/bookmarks")
        EntryFeed fetchBookmarks(@Path("location") int locationId,
                                 @Query(value = "start", encodeValue = false) String start,
                                 @Query(value = "end", encodeValue = false) String end,
                                 @Query(value = "limit") int limit,
                                 @Query(value = "pageToken")String pageToken);

        /**
         * Entries are addressed by string ids, while the feeds take the location as an int path
         * segment.
         */
        @DELETE("/timeline/entries/{id}")
        void deleteEntry(@Path("id") String uuid, Callback<Void> callback);

        /**
         * patchEntry and patchEntryState share one URL. The body type decides whether tags or the
         * bookmark state change, and both return the updated Entry.
         */
        @PATCH("/timeline/entries/{id}")
        void patchEntry(@Path("id") String uuid, @Body EntryPatch
                entryPatch, Callback<Entry> callback);

        @PATCH("/timeline/entries/{id}")
        void patchEntryState(@Path("id") String uuid, @Body EntryStatePatch entryStatePatch,
                             Callback<Entry> callback);

        /**
         * PUT and GET share this export path: exportEntry uses the PUT and getEntryExport the GET,
         * and both receive a list of VideoClip objects.
         */
        @PUT("/timeline/entries/{id}/export")
        void putEntryExport(@Path("id") String uuid, Callback<List<VideoClip>> callback);

        @GET("/timeline/entries/{id}/export")
        void fetchEntryExport(@Path("id") String uuid, Callback<List<VideoClip>> callback);

        /**
         * The {id} path segment is the long passed as timestamp, while the thumbnail's start time
         * and device uuid go as query values.
         */
        @GET("/timeline/thumbnails/{id}/")
        void fetchThumbnails(@Path("id") long timestamp,
                             @Query("start_time") long startTime,
                             @Query("device_id") String deviceUuid,
                             Callback<Thumbnail> callback);

    }

    /**
     * Deletes on the server only; nothing in this class caches entries, so no local cleanup
     * follows.
     */
    public static void deleteEntry(String entryId, Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(TimelineService.class).deleteEntry(entryId, callback);
    }

    /**
     * Asynchronous single-entry fetch; the Entry or the RetrofitError goes to callback.
     */
    public static void getEntry(String entryId, Callback<Entry> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(TimelineService.class).fetchEntry(entryId, callback);
    }

    /**
     * Covers all bookmarks up to endDate by fixing the start at new Date(0), the Java epoch.
     * Blocks, and throws RetrofitError on failure.
     */
    public static EntryFeed getAllBookmarks(int locationId, Date endDate,
                                            int limit, String pageToken) throws RetrofitError {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        return adapter.create(TimelineService.class).fetchBookmarks(
                locationId, DateUtils.formatDate(new Date(0)),
                DateUtils.formatDate(endDate), limit, pageToken);
    }

    /**
     * entryId becomes the {id} path segment. thumbnail supplies the start time and device id, so
     * it must not be null.
     */
    public static void getThumbnails(long entryId, Thumbnail thumbnail, Callback<Thumbnail> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        adapter.create(TimelineService.class).fetchThumbnails(entryId,
                thumbnail.getStartTime(), thumbnail.getDeviceId(), callback);
    }

    /**
     * Reads an existing export; exportEntry issues the PUT on the same path.
     */
    public static void getEntryExport(String entryId, Callback<List<VideoClip>> callback) {
        TimelineService api = RetroFitAdapterFactory.
                getAdapter(true).create(TimelineService.class);
        api.fetchEntryExport(entryId, callback);
    }

    /**
     * Get Timeline Feed.
     */
    public static EntryFeed getFeed(Date startTime, Date endTime, int locationId,
                                    int page, String pageToken) {

        // Uses getAdapterWithOptions(true, true, true) instead of getAdapter(true), as updateEntry
        // also does; the other helpers here use the plain adapter.
        RestAdapter adapter = RetroFitAdapterFactory.getAdapterWithOptions(
                true, true, true);

        TimelineService api = adapter.create(TimelineService.class);

        // The page argument is sent as the "limit" query value, and pageToken passes through as
        // given. Blocking.
        return api.fetchFeed(locationId, DateUtils.formatDate(startTime),
                DateUtils.formatDate(endTime),
                page, pageToken);
    }

    /**
     * Same range and paging as getFeed, but against the bookmarks path and with the plain adapter;
     * getAllBookmarks covers an open start.
     */
    public static EntryFeed getBookmarks(Date startTime, Date endTime, int locationId,
                                         int page, String pageToken) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        TimelineService api = adapter.create(TimelineService.class);

        return api.fetchBookmarks(
                locationId,
                DateUtils.formatDate(startTime),
                DateUtils.formatDate(endTime),
                page, pageToken);
    }

    /**
     * The only asynchronous feed helper. Here too, page becomes the limit query, and the EntryFeed
     * or error goes to callback.
     */
    public static void getModifiedFeed(Date startTime, Date endTime, int locationId,
                                       int page, String pageToken, Callback<EntryFeed> callback) {

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        TimelineService api = adapter.create(TimelineService.class);

        api.fetchModifiedFeedAsync(locationId, DateUtils.formatDate(startTime),
                DateUtils.formatDate(endTime),
                page, pageToken, callback);
    }

    /**
     * selectedTags are wrapped in an EntryPatch, and the server's updated Entry arrives in the
     * callback.
     */
    public static void updateEntry(List<String> selectedTags, String entryId,
                                   Callback<Entry> callback) {

        RestAdapter adapter = RetroFitAdapterFactory.getAdapterWithOptions(
                true, true, true);

        TimelineService api = adapter.create(TimelineService.class);
        EntryPatch patch = new EntryPatch(selectedTags);

        api.patchEntry(entryId, patch, callback);
    }

    /**
     * Requests an export with PUT. The clip list the server returns goes to callback, and
     * getEntryExport can read it again later.
     */
    public static void exportEntry(String entryId, Callback<List<VideoClip>> callback) {
        TimelineService service = RetroFitAdapterFactory.getAdapter(true).create(TimelineService.class);

        service.putEntryExport(entryId, callback);
    }

    /**
     * The bookmark flag is wrapped in an EntryStatePatch, so only the bookmark state is sent, not
     * the tags.
     */
    public static void updateEntryState(final String entryId, boolean bookmark,
                                        final Callback<Entry> callback) {

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        TimelineService api = adapter.create(TimelineService.class);

        EntryStatePatch entryStatePatch = new EntryStatePatch(bookmark);

        api.patchEntryState(
                entryId, entryStatePatch, callback);
    }
}
