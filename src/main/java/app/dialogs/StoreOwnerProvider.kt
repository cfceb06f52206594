/*
 * Supplies the ViewModelStore of an owner, reading the lazy owner on every call.
 */
package app.dialogs

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(val owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value
                .viewModelStore
    }
}
