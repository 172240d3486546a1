/*
 * Backup format 1.1.0: everything in 1.0.0 plus a UFIMobile list of number entries.
 */
package com.cyvirel.app.managers.backup.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BackupFormatV110 extends BackupFormatV100 {
    public static final String VERSION = "1.1.0";

    @SerializedName("UFIMobile")
    List<BackupFormat.NumbersFormat> ufiMobiles;

    public BackupFormatV110() {
    }
}
