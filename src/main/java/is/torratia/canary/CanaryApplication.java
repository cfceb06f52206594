package is.torratia.canary;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.FirebaseApp;

/**
 * The app's Application. Hilt_CanaryApplication builds the DI graph and injects it before
 * BaseApplication starts the app's services. It configures WorkManager on its first use (the
 * push notification worker), as no start-up provider does that here; for the same reason it starts
 * Firebase (push token, messaging) itself when FirebaseInitProvider has not, and the ad network
 * that the live view's banner waits for.
 */
public class CanaryApplication extends Hilt_CanaryApplication implements Configuration.Provider {
    private static CanaryApplication instance;

    public static CanaryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        FirebaseApp.initializeApp(this);
        AppLovinSdk.getInstance(this).initializeSdk();
        super.onCreate();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The app's process is its package's: WorkManager runs work only there, and here the
        // manifest's application info may name no process.
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
