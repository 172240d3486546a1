/*
 * Lists the kinds of data that can take part in backup and restore.
 */
package ir.welvotra.android.core.backuprestore.model

internal enum class BackupEnumType {
    TRANSACTION,
    MOBILE,
    BILL,
    MERCHANT,
    FREQUENT_PHONE,
    DESTINATION_CARD,
    MESSAGE_BOX
}
