package di;

import is.torratia.canary.fragments.settings.ProfileFragment;

/** Hilt's generated injector for ProfileFragment (the fragment component implements it; Hilt_ProfileFragment calls it on attach). */
public interface ProfileFragmentComponent {
    void injectProfileFragment(ProfileFragment fragment);
}
