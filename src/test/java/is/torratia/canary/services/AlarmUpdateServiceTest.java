/*
 * Checks three start-up paths: AlarmUpdateService stopping itself when started without location
 * permission, its START_STICKY result when restarted with a null intent, and LocaleChangedReceiver
 * replacing BaseApplication.context.
 */
package is.torratia.canary.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import is.torratia.canary.base.BaseApplication;
import is.torratia.canary.receiver.LocaleChangedReceiver;
import is.torratia.canary.services.noonlight.AlarmUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AlarmUpdateServiceTest {

    @Test
    public void alarmLocationServiceStopsWithoutLocationPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // No location permission is granted in this test, so the service is expected to stop
        // itself on this first command.
        Intent start = new Intent(app, AlarmUpdateService.class).setAction("START").putExtra("alarm_id", 5);
        ServiceController<AlarmUpdateService> controller =
                Robolectric.buildService(AlarmUpdateService.class, start).create().startCommand(0, 1);
        // isStoppedBySelf is true only after the service has called stopSelf.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void aStickyRestartWithoutAnIntentKeepsTheServiceRunning() {
        // Only create() runs; onStartCommand is called directly so a null intent can be passed.
        ServiceController<AlarmUpdateService> controller = Robolectric.buildService(AlarmUpdateService.class).create();
        // After its process was killed, Android restarts the sticky service with no intent.
        assertEquals(android.app.Service.START_STICKY, controller.get().onStartCommand(null, 0, 1));
    }

    @Test
    public void localeBroadcastRenewsTheAppContext() {
        // Keeps the old reference so the assertion compares identity, not equality.
        Context before = BaseApplication.context;
        new LocaleChangedReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("LOCALE_CHANGED"));
        assertNotSame(before, BaseApplication.context);
    }
}
