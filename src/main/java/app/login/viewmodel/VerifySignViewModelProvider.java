package app.login.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the Verify Sign In ViewModel name.
 */
public final class VerifySignViewModelProvider implements Factory<String> {

    /**
     * The holder class defers creating INSTANCE until it is first accessed.
     */
    public static final class SingletonHolder {

        public static final VerifySignViewModelProvider INSTANCE = new VerifySignViewModelProvider();

        private SingletonHolder() {
        }

        public static VerifySignViewModelProvider getInstance() {
            return INSTANCE;
        }
    }

    public static VerifySignViewModelProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Passes the class name through Preconditions.checkNotNullFromProvides. get calls this anew each time rather than storing the
     * result.
     */
    public static String createViewModelName() {
        return Preconditions.checkNotNullFromProvides(ViewModelNames.getViewModelClassName());
    }

    @Override
    public String get() {
        return createViewModelName();
    }
}
