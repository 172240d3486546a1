/*
 * Marker interface for backup payloads; it adds nothing to GsonSerialization.
 */
package ir.welvotra.android.core.backuprestore.model;

import ir.welvotra.android.core.json.GsonSerialization;

public interface IBackupDataFormat extends GsonSerialization {
}
