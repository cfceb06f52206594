package sync;

import android.content.Context;

import androidx.annotation.NonNull;

public class TaskScheduler {

    /**
     * A single shared manager. stopSync shuts it down and puts a new one in its place, so a
     * sign-in after a sign-out syncs again.
     */
    public static volatile ViewModelFactory syncManager = ViewModelFactory.Default.create();

    public static void stopSync() {
        syncManager.shutdown();
        syncManager = ViewModelFactory.Default.create();
    }

    public static void init(@NonNull final Context context) {
        Context appContext = context.getApplicationContext();
        AlarmSyncTask.scheduleWith(syncManager, appContext);
        // Receives the original context; startCleanup converts it to the application context
        // itself.
        CleanupTask.startCleanup(context);
    }
}
