/*
 * Contract for a dialog that builds its own Intent and launches from a FragmentActivity, reporting
 * through a ResultListener.
 */
package app.dsign3;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import payload.PayloadSource;

public interface DialogLauncher {
	public abstract Intent createIntent();

	public void launch(final FragmentActivity activity, final PayloadSource signable, final ResultListener listener);
}
