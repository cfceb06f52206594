/*
 * Asynchronously GETs /timeline/entries/{entry}/clips with the entry id in the path, then hands
 * the parsed List<ScheduleWindow> to the caller's callback. Unlike the other endpoints here, this
 * path has no /v1 prefix.
 */
package app.api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import java.util.List;

import app.model.ScheduleWindow;
import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Use this api to fetch the clips of a timeline entry
 */
public class TimelineClipsApi {

    public interface TimelineClipsService {
        @GET("/timeline/entries/{entry}/clips")
        void fetchTimelineClips(@Path("entry") String entryId, Callback<List<ScheduleWindow>> callback);
    }

    public static void fetchTimelineClips(String entryId, Callback<List<ScheduleWindow>> callback) {
        RetroFitAdapterFactory.getRestAdapter(true).create(TimelineClipsService.class).fetchTimelineClips(entryId, callback);
    }

}
