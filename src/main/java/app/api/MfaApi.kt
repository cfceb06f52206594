/*
 * Wraps the MFA authenticator and challenge endpoints behind one singleton object. Every public
 * method obtains a rest adapter from RetroFitAdapterFactory.l(true), asks it to create a fresh
 * MfaService, and forwards its arguments, sometimes first wrapping them in a request model.
 * Nothing is cached between calls, so the methods can be called in any order. Methods that take a
 * Callback return at once and deliver the result asynchronously, while createAuthenticator blocks
 * and returns the parsed body.
 */
package app.api

import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import mfa.ApiResult
import mfa.MfaCreateRequest
import mfa.MfaUpdateRequest
import retrofit.Callback
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.Path

object MfaApi {

    /**
     * Retrofit 1 interface that fixes the HTTP method, path, header and body of each call. Methods
     * whose last parameter is a Callback run asynchronously. createAuthenticator has a return type
     * instead, so it runs synchronously on the calling thread.
     */
    interface MfaService {

        @GET("/mfa/authenticators")
        fun listAuthenticators(callback: Callback<List<ApiResult>>)

        /**
         * The OTP goes in the X-OTP header as given, and id fills the {id} path segment, so
         * /mfa/authenticators/7 for id 7.
         */
        @DELETE("/mfa/authenticators/{id}")
        fun deleteAuthenticator(@Header("X-OTP") encoded: String, @Path("id") id: Int, callback: Callback<String>)

        @PATCH("/mfa/authenticators/{id}")
        fun updateAuthenticator(@Header("X-OTP") encoded: String, @Path("id") id: Int, @Body updateRequest: MfaUpdateRequest?, callback: Callback<ApiResult>)

        @POST("/mfa/authenticators")
        fun createAuthenticator(@Body createRequest: MfaCreateRequest?): ApiResult

        /**
         * Same path as postCredentials, but sent with no body, so the two calls differ only in
         * whether form fields are present.
         */
        @POST("/mfa/challenge")
        fun requestChallenge(callback: Callback<String>)

        @POST("/mfa/challenge")
        @FormUrlEncoded
        fun postCredentials(@Field("username") username: String, @Field("password") password: String, callback: Callback<String>)
    }

    /**
     * Get a list of the user's authenticators
     */
    fun listAuthenticators(callback: Callback<List<ApiResult>>) {
        // A new service proxy is built on every call; holding one for reuse would need the adapter
        // settings to stay the same.
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MfaService::class.java).listAuthenticators(callback)
    }

    /**
     * Create an authenticator.
     */
    fun createAuthenticator(mfaCreate: MfaCreateRequest): ApiResult {
        // Blocks until the server answers. A network or HTTP failure is thrown as a RetrofitError
        // instead of being passed to a callback, so callers must stay off the main thread and
        // catch it.
        val restAdapter = RetroFitAdapterFactory.l(true)
        return restAdapter.create(MfaService::class.java).createAuthenticator(mfaCreate)
    }

    /**
     * Enable an authenticator, passing the OTP in the X-OTP header.
     */
    fun updateAuthenticator(otp: String, id: Int, verifyCallback: Callback<ApiResult>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // The body is always built with enabled = true, so this wrapper can only enable an
        // authenticator, never disable it.
        val updatedResult = MfaUpdateRequest()
        updatedResult.enabled = true
        restAdapter.create(MfaService::class.java).updateAuthenticator(otp, id, updatedResult, verifyCallback)
    }

    /**
     * Delete an authenticator, passing the OTP in the X-OTP header.
     */
    fun deleteAuthenticator(otp: String, id: Int, verifyCallback: Callback<String>) {
        // The OTP is not checked or transformed here; an empty or wrong code is left for the
        // server to reject.
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MfaService::class.java).deleteAuthenticator(otp, id, verifyCallback)
    }

    /**
     * Request an MFA challenge.
     */
    fun requestChallenge(callback: Callback<String>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MfaService::class.java).requestChallenge(callback)
    }

    /**
     * Post the username and password form-encoded to the MFA challenge endpoint.
     */
    fun sendCredentials(user: String, password: String, callback: Callback<String>) {
        // The parameter user is sent as the form field username.
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MfaService::class.java).postCredentials(user, password, callback)
    }
}
