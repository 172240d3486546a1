package com.cyvirel.app.utils.listeners;

import com.cyvirel.app.models.campaign.SeShowMajor;

/** Told when a major's row is checked or unchecked in the majors list. */
public interface MajorSelectionListener {
    void onMajorSelectionChanged(SeShowMajor major, boolean selected);
}
