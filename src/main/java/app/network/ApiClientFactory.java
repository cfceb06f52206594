package app.network;

import is.torratia.canary.retrofit.ClientProvider;

import retrofit.client.Client;

public class ApiClientFactory {

    /**
     * Returns the HTTP client from the shared client provider
     * @param secure flag passed on to the client provider
     * @return HTTP Client
     */
    public static Client createClient(boolean secure) {
        // Adds nothing of its own; every call delegates to ClientProvider.
        return ClientProvider.getClient(secure);
    }
}
