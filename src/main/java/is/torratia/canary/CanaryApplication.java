package is.torratia.canary;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The app's Application. Hilt_CanaryApplication builds the DI graph and injects it before
 * BaseApplication starts the app's services. It configures WorkManager on its first use (the
 * push notification worker), as no start-up provider does that here.
 */
public class CanaryApplication extends Hilt_CanaryApplication implements Configuration.Provider {
    private static CanaryApplication instance;

    public static CanaryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
