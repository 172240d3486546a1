package com.cyvirel.app.fragments.campaign;

import android.content.Context;

import com.cyvirel.app.common.SeShowMajorStore;
import com.cyvirel.app.models.campaign.SeShowMajor.Majors;
import com.cyvirel.app.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import network.ApiCallback;

/**
 * The majors the server holds for the user (150): the first field is the saved flags and custom
 * title in the form the page saves ("1010;Mime"), the second the information token. They replace
 * the stored choice, then the list is shown; on an error the stored choice is shown.
 */
public class MajorsResponseCallback extends ApiCallback {
    private static final Majors[] FLAG_ORDER = {Majors.ACTING, Majors.SIGNING, Majors.OVERDUB, Majors.MUSICIANSHIP};
    private final SeShowModifyMajorFragment fragment;
    private final Context context;

    public MajorsResponseCallback(SeShowModifyMajorFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        String[] values = apiResponse.getErrorDetails();
        if (values != null && values.length > 0 && values[0] != null && values[0].contains(";")) {
            String flags = values[0].substring(0, values[0].indexOf(';'));
            String otherTitle = values[0].substring(values[0].indexOf(';') + 1);
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < FLAG_ORDER.length && i < flags.length(); i++) {
                if (flags.charAt(i) == '1') ids.add(FLAG_ORDER[i].getMajorId());
            }
            if (!otherTitle.trim().isEmpty()) {
                ids.add(Majors.OTHER.getMajorId());
                SharedPreferenceUtil.setStringPreference("se_show_custom_major_title", otherTitle);
            }
            SeShowMajorStore.saveSelectedMajorIds(ids.toArray(new Integer[0]));
        }
        if (values != null && values.length > 1 && values[1] != null) {
            SharedPreferenceUtil.setStringPreference("se_show_major_information_token", values[1]);
        }
        done();
    }

    @Override
    public void onError(ApiError apiError) {
        done();
    }

    private void done() {
        fragment.setProgressVisible(false);
        if (fragment.getView() != null) {
            SeShowModifyMajorFragment.showMajorList(fragment);
        }
    }
}
