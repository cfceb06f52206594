/*
 * Refreshes data for one location id when online. Night mode configs are always fetched; a
 * positive id also loads pending invitations, plus the settings and mode settings of each active
 * device stored for that location. A RetrofitError skips only the failing step. AlarmSyncTask
 * calls run directly, so this work finishes before its refresh event.
 */
package sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.DeviceApi;
import app.api.InvitationApi;
import app.api.LocationApi;

import services.database.DeviceDatabase;
import services.database.LocationDao;

import app.api.models.Device;

import network.ConnectionChecker;

import retrofit.RetrofitError;

public class EntryCleanupTask implements Runnable {

    public final Context appContext;
    public final int groupId;

    public EntryCleanupTask(Context appContext, int groupId) {
        this.appContext = appContext;
        this.groupId = groupId;
    }

    public static void startEntryCleanup(@NonNull final Context context, final int groupId) {

        EntryCleanupTask cleanupTask = new EntryCleanupTask(context, groupId);
        Thread cleanupThread = new Thread(cleanupTask);
        cleanupThread.start();
    }

    @Override
    public void run() {
        if (!ConnectionChecker.isConnected()) return;

        // check for updated night modes
        try {
            LocationDao.saveNightModes(LocationApi.fetchNightModeConfigs().objects);
        } catch (final RetrofitError ignore) {
        }

        // An id of zero or below fetches only the night modes.
        if (groupId > 0) {

            try {
                InvitationApi.loadInvitations(appContext, groupId);

            } catch (final RetrofitError ignore) {
            }

            // refresh the settings and mode settings of each active device
            for (Device device : DeviceDatabase.getActiveDevicesForLocation(groupId)) {
                try {
                    // Both calls share one try, so a failed settings fetch also skips that
                    // device's mode settings.
                    DeviceApi.fetchDeviceSettings(device.deviceId);
                    DeviceApi.fetchModeSettings(appContext, device.uuid);
                } catch (RetrofitError ignore) {
                }
            }
        }
    }
}
