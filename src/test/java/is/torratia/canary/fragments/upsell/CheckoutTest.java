package is.torratia.canary.fragments.upsell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.api.LocationApi;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonObject;
import is.torratia.canary.R;
import is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationDialog;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import services.database.LocationDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checkout sheet: the plan shown for a device is added to its location's subscription at the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private static final String UUID = "6b1c7f2e-0000-4000-8000-000000000001";

    @Test
    public void buyingAddsTheDevicesServiceToTheLocationsPlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer server = StubServerSetUp.serve(app);
        try {
            StubServerSetUp.signIn(app);
            // The signed-in account's location and its device, as the app syncs them.
            LocationDao.saveAll(app, LocationApi.fetchLocations().objects);

            Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("faq");
            SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
            CheckoutConfirmationDialog sheet = CheckoutConfirmationDialog.Factory.newInstance(UUID, "pro_monitoring", null);
            sheet.show(activity.getSupportFragmentManager(), "checkout");
            idle();

            String services = "/v1/locations/1/subscription/services";
            int before = server.list(services).size();
            sheet.requireView().findViewById(R.id.app_button).performClick();
            for (int i = 0; i < 200 && server.list(services).size() == before; i++) idle();
            idle();
            JsonObject service = server.list(services).get(before);
            assertEquals("pro_monitoring", service.get("type").getAsString());
            assertEquals("annual", service.get("recurrence").getAsString());
            assertEquals(UUID, service.get("deviceUUID").getAsString());
        } finally {
            server.stop();
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
