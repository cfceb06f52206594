/*
 * Picks the ViewModelProvider.Factory for a lookup. It uses the lazily resolved owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory, and otherwise falls back
 * to the fragment's own default factory.
 */
package app.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
        private val fragment: Fragment,
        private val ownerProvider: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProvider.value
        var factory: ViewModelProvider.Factory? = null
        // The when yields the owner only if it implements the interface, and otherwise the
        // still-null factory, so the cast runs only for implementing owners.
        if ((when(owner) { is HasDefaultViewModelProviderFactory -> owner else -> factory }) != null) {
            factory = (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        }
        // Falls back to the fragment's own default factory when the owner supplied none.
        if (factory == null) {
            factory = fragment.defaultViewModelProviderFactory
        }
        return factory!!
    }
}
