package canary.stubserver;

import android.app.Application;
import android.preference.PreferenceManager;

import app.dialogs.LocationPromptPrefs;

import is.torratia.canary.base.BaseApplication;

/** The tests' common start on a plain Application: the app's context and preferences, pointed at a fresh stand-in server. */
public final class StubServerSetUp {
    private StubServerSetUp() {
    }

    public static StubApiServer startFor(Application app) throws Exception {
        BaseApplication.context = app;
        LocationPromptPrefs.init(app);
        StubApiServer server = StubApiServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", server.host()).commit();
        return server;
    }
}
