package model;

import app.dialogs.EventBus;

/**
 * Announces a location mode that was just stored (ModeDatabaseService) on the app's event bus.
 */
public class ModeChangeBus {
    private static final ModeChangeBus INSTANCE = new ModeChangeBus();

    public static ModeChangeBus getInstance() {
        return INSTANCE;
    }

    public void post(Object mode) {
        EventBus.post(mode);
    }
}
