/*
 * Backup format 1.1.5, with the same fields as the 1.1.0 layout.
 */
package com.cyvirel.app.managers.backup.data;

public class BackupFormatV115 extends BackupFormatV110 {
    public static final String VERSION = "1.1.5";

    public BackupFormatV115() {
    }
}
