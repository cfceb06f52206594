package di;

import is.torratia.canary.fragments.settings.SecurityFragment;

/**
 * Injects SecurityFragment (the fragment component implements it; Hilt_SecurityFragment calls it on
 * attach).
 */
public interface SecurityFragmentComponent {
    void injectSecurityFragment(SecurityFragment fragment);
}
