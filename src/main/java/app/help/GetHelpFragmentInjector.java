package app.help;

import is.torratia.canary.fragments.get_help.GetHelpFragment;

/**
 * Implemented by the fragment component; Hilt_GetHelpFragment calls it once on attach.
 */
public interface GetHelpFragmentInjector {
    void injectGetHelpFragment(GetHelpFragment fragment);
}
