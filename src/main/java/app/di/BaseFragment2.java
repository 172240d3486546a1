package app.di;

import app.component.FragmentScope;
import app.inject.InjectionSource;
import app.viewmodel.FragmentFactory;

public abstract class BaseFragment2 implements FragmentScope, FragmentFactory.Provider, InjectionSource {

}
