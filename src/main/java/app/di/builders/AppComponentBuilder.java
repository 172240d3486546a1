/*
 * Builder contract: supply an AppModule through withModule, then call build to get the
 * AppComponent.
 */
package app.di.builders;

import app.di.components.AppComponent;
import app.di.modules.AppModule;

public interface AppComponentBuilder {
    AppComponent build();

    AppComponentBuilder withModule(AppModule module);
}
