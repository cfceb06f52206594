/*
 * Signs in through AccountApi.signIn against a StubApiServer and checks both the accepted and the
 * refused outcome. setUp sets BaseApplication's static context to the Robolectric application and
 * starts the server; tearDown stops it. The signIn helper clears the result fields, sends the
 * request with a callback that records a profile or an error, and then pumps the main looper until
 * that callback has run. The test reads the fields only after each helper call returns.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import account.SignInRequest;
import api.model.UserProfile;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.base.BaseApplication;
import network.ConnectionChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sign-in as SignInFragment sends it: the stand-in server's account is signed in (its profile
 * comes back, the tokens are kept), a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiTest {
    private StubApiServer server;
    private Application app;
    private UserProfile signedIn;
    private RetrofitError refused;
    /**
     * Set by both callback branches, so it ends the wait loop whether the call succeeded or
     * failed.
     */
    private boolean answered;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BaseApplication.context = app;
        server = StubServerSetUp.serve(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsInTheServersAccountAndRefusesAWrongPassword() {
        signIn(StubApiServer.DEMO_EMAIL, StubApiServer.DEMO_PASSWORD);
        assertNotNull(signedIn);
        assertEquals(StubApiServer.DEMO_EMAIL, signedIn.email);
        // A successful sign-in must leave an access token that ConnectionChecker can read for the
        // same application.
        assertNotNull(ConnectionChecker.getAccessToken(app));

        // The same server answers again, and signIn clears signedIn first, so the assertNull below
        // reflects only this attempt.
        signIn(StubApiServer.DEMO_EMAIL, "not the password");
        assertNull(signedIn);
        assertNotNull(refused);
        // The error must carry an HTTP response for getResponse() to give a status here.
        assertEquals(401, refused.getResponse().getStatus());
    }

    private void signIn(String email, String password) {
        // The fields outlive a single call, so they are reset or a result from the previous
        // attempt would still be seen.
        signedIn = null;
        refused = null;
        answered = false;
        SignInRequest request = new SignInRequest();
        request.email = email;
        request.password = password;
        AccountApi.signIn(request, new Callback<UserProfile>() {
            @Override
            public void success(UserProfile profile, Response response) {
                signedIn = profile;
                answered = true;
            }

            @Override
            public void failure(RetrofitError error) {
                refused = error;
                answered = true;
            }
        });
        // Up to 1000 rounds of a 5 ms sleep, about five seconds plus idle time. Idling the main
        // looper runs any callback posted to it, and the loop stops early once answered is set.
        for (int i = 0; i < 1000 && !answered; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it, and the loop keeps
                // polling.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when neither callback ran within the bounded wait.
        assertEquals(true, answered);
    }
}
