/*
 * Creates ReadingViewModel for a ViewModelProvider from the context exactly as given; a request
 * for any other class throws IllegalArgumentException.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cards.ReadingViewModel

/** Builds ReadingViewModel (a device's sensor readings). */
class ReadingViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Unlike ProSetupViewModelFactory, this passes the context unchanged, so the model
        // receives whatever context the factory was built with.
        modelClass.isAssignableFrom(ReadingViewModel::class.java) -> ReadingViewModel(context)
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
