/*
 * Builder contract that takes the owning Fragment through withFragment and then produces a
 * FragmentComponent.
 */
package app.di.builders;

import androidx.fragment.app.Fragment;

import app.di.components.FragmentComponent;

public interface FragmentComponentBuilder {
    FragmentComponent build();

    FragmentComponentBuilder withFragment(Fragment fragment);
}
