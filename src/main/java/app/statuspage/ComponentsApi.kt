package app.statuspage

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

object ComponentsApi {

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
            .baseUrl("https://api.statuspage.io/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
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
