/*
 * Member-injection entry point that HiltDialogFragment casts its component to.
 */
package app.locationpermission;

public interface SyncCardsDialogInjector {
    void injectSyncCardsDialog(LocationPermissionBottomSheet dialog);
}
