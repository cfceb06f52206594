/*
 * Fetches the mode list from "/v1/modes/" in a blocking call and stores it through
 * ModeDatabaseService before returning it.
 */
package app.api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import mode.ModeResponse;
import services.database.ModeDatabaseService;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.GET;

public class ModeApi {
    public interface ModeService {

        @GET("/v1/modes/")
        public ModeResponse fetchMode();
    }

    /**
     * If the request fails, RetrofitError is thrown before anything is stored. Must run off the
     * main thread.
     */
    public static ModeResponse loadMode(Context context) throws RetrofitError {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        ModeResponse modeResponse = adapter.create(ModeService.class).fetchMode();

        // save modes
        ModeDatabaseService.INSTANCE.insertModes(context, modeResponse.modes);

        return modeResponse;
    }
}
