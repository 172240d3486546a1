package com.dorlerio.aspardproject.listeners;

import android.view.View;

/** Takes the taps on a loading overlay so that nothing under it is tapped while a request runs. */
public class ClickBlocker implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
