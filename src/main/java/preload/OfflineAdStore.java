package preload;

import java.io.Closeable;

/**
 * One store for ad state and entries. Being Closeable, its owner must close it.
 */
public interface OfflineAdStore extends AdStateStore, AdStorage, Closeable {
    Object isReady(kotlin.coroutines.Continuation<? super Boolean> continuation);

    Object prepareStore(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    void setAdRemover(AdRemover adRemover);

    Object clearPlacement(String placementName, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    public static final class DefaultImpls {
        // Bit 1 of defaultsMask selects the default (null) placement name.
        public static Object clearPlacement(OfflineAdStore offlineAdStore, String placementName, kotlin.coroutines.Continuation continuation,
                int defaultsMask, Object marker) {
            // Bit 1 replaces the placement name with null, which is passed straight to
            // clearPlacement.
            return offlineAdStore.clearPlacement((defaultsMask & 1) != 0 ? null : placementName, continuation);
        }
    }
}
