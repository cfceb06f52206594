/*
 * Drives the checkout sheet through Robolectric against a StubApiServer that each test starts
 * itself and stops in a finally block. One test opens CheckoutConfirmationDialog directly and
 * checks that its button appends a service to location 1's subscription list on the server. The
 * other two sign in with a provider set on the first subscription service and an activated first
 * device, then reach either the sheet or the camera chooser through MembershipUpsellFragment.
 * Every test advances the main looper with idle(), which first sleeps so work on other threads can
 * post its results.
 */
package is.torratia.canary.fragments.upsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import app.api.LocationApi;
import app.api.SubscriptionApi;
import app.databinding.ButtonRowBinding5;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonObject;
import is.torratia.canary.R;
import is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationDialog;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.widget.CanaryBottomSheet;
import services.database.LocationDao;
import services.database.SubscriptionDatabaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The checkout sheet: the plan shown for a device is added to its location's subscription at the
 * stand-in API; the services' upgrade opens it for a customer with a card on file.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * The device UUID given to the checkout sheet, and expected back as the deviceUUID of the
     * service it creates.
     */
    private static final String UUID = "6b1c7f2e-0000-4000-8000-000000000001";

    /**
     * Opens the sheet for UUID and the pro_monitoring plan, then clicks its button. The service
     * the server holds at the first new index must have type pro_monitoring, an annual recurrence
     * and the same device UUID.
     */
    @Test
    public void buyingAddsTheDevicesServiceToTheLocationsPlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The finally block below stops the server even when a call or an assertion throws.
        StubApiServer server = StubServerSetUp.serve(app);
        try {
            StubServerSetUp.signIn(app);
            // The signed-in account's location and its device, as the app syncs them.
            LocationDao.saveAll(app, LocationApi.fetchLocations().objects);

            Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("faq");
            // setup() takes the activity through create, start and resume, so its fragment manager
            // can show the sheet right away.
            SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
            CheckoutConfirmationDialog sheet = CheckoutConfirmationDialog.Factory.newInstance(UUID, "pro_monitoring", null);
            sheet.show(activity.getSupportFragmentManager(), "checkout");
            idle();

            String services = "/v1/locations/1/subscription/services";
            // Records the list size before the click, so the new service is the element at index
            // before, however many the server started with.
            int before = server.list(services).size();
            sheet.requireView().findViewById(R.id.app_button).performClick();
            // The purchase request completes off the main thread, so this idles up to 200 rounds
            // of about 20 ms each (roughly 4 s) until the list grows; if it never does,
            // get(before) below fails the test.
            for (int i = 0; i < 200 && server.list(services).size() == before; i++) idle();
            // One more idle runs any callbacks posted by the request that just finished.
            idle();
            JsonObject service = server.list(services).get(before);
            assertEquals("pro_monitoring", service.get("type").getAsString());
            assertEquals("annual", service.get("recurrence").getAsString());
            assertEquals(UUID, service.get("deviceUUID").getAsString());
        } finally {
            server.stop();
        }
    }

    /** The demo account signed in with a card on file (the plan's service billed through the card processor), its location stored. */
    private static void signInWithACardOnFile(Application app, StubApiServer server) throws Exception {
        // Signs in first, then edits the first subscription service and the first device in place,
        // and stores the locations only after those edits.
        StubServerSetUp.signIn(app);
        // Sets a provider on the location's first subscription service, which is the card-on-file
        // condition the tests below rely on.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("provider", "recurly");
        server.list("/v1/devices").get(0).addProperty("device_activated", true);
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
    }

    /**
     * Opens manage_services for location 1, taps the pro-monitoring upsell and then the upsell's
     * button, and expects a CheckoutConfirmationDialog among the activity's fragments.
     */
    @Test
    public void upgradingWithACardOnFileOpensCheckout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer server = StubServerSetUp.serve(app);
        try {
            signInWithACardOnFile(app, server);

            Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("manage_services")
                    .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
            SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
            // Uses a fixed 100 idle rounds (about 2 s) instead of a condition, giving the screen's
            // server requests time to finish before the click.
            for (int i = 0; i < 100; i++) idle();
            activity.findViewById(R.id.pro_mon_upsell).performClick();
            for (int i = 0; i < 50; i++) idle();
            // Expects the upsell on top of stack_container: a different fragment fails the cast,
            // and no fragment at all fails the next line with a NullPointerException.
            MembershipUpsellFragment upsell = (MembershipUpsellFragment) activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
            upsell.binding.button.performClick();
            idle();
            // Passes if any fragment of the manager is the dialog, whatever tag it was shown
            // under.
            assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CheckoutConfirmationDialog));
        } finally {
            server.stop();
        }
    }

    /**
     * Covers the empty case of the camera chooser: the sheet must offer zero options, and
     * confirming it with nothing chosen must not reach CheckoutConfirmationDialog.
     */
    @Test
    public void addingPremiumServiceWhenEveryCameraIsCoveredOffersNoCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer server = StubServerSetUp.serve(app);
        try {
            // A card on file, and the location's only camera already on its membership.
            signInWithACardOnFile(app, server);
            // The plan as the app keeps it after fetching it (the upsell reads the kept plan first).
            SubscriptionDatabaseService.saveSubscriptionDefaultContext(SubscriptionApi.getSubscription(1));

            // The premium service upsell as the app's upgrade prompts open it.
            Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("ps_upsell")
                    .putExtra("ps_upsell_type", UpsellVariant.PSMyServices.ordinal())
                    .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
            // The variant travels as its ordinal, so reordering UpsellVariant's constants changes
            // which variant this intent selects.
            SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
            for (int i = 0; i < 100; i++) idle();
            MembershipUpsellFragment upsell = (MembershipUpsellFragment) activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
            // Checks the button's label before clicking, so the click below takes the
            // add-premium-service path.
            assertEquals(app.getString(R.string.add_premium_service), upsell.binding.button.getText().toString());
            upsell.binding.button.performClick();
            idle();
            // orElse(null) lets the next assertion report a missing sheet with its own message
            // instead of a NoSuchElementException.
            CanaryBottomSheet sheet = (CanaryBottomSheet) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CanaryBottomSheet).findFirst().orElse(null);
            // On failure, the message names any activity the click started in place of the sheet.
            assertTrue("the choice opens; started " + shadowOf(activity).peekNextStartedActivity(), sheet != null);
            assertEquals(0, sheet.getOptions().size());
            // Its button, with no camera chosen, closes it without a checkout.
            ((ButtonRowBinding5) DataBindingUtil.findBinding(sheet.requireView())).primaryButton.performClick();
            idle();
            assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CheckoutConfirmationDialog));
        } finally {
            server.stop();
        }
    }

    /**
     * Sleeps 20 ms so other threads can post to the main looper, then runs everything queued
     * there; in Robolectric's paused looper, posted callbacks wait until this is called.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
