/*
 * Response wrapper whose "restore" key holds a BackupFormat, left null by Gson when absent.
 */
package ir.welvotra.android.core.backuprestore.model;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public class ResponseFormatPack implements GsonSerialization {
    @SerializedName("restore")
    public BackupFormat restore;
}
