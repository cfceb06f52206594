/*
 * A background sync that, when online, pulls modes, locations, customer settings and per-location
 * monitoring data from the APIs into local databases. It then starts or stops AlarmUpdateService
 * to match the user's alarm state. Each direct API call sits in a catch-all, so a failure skips
 * only that step. The work runs on whatever thread calls run: a new thread through startAlarmSync,
 * or a manager through scheduleWith. A RefreshEvent is posted only after every location is
 * processed, and only if the location list was fetched.
 */
package sync;

import api.model.UserProfile;
import api.model.UserSession;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import app.api.CustomerApi;
import app.api.DeviceApi;
import app.api.EmergencyContactApi;
import app.api.LocationApi;
import app.api.ModeApi;
import app.api.MonitoringApi;
import app.api.MonitoringContactApi;
import app.api.SubscriptionApi;

import app.api.model.LocationModel;
import app.api.model.SettingsResponse;

import app.billing.Subscription2;

import app.dialogs.EventBus;

import services.database.CustomerDatabaseService;
import services.database.DeviceDatabase;
import services.database.EmergencyContactDao;
import services.database.LocationDao;
import services.database.ModeDatabaseService;
import services.database.NoonLightDatabaseService;
import services.database.ProMonitoringDatabaseService;
import services.database.SubscriptionDatabaseService;

import app.api.models.Device;

import events.RefreshEvent;

import is.torratia.canary.services.noonlight.AlarmUpdateService;

import java.util.ArrayList;
import java.util.List;

import app.mode.LocationMode;
import modes.ModeRegistry;

import models.ActivationState;
import models.AlarmEvent;
import models.CustomerRef;
import models.EscalationSettings;

import network.ConnectionChecker;

import data.location.NoonLightAlert;

public class AlarmSyncTask implements Runnable {

    public final Context appContext;

    public AlarmSyncTask(Context context) {
        appContext = context;
    }

    /**
     * Starts a new thread outside any manager; scheduleWith submits to the manager that
     * TaskScheduler.stopSync shuts down instead.
     */
    public static void startAlarmSync(@NonNull Context context) {
        AlarmSyncTask syncToDatabaseTask = new AlarmSyncTask(context);
        Thread syncThread = new Thread(syncToDatabaseTask);
        syncThread.start();
    }

    /**
     * Compares fully qualified class names against the running services. Integer.MAX_VALUE as the
     * limit keeps any entry from being cut off. Since Android O, getRunningServices returns only
     * the caller's own services, which is enough for AlarmUpdateService.
     */
    private boolean isServiceRunning(final Context context, final Class<?> serviceClass) {
        final ActivityManager activityManager =
                (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        for (final ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static void scheduleWith(final ViewModelFactory manager, final Context context) {
        final AlarmSyncTask task = new AlarmSyncTask(context);
        manager.submit(task);
    }

    @Override
    public void run() {
        // When offline, run returns at once: nothing is fetched, no service intent is sent and no
        // event is posted.
        if (!ConnectionChecker.isConnected()) return;

        // Fewer stored modes than LocationMode.MAX's id counts as incomplete. For example, if that
        // id were 3, two stored modes would trigger loadMode and three would not.
        if (ModeDatabaseService.INSTANCE.getModes(appContext).size() < LocationMode.MAX.id()) {
            try {
                // fetch the modes that haven't been fetched yet
                ModeApi.loadMode(appContext);
            } catch (Exception ignored) {
            }
        }

        ModeRegistry.getInstance().refresh(appContext);

        // This stays null if fetchLocations throws, which skips the whole per-location pass and
        // the RefreshEvent. If only saveAll throws, the value is already set and the pass still
        // runs.
        SettingsResponse locationsResponse = null;

        try {
            locationsResponse = LocationApi.fetchLocations();
            LocationDao.saveAll(appContext, locationsResponse.objects);
        } catch (Exception ignored) {
        }

        // Without a signed-in user, the customer-settings and alarm-service steps are skipped, but
        // locations are still processed.
        UserProfile user = UserSession.getUser();

        if (user != null) {
            if (CustomerDatabaseService.getCustomerSettings(appContext, user.userId) == null) {
                try {
                    CustomerApi.fetchCustomerSettings(appContext, UserSession.getUser().userId);
                } catch (Exception ignored) {
                }
            }

            Intent alarmListener = new Intent(appContext.getApplicationContext(), AlarmUpdateService.class);

            // With no active alarm and a running service, the service is stopped and the stored
            // alert is deleted. Every other combination goes to the else branch.
            if (!user.activeAlarm && isServiceRunning(appContext, AlarmUpdateService.class)) {
                alarmListener.setAction("STOP");
                NoonLightDatabaseService.deleteNoonLightAlert(appContext, user);
                // From API 26 on, startForegroundService is used because startService from the
                // background can throw IllegalStateException there.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    appContext.getApplicationContext().startForegroundService(alarmListener);
                } else {
                    appContext.getApplicationContext().startService(alarmListener);
                }
            } else {
                // The service is started whenever an alert is stored for the user. That includes
                // the case where activeAlarm is false but the service is not running.
                NoonLightAlert currentAlarm = NoonLightDatabaseService.getNoonLightAlert
                        (appContext, user);

                if (currentAlarm != null) {
                    alarmListener.setAction("START");
                    alarmListener.putExtra("alarm_id", currentAlarm.id);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        appContext.getApplicationContext().startForegroundService(alarmListener);
                    } else {
                        appContext.getApplicationContext().startService(alarmListener);
                    }
                } else if (isServiceRunning(appContext, AlarmUpdateService.class)) {
                    alarmListener.setAction("STOP");
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        appContext.getApplicationContext().startForegroundService(alarmListener);
                    } else {
                        appContext.getApplicationContext().startService(alarmListener);
                    }
                }
            }
        }

        if (locationsResponse != null) {
            // Each iteration runs EntryCleanupTask, which also refetches the night mode configs,
            // so they load once per location.
            for (LocationModel location : locationsResponse.objects) {
                // The location's pending invitations and its active devices' settings, on this
                // thread, so they are stored before the RefreshEvent below.
                new EntryCleanupTask(appContext, location.getId()).run();

                // A location without a device list skips everything below. That includes the
                // subscription, monitoring and contact steps, and keeps the second device loop off
                // a null list.
                if (location.getDevices() == null) {
                    continue;
                }

                for (Device device : location.getDevices()) {
                    // Inactive devices get no mode settings fetch, but they still get a monitoring
                    // config insert in the second loop.
                    if (!device.deviceActivated) continue;

                    // load the mode settings of the device into the database
                    if (DeviceDatabase.getModeSettingsForDevice(appContext, device.uuid).size() < LocationMode.MAX.id()) {
                        try {
                            // Uses the same completeness test as for modes above, here counted per
                            // device uuid.
                            DeviceApi.fetchModeSettings(appContext, device.uuid);
                        } catch (Exception ignore) {}
                    }
                }

                if (SubscriptionDatabaseService.getSubscription(location.getId()) == null) {
                    try {
                        SubscriptionApi.getSubscription(location.getId());
                    } catch (Exception ignore) {}
                }

                // fetch pro-monitoring data
                try {
                    List<AlarmEvent> alarms = MonitoringApi.getAlerts(location.getId());

                    ProMonitoringDatabaseService.insertProMonitoringStatuses(appContext, location.getId(), alarms);
                } catch (Exception ignore) {
                    // On failure an empty list is inserted, so the insert runs in both cases.
                    ArrayList<AlarmEvent> alarms = new ArrayList<>();

                    ProMonitoringDatabaseService.insertProMonitoringStatuses(appContext, location.getId(), alarms);
                }

                // Stays null when getMonitoring fails, and null is then inserted as the config. A
                // null value also blocks every per-device monitoring fetch below.
                EscalationSettings settings = null;

                try {
                    settings = MonitoringApi.getMonitoring(location.getId());

                } catch (Exception ignore) {
                }

                ProMonitoringDatabaseService.insertProMonitoringConfig(appContext, location.getId(), settings);

                List<CustomerRef> emergencyContacts;

                try {
                    emergencyContacts = MonitoringContactApi.getContacts(location.getId());
                } catch (Exception ignore) {
                    emergencyContacts = new ArrayList<>();
                }

                // store the emergency contacts
                ProMonitoringDatabaseService.insertEmergencyContacts(appContext, location.getId(), emergencyContacts);

                // pro-monitoring per device
                Subscription2 proMembership = SubscriptionDatabaseService.getOrCreateSubscription(location.getId());

                // This second pass covers all devices, active or not.
                for (Device device : location.getDevices()) {
                    // Stays null unless the subscription has an active profile for this uuid and
                    // the settings were fetched; null is still inserted.
                    ActivationState state = null;
                    // load the monitoring state of the device
                    if (proMembership.hasActiveProfileForDevice(device.uuid) && settings != null) {
                        try {
                            state = MonitoringApi.getDevice(location.getId(), device.deviceId);
                        } catch (Exception ignore) {
                        }
                    }

                    ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(appContext,
                            device.deviceId, state);

                    // fetch the emergency contacts if none are stored yet
                    if (EmergencyContactDao.mapByContactType(location.getId()).isEmpty()) {
                        try {
                            // This check sits inside the device loop. A location without stored
                            // contacts is fetched once per device until a fetch stores some, and
                            // one with no devices is not fetched at all.
                            EmergencyContactApi.fetchEmergencyContact(appContext, location.getId());

                        } catch (Exception ignore) {
                        }
                    }
                }
            }
            // Posted even when individual fetches failed.
            EventBus.post(new RefreshEvent());
        }
    }

}
