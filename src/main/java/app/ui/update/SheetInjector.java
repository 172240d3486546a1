/*
 * Contract that injects dependencies into a PinChargeTabFragment.
 */
package app.ui.update;

public interface SheetInjector {
    void inject(PinChargeTabFragment pinChargeTabFragment);
}
