/*
 * Marker type for backup payloads; it adds nothing to GsonSerialization.
 */
package com.cyvirel.app.managers.backup;

import com.cyvirel.app.internal.GsonSerialization;

public interface IBackupDataFormat extends GsonSerialization {
}
