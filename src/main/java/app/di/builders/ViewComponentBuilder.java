/*
 * Builder contract that takes a View through withView and then produces a ViewComponent.
 */
package app.di.builders;

import android.view.View;

import app.di.components.ViewComponent;

public interface ViewComponentBuilder {
    ViewComponent build();

    ViewComponentBuilder withView(View view);
}
