/*
 * Abstract type merging the dialog-scope, Hilt GeneratedComponent and dialog-listener contracts,
 * with nothing of its own.
 */
package app.di;

import app.component.DialogScope;
import dagger.hilt.internal.GeneratedComponent;
import app.popup.DialogListener;

public abstract class BaseDialog implements DialogScope, GeneratedComponent, DialogListener {

}
