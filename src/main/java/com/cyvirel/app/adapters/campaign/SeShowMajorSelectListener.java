package com.cyvirel.app.adapters.campaign;

import com.cyvirel.app.models.campaign.SeShowMajor;

/** Told of the major tapped in the campaign's majors list. */
public interface SeShowMajorSelectListener {
    void onMajorSelected(SeShowMajor major);
}
