/*
 * Dagger Factory that hands out the OTA-complete view model's fully qualified class name as a
 * string key. get and the static getViewModelKey return the same text from
 * OtaCompleteViewModelNames, and the one shared provider lives in Holder.
 */
package app.ota;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtaCompleteViewModelKeyProvider implements Factory<String> {
    public static OtaCompleteViewModelKeyProvider getInstance() {
        return OtaCompleteViewModelKeyProvider.Holder.getInstance();
    }

    public static String getViewModelKey() {
        // checkNotNullFromProvides runs on every call; the key depends only on the class name string.
        return Preconditions.checkNotNullFromProvides(OtaCompleteViewModelNames.getClassName());
    }

    /**
     * Delegates to the static method, so every instance yields the same key.
     */
    @Override
    public String get() {
        return getViewModelKey();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when Holder is first used, such as on the first
     * getInstance call.
     */
    public static final class Holder {
        public static final OtaCompleteViewModelKeyProvider INSTANCE = new OtaCompleteViewModelKeyProvider();

        private Holder() {
        }

        public static OtaCompleteViewModelKeyProvider getInstance() {
            return INSTANCE;
        }
    }
}
