/*
 * Blocking reads of a device's sensor readings over a time range, optionally for one sensor type,
 * plus a fetch of any reading resource by its URI.
 */
package app.api;

import app.dialogs.DateUtils;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import app.model.ReadingResponse;

import java.util.Date;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public class ReadingApi {
    public interface ReadingService {

        /**
         * The range is a single string of two formatted dates joined by ", ", sent as the
         * created__range filter.
         */
        @GET("/v1/readings/")
        ReadingResponse fetchReadings(@Query("created__range") String dateRange,
                                      @Query("device") int deviceId,
                                      @Query("limit") String limit,
                                      @Query("resolution") String resolution,
                                      @Query("include_ethernet") boolean includeEthernet);

        /** The same range, for one sensor type (APIIntentServiceReading). */
        @GET("/v1/readings/")
        ReadingResponse fetchReadings(@Query("created__range") String dateRange,
                                      @Query("sensor_type") int sensorType,
                                      @Query("device") int deviceId,
                                      @Query("limit") String limit,
                                      @Query("resolution") String resolution,
                                      @Query("include_ethernet") boolean includeEthernet);

        @GET("/{resource_uri}")
        ReadingResponse fetchResource(@Path(value = "resource_uri", encode = false) String resourceUri);
    }

    /**
     * The range runs from timestamp to the current time at the moment of the call; the limit,
     * resolution and include_ethernet values are fixed. Blocks, and throws RetrofitError on
     * failure.
     */
    public static ReadingResponse getReadings(Date timestamp, int deviceId) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        ReadingService api = adapter.create(ReadingService.class);

        String range = DateUtils.formatDate(timestamp) + ", " +
                DateUtils.formatDate(DateUtils.now());

        return api.fetchReadings(range, deviceId, "0", "10m", true);
    }

    /** As getReadings, for one sensor type. */
    public static ReadingResponse getReadings(Date timestamp, int sensorType, int deviceId) {
        // Builds the range the same way as the two-argument overload; the only addition is the
        // sensor_type query.
        String range = DateUtils.formatDate(timestamp) + ", " + DateUtils.formatDate(DateUtils.now());
        return RetroFitAdapterFactory.getAdapter(true).create(ReadingService.class)
                .fetchReadings(range, sensorType, deviceId, "0", "10m", true);
    }

    public static ReadingResponse getResource(String resourceUri) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        ReadingService api = adapter.create(ReadingService.class);

        // The path template already starts with "/", so the first character of resourceUri is
        // dropped. For example, "/v1/readings/5/" becomes "v1/readings/5/", and encode = false
        // keeps its slashes. An empty resourceUri makes substring throw.
        return api.fetchResource(resourceUri.substring(1));
    }
}
