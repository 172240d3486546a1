package core.app.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * What a host activity does for its fragments: picks a phone contact for the given input view and
 * hands the result back to the fragment under requestCode.
 */
public interface NAPListener {

    void pickContact(Fragment fragment, int requestCode, int inputViewId);
}
