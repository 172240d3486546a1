package com.cyvirel.app.fragments.campaign;

import com.cyvirel.app.models.campaign.SeShowMajor;
import com.cyvirel.app.utils.listeners.MajorSelectionListener;

/** Checking "other" on the majors page asks for its custom title. */
public class ModifyMajorsListener implements MajorSelectionListener {
    private final SeShowModifyMajorFragment fragment;

    public ModifyMajorsListener(SeShowModifyMajorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMajorSelectionChanged(SeShowMajor major, boolean selected) {
        if (selected && major.getId() == SeShowMajor.Majors.OTHER.getMajorId()) {
            SeShowModifyMajorFragment.showCustomTitleDialog(fragment);
        }
    }
}
