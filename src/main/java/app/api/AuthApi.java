/*
 * Requests access tokens from "/access_token/" as form-encoded POSTs. Each static helper builds a
 * new service proxy from the auth adapter and makes a blocking call, so callers must stay off the
 * main thread and handle the RetrofitError Retrofit throws on failure. Password logins send grant
 * type "password" with scope "write", and one of them also puts the otp value in the X-OTP header.
 * Refreshes send grant type "refresh_token" with the given refresh token. All three helpers pass
 * the same literal client_id and client_secret values.
 */
package app.api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import auth.AccessToken;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public class AuthApi {

    /**
     * Every method posts to the same path. They differ in the grant fields they send, in whether
     * the X-OTP header is added, and in whether the token is returned directly or delivered to a
     * Callback.
     */
    public interface AuthService {
        /**
         * This variant is asynchronous: it returns void and hands the token or the RetrofitError
         * to the callback, while the variants that return AccessToken block and throw instead.
         */
        @FormUrlEncoded
        @POST("/access_token/")
        void fetchTokenAsync(@Field("grant_type") String grantType,
                             @Field("client_id") String clientId,
                             @Field("client_secret") String clientSecret,
                             @Field("username") String username,
                             @Field("password") String password,
                             @Field("scope") String scope,
                             Callback<AccessToken> callback);

        @FormUrlEncoded
        @POST("/access_token/")
        void fetchTokenWithOtpAsync(@Header("X-OTP") String token,
                                    @Field("grant_type") String grantType,
                                    @Field("client_id") String clientId,
                                    @Field("client_secret") String clientSecret,
                                    @Field("username") String username,
                                    @Field("password") String password,
                                    @Field("scope") String scope,
                                    Callback<AccessToken> callback);

        @FormUrlEncoded
        @POST("/access_token/")
        AccessToken fetchTokenWithOtp(@Header("X-OTP") String token,
                                      @Field("grant_type") String grantType,
                                      @Field("client_id") String clientId,
                                      @Field("client_secret") String clientSecret,
                                      @Field("username") String username,
                                      @Field("password") String password,
                                      @Field("scope") String scope);

        @FormUrlEncoded
        @POST("/access_token/")
        AccessToken fetchRefreshedToken(@Field("grant_type") String grantType,
                                        @Field("client_id") String clientId,
                                        @Field("client_secret") String secretId,
                                        @Field("refresh_token") String refreshToken);

        @FormUrlEncoded
        @POST("/access_token/")
        AccessToken fetchToken(@Field("grant_type") String grantType,
                               @Field("client_id") String clientId,
                               @Field("client_secret") String clientSecret,
                               @Field("username") String username,
                               @Field("password") String password,
                               @Field("scope") String scope);
    }

    /**
     * Blocking login: otp goes in the X-OTP header, and email and password go in the form body as
     * the username and password fields.
     */
    public static AccessToken requestPasswordToken(String otp, String email, String password) {
        RestAdapter adapter = RetroFitAdapterFactory.getAuthAdapter();
        AuthService service = adapter.create(AuthService.class);

        return service.fetchTokenWithOtp(otp, "password", "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                email, password, "write");
    }

    /**
     * Same request as requestPasswordToken without the X-OTP header; grant type, client values and
     * scope are identical.
     */
    public static AccessToken requestPasswordTokenLogin(String email, String password) {
        RestAdapter adapter = RetroFitAdapterFactory.getAuthAdapter();
        AuthService service = adapter.create(AuthService.class);

        return service.fetchToken("password", "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                email, password, "write");
    }

    /**
     * Exchanges a refresh token for a new AccessToken. Only the grant type, the client values and
     * the token are sent, with no scope field.
     */
    public static AccessToken refreshToken(String refreshToken) {
        RestAdapter adapter = RetroFitAdapterFactory.getAuthAdapter();
        AuthService service = adapter.create(AuthService.class);

        return service.fetchRefreshedToken("refresh_token", "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET", refreshToken);
    }
}
