/*
 * Builder contract that takes the owning Service through withService and then produces a
 * ServiceComponent.
 */
package app.di.builders;

import android.app.Service;

import app.di.components.ServiceComponent;

public interface ServiceComponentBuilder {
    ServiceComponent build();

    ServiceComponentBuilder withService(Service service);
}
