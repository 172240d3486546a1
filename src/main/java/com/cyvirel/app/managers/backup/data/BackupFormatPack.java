/*
 * Request payload carrying backup additions under "add" and removals under "remove".
 */
package com.cyvirel.app.managers.backup.data;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IRequestExtraData;

public class BackupFormatPack implements IRequestExtraData{
    @SerializedName("add")
    public Object addObj;
    @SerializedName("remove")
    public Object removeObj;

    /**
     * Being transient, this flag is neither written nor read by Gson.
     */
    public transient boolean hasChanged = false;
}
