package targets

import android.view.View

/**
 * A target bound to a view of type T, that ads2.AdView extends; declares no members.
 */
interface ViewTarget<out T : View>
