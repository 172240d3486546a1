package contacts;

import androidx.fragment.app.FragmentActivity;

import app.contacts.ContactPicker;

/**
 * Picks a contact's phone number for a page, over the app's contact picker: attach registers the
 * picker with the page (while it is being created), openContactPicker opens the phone's contacts,
 * and the picked name and number go to the listener.
 */
public final class ContactsPresenter {
    public interface OnContactSelectedListener {
        void onContactSelected(String contactName, String contactNumber);
    }

    public final ContactPicker picker = new ContactPicker();

    public void attach(FragmentActivity activity) {
        picker.registerForActivity(activity);
    }

    public void setOnContactSelectedListener(OnContactSelectedListener listener) {
        picker.setListener(listener == null ? null : listener::onContactSelected);
    }

    public void openContactPicker() {
        picker.launchPicker();
    }
}
