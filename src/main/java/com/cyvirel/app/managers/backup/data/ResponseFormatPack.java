/*
 * Response payload whose "restore" key holds the backup data as a BackupFormat.
 */
package com.cyvirel.app.managers.backup.data;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IResponseExtraData;

public class ResponseFormatPack implements IResponseExtraData{
    @SerializedName("restore")
    public BackupFormat restoredData;
}
