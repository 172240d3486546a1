/*
 * Declares a checkable widget that exposes its view id and reports check changes to a listener set
 * through its setter.
 */
package com.cyvirel.app.views.widgets.checkable;

import android.widget.Checkable;

public interface CheckableWidget extends Checkable {

    int getId();

    interface CheckedChangeListener {
        void onCheckedChanged(CheckableWidget checkableWidget, boolean isChecked);
    }

    void setOnCheckedChangeWidgetListener(CheckedChangeListener listener);

}
