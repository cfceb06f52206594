package events;

import androidx.fragment.app.Fragment;

/** Asks the current BaseActivity to push the fragment on top of its screen. */
public class FragmentTransaction {
    public final Fragment fragment;

    public FragmentTransaction(Fragment fragment) {
        this.fragment = fragment;
    }
}
