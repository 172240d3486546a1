/*
 * HiltBaseSyncFragment casts its component to this to inject a FavoritesGuideBottomSheet.
 */
package app.favorites;

public interface SyncDependencyHost {
    void injectDependencies(FavoritesGuideBottomSheet target);
}
