package app.repository2;

import static canary.stubserver.StubServerSetUp.await;
import static canary.stubserver.StubServerSetUp.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import java.util.List;

import api.model.SignUpRequest;
import api.model.UserProfile;
import app.api.AuthApi;
import app.api.CustomerApi;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-up (Site), the MFA list (Plan), a place's flag (Place) and the password rule (Password). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRepositoriesTest {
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



    @Test
    public void signUpNeedsNoSessionAndTheNewAccountSignsIn() throws Exception {
        // The sign-up call CustomerRepositoryImpl.createSite makes (its push-token step needs
        // Firebase, which is not set up here).
        UserProfile created = CustomerApi.createCustomer(new SignUpRequest("New", "User", "new@canary.test",
                "secret123", "+15555550111", "US", true, "en"));
        assertEquals("new@canary.test", created.email);
        assertNotNull(AuthApi.requestPasswordTokenLogin("new@canary.test", "secret123").accessToken);
    }

    @Test
    public void aSignUpWhosePushTokenStepFailsStillAnswers() throws Exception {
        // Firebase is not set up under this plain Application, so the push-token step throws after
        // the account is made; the sign-up screen reads the failure as a RetrofitError.
        Object result = value(await(new CustomerRepositoryImpl(app).createSite("new@canary.test", "secret123",
                "New", "User", "+15555550111", "en", "US", null, true)));
        assertTrue(String.valueOf(result), result instanceof retrofit.RetrofitError);
    }

    @Test
    public void theAuthenticatorListAndAPlaceFlagGoThroughThePlanAndPlaceRepositories() throws Exception {
        StubServerSetUp.signIn(app);
        assertTrue(value(await(new MfaRepositoryImpl(app).getPlanList())) instanceof List);

        value(await(new LocationRepositoryImpl(app).setPlaceEnabled(1, true)));
        assertTrue(server.list("/v1/locations").get(0).toString(), server.list("/v1/locations").get(0).toString().contains("true"));
    }

    @Test
    public void differingPasswordsAreRefusedBeforeAnyCall() throws Exception {
        Object error = value(await(new OauthRepositoryImpl(app).resetPassword("one-password", "another-one")));
        assertTrue(error instanceof IllegalArgumentException);
    }
}
