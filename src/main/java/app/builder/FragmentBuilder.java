/*
 * Builder for a FragmentComponent: pass the Fragment through withFragment, then call build.
 */
package app.builder;

import androidx.fragment.app.Fragment;

import component.FragmentComponent;

public interface FragmentBuilder {
    FragmentBuilder withFragment(Fragment f);

    FragmentComponent build();
}
