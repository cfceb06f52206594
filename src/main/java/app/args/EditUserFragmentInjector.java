package app.args;

import is.torratia.canary.fragments.setup.user.EditUserFragment;

/**
 * Implemented by the fragment component; Hilt_EditUserFragment calls it once on attach.
 */
public interface EditUserFragmentInjector {
    void injectEditUserFragment(EditUserFragment fragment);
}
