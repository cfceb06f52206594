// Stand-in for Unity SCAR's signal callback listener (app.signals.AdCallback, also written as the obfuscated la.a_2;
// not served by any registry). The v1950 adapter names the success call onQueryInfo, v2000 onSuccess.
package app.signals;

public interface AdCallback<T> {
    void onSuccess(String placementId, String serializedSignal, T signal);

    void onFailure(String error);

    default void onQueryInfo(String placementId, String serializedSignal, T signal) {
        onSuccess(placementId, serializedSignal, signal);
    }
}
