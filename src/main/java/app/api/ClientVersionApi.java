/*
 * Fetches client version information from GET /v1/client-version/. The call blocks, returns the
 * parsed ClientVersionResponse, and throws RetrofitError on failure.
 */
package app.api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import versions.ClientVersionResponse;

import retrofit.http.GET;

public class ClientVersionApi {

    public interface ClientVersionService {
        @GET("/v1/client-version/")
        ClientVersionResponse fetchClientVersion();
    }

    public static ClientVersionResponse fetchClientVersion() {
        return RetroFitAdapterFactory.getRestAdapter(true).create(ClientVersionService.class).fetchClientVersion();
    }
}
