/*
 * Declares showing a dialog for an ActionModel on an Activity, returning a boolean.
 */
package app.dialogs;

import android.app.Activity;

import message.ActionModel;

public interface DialogRouter {
    public boolean showDialog(Activity activity, ActionModel actionModel);
}
