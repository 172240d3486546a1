/*
 * A FlagSource whose isEnabled always returns false.
 */
package app.flags;

public final class DisabledFlag implements FlagSource {

	@Override
	public boolean isEnabled() {
		return false;
	}

}
