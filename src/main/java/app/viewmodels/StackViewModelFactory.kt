/*
 * Creates StackViewModel for a ViewModelProvider from the context and event repository held by the
 * factory; a request for any other class throws IllegalArgumentException.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cards.StackViewModel
import app.repository.EventRepository

/** Builds StackViewModel (the pro-monitoring contacts). */
class StackViewModelFactory(
    private val context: Context,
    private val eventRepository: EventRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Every StackViewModel this factory creates receives the same eventRepository instance.
        modelClass.isAssignableFrom(StackViewModel::class.java) -> StackViewModel(context, eventRepository)
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
