/*
 * Background maintenance that, when online, first checks for a forced client update and stops if
 * one is required. Otherwise it refreshes subscription, emergency contact and location data for
 * each stored location, deletes entries and cached videos, refreshes customer settings, logs an
 * app-open event and prepares the interstitial counters. Each RetrofitError is absorbed per step;
 * other exceptions end the run.
 */
package sync;

import api.model.UserProfile;
import api.model.UserSession;

import android.content.Context;

import app.api.ClientVersionApi;
import app.api.CustomerApi;
import app.api.EmergencyContactApi;
import app.api.LocationApi;
import app.api.SubscriptionApi;

import app.api.model.LocationModel;

import app.dialogs.EventBus;

import services.database.EntryDatabaseService;
import services.database.LocationDao;
import services.database.SubscriptionDatabaseService;

import events.UpdateRequiredEvent;
import events.SettingsChangedEvent;

import interstitials.InterstitialCounter;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import network.ConnectionChecker;

import retrofit.RetrofitError;

import versions.ClientVersionResponse;

public class CleanupTask implements Runnable {

    public final Context appContext;

    public CleanupTask(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Passes the application context, so the thread keeps no reference to an activity.
     */
    public static void startCleanup(Context context) {
        Context appContext = context.getApplicationContext();

        CleanupTask cleanupTask = new CleanupTask(appContext);

        Thread cleanupThread = new Thread(cleanupTask);
        cleanupThread.start();
    }

    @Override
    public void run() {
        if (!ConnectionChecker.isConnected()) return;
        try {
            ClientVersionResponse version = ClientVersionApi.fetchClientVersion();

            // Only the first version object is checked; an empty list counts as no forced update.
            if (!version.objects.isEmpty() && version.objects.get(0).forceUpdate) {
                EventBus.post(new UpdateRequiredEvent());

                // Returning here skips every remaining step, including the counter preparation.
                return;
            }
        } catch (RetrofitError ignore) {
        }

        // Iterates the locations already stored locally, not a fresh list from the server.
        for (LocationModel location : LocationDao.findAll()) {
            try {
                SubscriptionApi.getSubscription(location.getId());

            } catch (final RetrofitError ignore) {
            }

            // refresh the emergency contacts
            try {
                EmergencyContactApi.fetchEmergencyContact(appContext, location.getId());
            } catch (RetrofitError ignore) {
            }

            try {
                LocationApi.syncLocation(appContext, location.getId());
            } catch (final RetrofitError ignore) {
            }

            // delete entries before the activation date
            Date activiatedOn = SubscriptionDatabaseService.getActivatedOn(appContext, location.getId());
            // Uses the stored activation date whether or not the subscription fetch above
            // succeeded.
            EntryDatabaseService.deleteEntriesBefore(appContext, activiatedOn, location.getId());
        }

        // delete local video files older than 1 hour
        File videos = new File(appContext.getFilesDir() + "/videos/");
        if (videos.exists()) {
            for (File video : videos.listFiles()) {
                long now = new Date().getTime();
                // Age is counted from the last modification, with now read again for each file. A
                // file modified 61 minutes ago exceeds 3,600,000 ms and is deleted; one modified
                // exactly 60 minutes ago is kept.
                if (now - video.lastModified() > TimeUnit.HOURS.toMillis(1)) {
                    video.delete();
                }
            }
        }

        UserProfile user = UserSession.getUser();
        if (user != null) {
            try {
                CustomerApi.fetchCustomerSettings(appContext, user.userId);

                // Posted only when the settings fetch did not throw.
                EventBus.post(new SettingsChangedEvent());

            } catch (final RetrofitError ignore) {

            }

            try {
                // Logged on every run that reaches this point with a signed-in user.
                CustomerApi.createAppEvent(user.userId, "app_open");
            } catch (final RetrofitError ignore) {

            }
        }
        // Reached by every online run without a forced update, whether or not a user is signed in.
        InterstitialCounter counter = InterstitialCounter.INSTANCE;
        counter.prepare(appContext, "timelinePage");
        counter.prepare(appContext, "interstitialAdPage");
        counter.prepare(appContext, "settingsPage");
        counter.prepare(appContext, "settingsPageFree");
        counter.prepare(appContext, "interstitialAdPageFree");
    }
}
