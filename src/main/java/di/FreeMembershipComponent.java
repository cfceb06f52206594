package di;

import is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipFragment;

/**
 * Injects StartFreeMembershipFragment (the fragment component implements it; Hilt_StartFreeMembershipFragment
 * calls it on attach).
 */
public interface FreeMembershipComponent {
    void injectStartFreeMembershipFragment(StartFreeMembershipFragment fragment);
}
