package core.app.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Host of a NAPFragment (NAPFragment takes its activity as this listener when the activity
 * implements it): picks a contact for the fragment, whose result comes back with requestCode and
 * is written into the view with id viewId.
 */
public interface NAPListener {
    void pickContact(Fragment fragment, int requestCode, int viewId);
}
