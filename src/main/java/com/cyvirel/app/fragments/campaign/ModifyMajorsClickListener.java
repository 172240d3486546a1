package com.cyvirel.app.fragments.campaign;

import android.view.View;

/** The "no title for other" notice's button: asks for the custom title. */
public class ModifyMajorsClickListener implements View.OnClickListener {
    private final SeShowModifyMajorFragment fragment;

    public ModifyMajorsClickListener(SeShowModifyMajorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SeShowModifyMajorFragment.showCustomTitleDialog(fragment);
    }
}
