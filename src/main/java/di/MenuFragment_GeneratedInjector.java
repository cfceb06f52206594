package di;

import is.torratia.canary.fragments.settings.MenuFragment;

/**
 * Injects MenuFragment (the fragment component implements it; Hilt_MenuFragment calls it on attach).
 */
public interface MenuFragment_GeneratedInjector {
    void injectMenuFragment(MenuFragment fragment);
}
