/*
 * A Fragment subclass that adds no view, state or behaviour.
 */
package ir.welvotra.android.core.otp;

import androidx.fragment.app.Fragment;

public final class EmptyFragment extends Fragment {
}
