package com.cyvirel.app.fragments.campaign;

import com.cyvirel.app.dialogs.campaign.MajorTitleDialog;
import com.cyvirel.app.utils.SharedPreferenceUtil;

/** Keeps the entered custom title of "other" ("se_show_custom_major_title"); saving sends it. */
public class MajorTitleListener implements MajorTitleDialog.TitleListener {
    private final SeShowModifyMajorFragment fragment;

    public MajorTitleListener(SeShowModifyMajorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleEntered(String title) {
        SharedPreferenceUtil.setStringPreference("se_show_custom_major_title", title == null ? "" : title.trim());
    }
}
