/*
 * HiltBaseFragment casts its component to this to inject a FavoritesEditBottomSheet.
 */
package app.favorites;

public interface ScreenInjector {
     void inject(FavoritesEditBottomSheet target);
}
