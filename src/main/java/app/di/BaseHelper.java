/*
 * Abstract type combining the service-helper, component-factory dependencies, component-scope
 * entry and Hilt GeneratedComponent contracts, leaving every method to implementers.
 */
package app.di;

import app.component.ServiceHelper;
import app.componentmanager.ComponentFactory;
import app.componentmanager.ComponentScope;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseHelper implements ServiceHelper, ComponentFactory.Dependencies, ComponentScope.Entry, GeneratedComponent {

}
