/*
 * Declares a suspending renderer that applies an ad image to an ad view on the main thread.
 */
package ads2

import androidx.annotation.MainThread

interface AdRenderer {

    @MainThread
    suspend fun render(view: AdView<*>, image: AdImage)
}
