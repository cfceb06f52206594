package app.dialogs;

/**
 * Marks a logout in progress: LogoutHelper calls prepareLogout before it clears the session and the
 * geofences and finishLogout after, so code running meanwhile can tell the user is going away.
 */
public class LinearContainerBindingBase {

    private static volatile boolean loggingOut = false;

    public static void prepareLogout() {
        loggingOut = true;
    }

    public static void finishLogout() {
        loggingOut = false;
    }

}
