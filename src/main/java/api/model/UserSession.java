/*
 * Process-wide cache of the signed-in profile and its settings, held in static fields. getUser and
 * getSettings fill these lazily from the customer database. Settings are looked up by the user's
 * id, so getSettings resolves the user first. init registers the instance whose handlers refresh
 * the cache when events arrive.
 */
package api.model;

import app.dialogs.EventBus;

import bus.Subscribe;

import events.LocationChangedEvent;
import events.SettingsChangedEvent;

import is.torratia.canary.base.BaseApplication;
import is.torratia.canary.services.intent.APIIntentServiceSettingsInfo;

import services.database.CustomerDatabaseService;

public class UserSession {
    public static UserSession current;
    public static UserProfile currentUser;
    public static CustomerSettings settings;

    /**
     * Empties both caches so the next getter reads the database again; the instance in current
     * stays registered.
     */
    public static void clear() {
        currentUser = null;
        settings = null;
    }

    public static UserProfile getUser() {
        if (currentUser == null) {
            currentUser = CustomerDatabaseService.findCurrentCustomer();
        }

        return currentUser;
    }

    public static CustomerSettings getSettings() {
        if (settings == null) {
            settings = CustomerDatabaseService.getCustomerSettings(BaseApplication.getContext(),getUser().userId);
        }

        return settings;
    }

    public static void init() {
        current = new UserSession();
        EventBus.register(current);
    }

    @Subscribe(mode = 1)
    public void onEvent(SettingsChangedEvent event) {
        currentUser = CustomerDatabaseService.findCurrentCustomer();
        settings = CustomerDatabaseService.getCustomerSettings(BaseApplication.getContext(),getUser().userId);
    }

    /**
     * A screen of one location shows: that location's settings and its cameras' settings are
     * fetched. An event without a location (-1) fetches nothing.
     */
    @Subscribe(mode = 1)
    public void onEvent(LocationChangedEvent event) {
        // A locationId of 0 is skipped too, not only -1.
        if (event.locationId > 0) APIIntentServiceSettingsInfo.startSettingsFetch(event.locationId);
    }

}
