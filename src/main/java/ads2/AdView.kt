/*
 * Marks a view target as an ad view; it adds no members of its own.
 */
package ads2

import android.view.View
import targets.ViewTarget

interface AdView<out T : View> : ViewTarget<T>
