package app.torvatra;

import is.torratia.canary.fragments.torvatra.TorvaTraBottomDialog;

/**
 * Fills the injected members of the TorvaTraBottomDialog passed in.
 */
public interface TorvaTraInjector {
    void injectDialog(TorvaTraBottomDialog dialog);
}
