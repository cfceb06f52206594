/*
 * Wraps an owner-producing function and forwards each invoke to it unchanged.
 */
package app.dialogs

import androidx.lifecycle.ViewModelStoreOwner

class LazyInitializer(val provider: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}
