/*
 * Creates ProSetupViewModel for a ViewModelProvider from the application context of the given
 * context; a request for any other class throws IllegalArgumentException.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodels.ProSetupViewModel

/** Builds ProSetupViewModel (the location's pro-monitoring alarm session). */
class ProSetupViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because the branch is taken only when T is ProSetupViewModel or a
     * supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(ProSetupViewModel::class.java) -> ProSetupViewModel(context.applicationContext)
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
