/*
 * Supplies the activity's own ViewModelStore, read each time the function is invoked.
 */
package `is`.torratia.canary.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
