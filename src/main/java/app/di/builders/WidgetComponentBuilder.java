/*
 * Builder contract that takes a widget View through withWidget and then produces a
 * WidgetComponent.
 */
package app.di.builders;

import android.view.View;

import app.di.components.WidgetComponent;

public interface WidgetComponentBuilder {
    WidgetComponent build();

    WidgetComponentBuilder withWidget(View widget);
}
