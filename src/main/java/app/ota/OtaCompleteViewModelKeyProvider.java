package app.ota;

import nb.c_2;
import nb.f;

public final class OtaCompleteViewModelKeyProvider implements c_2<String> {
    public static OtaCompleteViewModelKeyProvider getInstance() {
        return OtaCompleteViewModelKeyProvider.Holder.getInstance();
    }

    public static String getViewModelKey() {
        // f.e runs on every call; the key depends only on the class name string.
        return f.e(OtaCompleteViewModelNames.getClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }

    /**
     * The instance is created when Holder is first used, through the JVM's lazy class
     * initialization.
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
