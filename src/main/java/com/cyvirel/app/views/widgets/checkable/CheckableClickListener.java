package com.cyvirel.app.views.widgets.checkable;

import android.view.View;
import android.widget.Checkable;

/**
 * Click listener that toggles the checkable view it was made for.
 */
public class CheckableClickListener implements View.OnClickListener {
    public final Checkable checkable;

    public CheckableClickListener(Checkable checkable) {
        this.checkable = checkable;
    }

    @Override
    public void onClick(View v) {
        checkable.toggle();
    }
}
