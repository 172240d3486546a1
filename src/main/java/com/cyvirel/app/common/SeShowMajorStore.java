package com.cyvirel.app.common;

import com.cyvirel.app.utils.SharedPreferenceUtil;

import java.util.HashSet;

/**
 * The three-show majors the user chose, kept in the settings as their ids joined by ','
 * ("se_show_majors"), with "se_show_is_major_set" telling that a choice was saved.
 */
public final class SeShowMajorStore {
    private SeShowMajorStore() {
    }

    public static HashSet<Integer> getSelectedMajorIds() {
        HashSet<Integer> ids = new HashSet<>();
        String stored = SharedPreferenceUtil.getStringWithDefault("se_show_majors", "");
        for (String id : stored.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    public static void saveSelectedMajorIds(Integer[] ids) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) {
            if (sb.length() > 0) sb.append(',');
            sb.append(id);
        }
        SharedPreferenceUtil.setStringPreference("se_show_majors", sb.toString());
        SharedPreferenceUtil.setBooleanPreference("se_show_is_major_set", ids.length > 0);
    }

    /** How many files of this media code the user has uploaded for the major ("se_show_uploads_<major>_<code>"). */
    public static int getUploadedCount(int majorId, int mediaCode) {
        return SharedPreferenceUtil.getIntPreference("se_show_uploads_" + majorId + "_" + mediaCode, 0);
    }

    /** Counts one more uploaded file of this media code for the major. */
    public static void addUploaded(int majorId, int mediaCode) {
        SharedPreferenceUtil.setIntPreference("se_show_uploads_" + majorId + "_" + mediaCode,
                getUploadedCount(majorId, mediaCode) + 1);
    }
}
