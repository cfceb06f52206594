package sync;

import android.content.Context;

import androidx.annotation.NonNull;

public class TaskScheduler {

    /**
     * A single shared manager. After stopSync shuts it down it is never recreated, because the
     * field is final.
     */
    public static final ViewModelFactory syncManager = ViewModelFactory.Default.create();

    public static void stopSync() {
        syncManager.shutdown();
    }

    public static void init(@NonNull final Context context) {
        Context appContext = context.getApplicationContext();
        AlarmSyncTask.scheduleWith(syncManager, appContext);
        // Receives the original context; startCleanup converts it to the application context
        // itself.
        CleanupTask.startCleanup(context);
    }
}
