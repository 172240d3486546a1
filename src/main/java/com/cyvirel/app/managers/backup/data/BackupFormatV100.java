/*
 * Gson model of a backup file in format 1.0.0, holding transaction, number and notification lists
 * under their JSON keys; the later format classes extend it.
 */
package com.cyvirel.app.managers.backup.data;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.managers.backup.IBackupDataFormat;

import java.util.Collections;
import java.util.List;

public class BackupFormatV100 implements IBackupDataFormat {
    public static final String VERSION = "1.0.0";

    @SerializedName("FileFormat")
    String FileFormat;

    @SerializedName("Transactions")
    List<BackupFormat.TransactionsFormat> Transactions;

    @SerializedName("Numbers")
    List<BackupFormat.NumbersFormat> Numbers;

    @SerializedName("Notifications")
    List<BackupFormat.NotificationFormat> Notifications;

    /**
     * When the JSON lacks this key, Gson keeps this empty list because the class has a no-arg
     * constructor.
     */
    @SerializedName("NotificationData")
    List<Object> NotificationData = Collections.emptyList();

    public BackupFormatV100()
    {
    }
}
