package entrylabels;

import is.torratia.canary.fragments.entrylabels.EntryDetailTagFragment;

public interface EntryDetailTagFragmentInjector {
    /**
     * Injects the members of an existing EntryDetailTagFragment.
     */
    void injectEntryDetailTagFragment(EntryDetailTagFragment instance);
}
