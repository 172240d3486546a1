package app.di;

import app.component.PresenterScope;
import app.inject.InjectionSource;

public abstract class BasePresenter implements PresenterScope, InjectionSource {

}
