package is.torratia.canary;

/**
 * The app's Application. Hilt_CanaryApplication builds the DI graph and injects it before
 * BaseApplication starts the app's services.
 */
public class CanaryApplication extends Hilt_CanaryApplication {
    private static CanaryApplication instance;

    public static CanaryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
