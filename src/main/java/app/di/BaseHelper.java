package app.di;

import app.component.ServiceHelper;
import app.componentmanager.ComponentFactory;
import app.componentmanager.ComponentScope;
import app.inject.InjectionSource;

public abstract class BaseHelper implements ServiceHelper, ComponentFactory.Dependencies, ComponentScope.Entry, InjectionSource {

}
