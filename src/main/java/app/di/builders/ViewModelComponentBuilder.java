/*
 * Builder contract for a ViewModelComponent: supply the ViewModelDependencies and the
 * SavedStateHandle through the two with methods, each returning the builder for chaining, then
 * call build.
 */
package app.di.builders;

import androidx.lifecycle.SavedStateHandle;

import app.di.components.ViewModelComponent;
import app.di.viewmodel.ViewModelDependencies;

public interface ViewModelComponentBuilder {
    ViewModelComponent build();

    ViewModelComponentBuilder withDependencies(ViewModelDependencies viewModelDependencies);

    ViewModelComponentBuilder withSavedStateHandle(SavedStateHandle savedStateHandle);
}
