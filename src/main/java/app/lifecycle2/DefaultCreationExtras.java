/*
 * Supplies creation extras for a view-model owner; the owner is ignored and the shared empty
 * extras instance is always returned.
 */
package app.lifecycle2;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultCreationExtras {

    @NonNull
    public static CreationExtras defaultCreationExtras(HasDefaultViewModelProviderFactory owner) {
        return CreationExtras.Empty.INSTANCE;
    }
}
