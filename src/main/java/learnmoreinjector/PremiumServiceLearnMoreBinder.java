package learnmoreinjector;

import is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreFragment;

/** Hilt's generated injector for PremiumServiceLearnMoreFragment (the fragment component implements it). */
public interface PremiumServiceLearnMoreBinder {
    void bind(PremiumServiceLearnMoreFragment fragment);
}
