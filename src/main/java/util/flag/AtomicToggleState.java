/*
 * Toggle over a public AtomicBoolean that starts false; its get and set make each write visible to
 * other threads.
 */
package util.flag;

import java.util.concurrent.atomic.AtomicBoolean;

import state.Toggle;

public final class AtomicToggleState implements Toggle {
    public final AtomicBoolean flag = new AtomicBoolean(false);

    @Override
    public boolean isEnabled() {
        return flag.get();
    }

    @Override
    public void setEnabled(boolean enabled) {
        flag.set(enabled);
    }
}
