package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Asks each factory in turn; the first that builds the class wins. */
class CombinedFactory(private vararg val factories: ViewModelProvider.Factory) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        for (factory in factories) {
            try {
                return factory.create(modelClass)
            } catch (e: IllegalArgumentException) {
                // not this factory's model
            }
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
