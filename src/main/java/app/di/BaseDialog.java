package app.di;

import app.component.DialogScope;
import app.inject.InjectionSource;
import app.popup.DialogListener;

public abstract class BaseDialog implements DialogScope, InjectionSource, DialogListener {

}
