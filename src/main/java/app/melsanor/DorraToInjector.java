/*
 * Declares the injection call that BaseHiltFragment.injectOnce casts its component to.
 */
package app.melsanor;

public interface DorraToInjector {
	void injectComponent(DirectChargeTabFragment fragment);
}
