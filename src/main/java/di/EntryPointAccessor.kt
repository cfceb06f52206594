package di

import android.content.Context

/**
 * This singleton is simply a helper to access entry points through the application context
 */
object EntryPointAccessor {

    /**
     * Always resolves from the application context, whatever context the caller passes.
     */
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
            dagger.hilt.EntryPoints.get(dagger.hilt.android.internal.Contexts.getApplication(context.applicationContext), entryPoint)
}
