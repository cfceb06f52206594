/*
 * Signs a customer in on a background thread named sign-in. It exchanges the email and password
 * for tokens and stores both tokens. It then looks the customer up by email through the
 * authenticated Retrofit adapter and posts the first match to the main looper. The nested service
 * and list types serve only that lookup.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import account.SignInRequest;
import api.model.UserProfile;
import app.api.AuthApi;
import auth.AccessToken;
import is.torratia.canary.base.BaseApplication;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import network.ConnectionChecker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Sign-in: the password grant at /access_token/ (AuthApi), then the signed-in customer's own
 * record. The callback runs on the main thread.
 */
public class AccountApi {

    public interface AccountService {
        // The customer whose email is given.
        @GET("/v1/customers/")
        CustomerList getCustomers(@Query("email") String email);
    }

    public static class CustomerList {
        /**
         * Gson fills this list from the response's objects array; an absent array leaves the field
         * null, which signIn checks.
         */
        @SerializedName("objects")
        public List<UserProfile> objects;
    }

    /**
     * The callback's success receives a null profile when the lookup finds no customer, and null
     * as its second argument (the Response).
     */
    public static void signIn(final SignInRequest request, final Callback<UserProfile> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AccessToken token = AuthApi.requestPasswordTokenLogin(request.email, request.password);
                    // Both tokens are stored before the customer lookup, so they stay saved even
                    // when that lookup then fails.
                    ConnectionChecker.saveAccessToken(BaseApplication.getContext(), token.accessToken);
                    ConnectionChecker.saveRefreshToken(BaseApplication.getContext(), token.refreshToken);
                    CustomerList list = RetroFitAdapterFactory.getAdapter(true)
                            .create(AccountService.class).getCustomers(request.email);
                    final UserProfile profile = list == null || list.objects == null || list.objects.isEmpty()
                            ? null : list.objects.get(0);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(profile, null);
                        }
                    });
                } catch (final RetrofitError error) {
                    // A RetrofitError thrown by the token request or by the lookup reaches the
                    // callback's failure, posted to the main thread like success.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failure(error);
                        }
                    });
                }
            }
        }, "sign-in").start();
    }
}
