/*
 * Exercises the repositories and the sync task against a StubApiServer started fresh for each test
 * by StubServerSetUp.startFor, which also sets the app context and preferences. Results come back
 * as LiveData holding a kotlin.Result. await polls the LiveData while idling the main looper, and
 * value unwraps the Result to either its value or the failure's exception. Most tests sign the
 * demo account in first. The 401 tests instead have no session or a rejected token, and the status
 * test starts its own local status page.
 */
package app.repository2;

import static canary.stubserver.StubServerSetUp.await;
import static canary.stubserver.StubServerSetUp.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.model.UserSession;
import app.api.models.Device;
import app.dialogs.LocationPromptPrefs;
import app.billing.Invoice;
import app.billing.Subscription2;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.sun.net.httpserver.HttpServer;
import models.AlarmEvent;
import models.EscalationSettings;
import network.ConnectionChecker;
import retrofit.RetrofitError;
import services.database.CustomerDatabaseService;
import services.database.DeviceDatabase;
import services.database.LocationDao;
import services.database.ProMonitoringDatabaseService;
import status.StatusRepository;
import sync.AlarmSyncTask;
import sync.TaskScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The repositories (as RepositoryModule builds them) and the sync task against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoriesTest {
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }



    /**
     * Reads the HTTP status from a failed call; on a successful result the cast to RetrofitError
     * throws ClassCastException, so use it only where a failure is expected.
     */
    private static int status(Object result) throws Exception {
        return ((RetrofitError) value(result)).getResponse().getStatus();
    }

    @Test
    public void thePlanItsPricePreviewAndACouponComeThroughTheDeviceAndMonitorRepositories() throws Exception {
        StubServerSetUp.signIn(app);
        // The test expects the server's data for id 1 to hold exactly one current service profile.
        Object plan = value(await(new SubscriptionRepositoryImpl(app).getDeviceState(1)));
        assertEquals(1, ((Subscription2) plan).getCurrentServiceProfiles().size());
        assertTrue(value(await(new ServicePlanRepository(app).getMonitors(1))) instanceof Subscription2);
        // The total is compared as the string "9.99", not as a number.
        Object invoice = value(await(new SubscriptionRepositoryImpl(app).getDeviceEvents(1, "monthly", "membership", "")));
        assertEquals("9.99", ((Invoice) invoice).getTotalPrice());

        // The same pairing call is made twice: the first code is accepted and returns a
        // Subscription, while "EXPIRED" draws a 400 that status reads.
        assertTrue(value(await(new SubscriptionRepositoryImpl(app).pairDevice(1, "CANARY10", "sub_1"))) instanceof app.billing.Subscription);
        assertEquals(400, status(await(new SubscriptionRepositoryImpl(app).pairDevice(1, "EXPIRED", "sub_1"))));
        // The same UUID the device test later finds in DeviceDatabase, passed here to
        // connectDevice.
        String uuid = "6b1c7f2e-0000-4000-8000-000000000001";
        assertEquals(400, status(await(new SubscriptionRepositoryImpl(app).connectDevice(1, "membership", "monthly", "C100000001", uuid, "EXPIRED"))));
        assertTrue(value(await(new SubscriptionRepositoryImpl(app).connectDevice(1, "membership", "monthly", "C100000001", uuid, "CANARY10"))) instanceof app.billing.Subscription);
    }

    @Test
    public void proMonitoringConfigAndAnAlertDismissalThroughTheMediaRepository() throws Exception {
        StubServerSetUp.signIn(app);
        ProSetupRepositoryImpl repository = new ProSetupRepositoryImpl(app);
        Object config = value(await(repository.getMediaHistory(1)));
        assertTrue(((EscalationSettings) config).getEnabled());

        // The answer must be a closed AlarmEvent, and the server's stored alert must now carry a
        // "closed" property, so the change reached the server and not just the returned object.
        Object alert = value(await(repository.getMediaSummary(1, 7001)));
        assertNotNull("the dismissed alert is closed", ((AlarmEvent) alert).getClosed());
        assertTrue(server.list("/v1/locations/1/pro-monitoring/alerts").get(0).has("closed"));
    }

    @Test
    public void theAlertRepositoryFetchesADeviceAndStoresIt() throws Exception {
        StubServerSetUp.signIn(app);
        // Besides returning the Device, the repository stores it, which the lookup by UUID in
        // DeviceDatabase confirms.
        Object device = value(await(new DeviceRepositoryImpl(app).getAlertSettings("/v1/devices/1/")));
        assertEquals("Living Room", ((Device) device).name);
        assertNotNull(DeviceDatabase.INSTANCE.getDeviceByUuid("6b1c7f2e-0000-4000-8000-000000000001"));
    }

    @Test
    public void theSyncTaskStoresLocationsAndTheProMonitoringConfig() throws Exception {
        StubServerSetUp.signIn(app);
        LocationPromptPrefs.saveEmail(StubApiServer.DEMO_EMAIL);
        // The task runs on its own thread and is joined, so the database checks that follow only
        // run once it has finished.
        Thread sync = new Thread(new AlarmSyncTask(app));
        sync.start();
        sync.join();
        assertEquals("Home", LocationDao.findAll().get(0).getName());
        MutableLiveData<EscalationSettings> stored = new MutableLiveData<>();
        // The config is posted into the given LiveData instead of being returned, and await polls
        // it.
        ProMonitoringDatabaseService.getProMonitoringConfig(app, 1, stored);
        assertEquals(30, await(stored).getEscalationDelay());
        assertNotNull(CustomerDatabaseService.getCustomerSettings(app, UserSession.getUser().userId));
    }

    @Test
    public void afterA401SigningInAgainSyncsAgain() throws Exception {
        ConnectionChecker.saveAccessToken(app, "revoked");
        // This call uses the token saved just above, which the server rejects with 401.
        assertEquals(401, status(await(new SubscriptionRepositoryImpl(app).getDeviceState(1)))); // signs out, stops sync
        StubServerSetUp.signIn(app);
        TaskScheduler.init(app); // as BaseActivity starts it
        CountDownLatch synced = new CountDownLatch(1);
        TaskScheduler.syncManager.submit(synced::countDown); // runs once the sync task is done
        // The 20-second bound makes a sync that never finishes fail the test instead of hanging
        // it.
        assertTrue(synced.await(20, TimeUnit.SECONDS));
        assertEquals("Home", LocationDao.findAll().get(0).getName());
    }

    @Test
    public void aProdComponentInPartialOutageDegradesTheStatus() throws Exception {
        // The "prod" group reports operational while its child "api" is in partial_outage; the
        // expected DEGRADED shows that the child's outage outranks the group's own status.
        HttpServer statusPage = StubServerSetUp.statusPage(app, "[{\"id\":\"prod\",\"group\":true,\"name\":\"PROD\",\"status\":\"operational\"},"
                + "{\"id\":\"api\",\"group_id\":\"prod\",\"name\":\"API\",\"status\":\"partial_outage\"}]");
        AtomicReference<StatusRepository.StatusLevel> level = new AtomicReference<>();
        // The result arrives through a callback, so an AtomicReference holds it and waitFor polls
        // until it is set.
        StatusRepository.INSTANCE.fetchOverallStatus(level::set);
        StubServerSetUp.waitFor(() -> level.get() != null);
        // The page is stopped before the assertion, so a failed assertion does not leave it
        // running.
        statusPage.stop(0);
        assertEquals(StatusRepository.StatusLevel.DEGRADED, level.get());
    }

    @Test
    public void withoutASessionARepositoryCallFailsWith401() throws Exception {
        // This test never signs in, so the request carries no accepted token.
        assertEquals(401, status(await(new SubscriptionRepositoryImpl(app).getDeviceState(1))));
    }
}
