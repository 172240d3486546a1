/*
 * Abstract type merging fragment scope, a fragment factory provider and Hilt's GeneratedComponent
 * marker, with no members of its own.
 */
package app.di;

import app.component.FragmentScope;
import dagger.hilt.internal.GeneratedComponent;
import app.viewmodel.FragmentFactory;

public abstract class BaseFragment2 implements FragmentScope, FragmentFactory.Provider, GeneratedComponent {

}
