/*
 * Contract for supplying an EntryListFragment instance with its injected dependencies.
 */
package app.injectors;

import is.torratia.canary.fragments.EntryListFragment;

public interface EntryListFragmentInjector {
    void inject(EntryListFragment instance);
}
