package app.statuspage

import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import `is`.torratia.canary.base.BaseApplication
import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

object ComponentsApi {
    /** The preference naming the status page's host (as "url" names the API's); a local one is reached over http. */
    const val PREF_STATUS_URL = "status_url"

    private fun host(): String = BaseApplication.getContext()?.let {
        PreferenceManager.getDefaultSharedPreferences(it).getString(PREF_STATUS_URL, null)
    } ?: "api.statuspage.io"

    /**
     * Builds a fresh client and Retrofit instance per call and returns an unexecuted Call that the
     * caller must execute or enqueue.
     */
    fun fetchComponents(): Call<List<Component>> {
        // (The body logger, okhttp3's logging-interceptor, is not in the build.)
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .build()

        return Retrofit.Builder()
            .baseUrl(RetroFitAdapterFactory.toEndpoint(host()) + "/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            // Answers on the main thread, as Retrofit does on a phone (off it, its JVM default is a background thread).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ComponentsService::class.java)
            .fetchComponents()
    }

    interface ComponentsService {
        /**
         * The leading slash resolves the path against the host root, so any path segment added to
         * baseUrl would be ignored.
         */
        @GET("/v1/pages/YOUR_PAGE_ID/components")
        fun fetchComponents(): Call<List<Component>>
    }

    class AuthInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            // addHeader appends rather than replaces, so a request that already carries
            // authorization ends up with two such headers.
            val request = original.newBuilder()
                .addHeader("authorization", "Bearer YOUR_API_KEY")
                .build()

            return chain.proceed(request)
        }
    }
}
