/*
 * Supplies CreationExtras for a ViewModel lookup. It returns the caller's extras when that
 * provider is present and gives a value, else the owner's default extras if the owner implements
 * HasDefaultViewModelProviderFactory, else CreationExtras.Empty.
 */
package app.dialogs

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
        val extrasProvider: (() -> CreationExtras)?,
        val owner: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProvider?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }

        // The owner is only read when no explicit extras were supplied.
        val _owner = owner.value
        val defaultExtras = if (_owner is HasDefaultViewModelProviderFactory) {
            (_owner).defaultViewModelCreationExtras
        } else null

        return defaultExtras ?: CreationExtras.Empty
    }
}
