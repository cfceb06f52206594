package upsell;

import is.torratia.canary.fragments.upsell.MembershipUpsellFragment;

/** Hilt's generated injector for MembershipUpsellFragment (the fragment component implements it). */
public interface MembershipUpsellInjector {
    void injectMembershipUpsellFragment(MembershipUpsellFragment fragment);
}
