package app.login.viewmodel;

import nb.c_2;

/**
 * Provider for the Verify Sign In ViewModel name.
 */
public final class VerifySignViewModelProvider implements c_2<String> {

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
     * Passes the class name through nb.f.e. get calls this anew each time rather than storing the
     * result.
     */
    public static String createViewModelName() {
        return nb.f.e(ViewModelNames.getViewModelClassName());
    }

    @Override
    public String get() {
        return createViewModelName();
    }
}
