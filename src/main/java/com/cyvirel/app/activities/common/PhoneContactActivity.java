/*
 * Lets the user pick a device contact and then one of its phone numbers, returning the normalized
 * number and the owner's name as the activity result. onCreate checks the permission with code 2
 * and either loads contacts at once or requests it through permissionLauncher. A denial can lead
 * to a dialog that sends the user to app settings, after which onResume checks again and reloads.
 * ContactLoadTask queries contacts in the background and hands them to showContacts. Tapping a
 * contact loads and shows its numbers, and tapping a number sets the result and finishes.
 */
package com.cyvirel.app.activities.common;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.text.StringUtils;

import com.cyvirel.app.App;
import com.cyvirel.app.adapters.common.ContactAdapter;
import com.cyvirel.app.adapters.common.PhoneNumberAdapter;
import com.cyvirel.app.models.common.Contact;
import com.dorlerio.aspardproject.app.R;

import dialogs.AlertDialogFragment;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.base.LanguageExtensionsKt;
import app.distribution.PermissionHelper;
import app.logging.AppLogger;
import app.operator.MobileOperatorRepositoryImpl;
import app.resources11.BaseToolbarActivity;
import app.ui.extensions.ActivityExtensionsKt;
import ui.click.DebouncedClickListener;

public final class PhoneContactActivity extends BaseToolbarActivity {
    public ListView contactList;
    public EditText searchField;
    public ListView numberList;
    /**
     * Stays null until showContacts runs, so the search and click listeners check it and ignore
     * input made while contacts are still loading.
     */
    public ContactAdapter contactAdapter = null;

    public PhoneNumberAdapter numberAdapter;
    /**
     * Created when a contact is tapped and read when one of its numbers is tapped; it carries the
     * contact's name across the two taps.
     */
    public FrequentlyMobile mobile;
    /**
     * Set only by the settings button in the permission dialog; onResume uses it to recheck the
     * permission once after the user comes back.
     */
    public boolean resumeAfterSettings;
    /**
     * The current load task; onDestroy cancels and clears it, and onResume reloads only while it
     * is null.
     */
    public ContactLoadTask contactTask;
    /**
     * Created once in the constructor and launched from onCreate when the permission is missing;
     * its callback decides whether to load, explain or finish.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;

    public PhoneContactActivity() {
        resumeAfterSettings = false;
        permissionLauncher = PermissionHelper.registerMultiplePermissionsLauncher(this, new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> map) {
                // Same permission name as the one requested in onCreate, so its entry in the
                // result map tells whether access was granted.
                String permissionName = PermissionHelper.permissionName(2);

                if (Boolean.TRUE.equals(map.get(permissionName))) {
                    loadContacts();
                } else if (!showPermissionDialog(map.keySet().toArray(new String[0]))) {
                    finish();
                }
            }
        });
    }

    public final void loadContacts() {
        // Each call replaces the reference; the thread pool executor lets it start even when the
        // default serial executor is busy.
        contactTask = new ContactLoadTask(this);
        contactTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows a dialog leading to the app settings when the permission can no longer be requested.
     * Returns <code>true</code> if the dialog is shown.
     */
    public final boolean showPermissionDialog(String[] permissions) {
        // Null or empty input returns false so the caller finishes instead of waiting on a dialog.
        if (permissions == null) {
            return false;
        }
        if (permissions.length == 0) {
            return false;
        }

        String permissionName = permissions[0];
        // A false rationale answer is treated as the system no longer showing the request, so only
        // app settings can grant it.
        boolean shouldProvideRationale = shouldShowRequestPermissionRationale(permissionName);
        if (!shouldProvideRationale) {
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(9,
                    getString(R.string.ap_general_attention),
                    getString(R.string.ap_general_permission_deny_body),
                    getString(R.string.ap_general_setting),
                    getString(R.string.ap_general_cancel)
            );
            dialog.setOnPositiveClickListener(new Function2<Integer, View, Unit>() {
                @Override
                public Unit invoke(Integer integer, View view) {
                    // Raised before leaving so the next onResume rechecks the permission and
                    // either loads or finishes.
                    resumeAfterSettings = true;
                    PermissionHelper.openAppSettings(PhoneContactActivity.this);
                    return null;
                }
            });
            dialog.setOnNegativeClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    finish();
                    return null;
                }
            });

            // Showing the dialog commits a fragment transaction, which can throw once state is
            // saved; false then makes the caller finish.
            try {
                dialog.show(getSupportFragmentManager(), "");
                return true;
            } catch (Exception ignored) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);

        setUpSupportToolbar();
        setTitle(R.string.title_contacts);

        contactList = (ListView) findViewById(R.id.list_contact);
        numberList = (ListView) findViewById(R.id.list_numbers);
        searchField = (EditText) findViewById(R.id.edt_search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (contactAdapter != null) {
                    // Filters the contact adapter on each keystroke; clearing the text restores
                    // the full list.
                    contactAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final APStickyBottomButton btnCancel = (APStickyBottomButton) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Two-step cancel: the first press hides an open number list, and only a press
                // with no number list visible closes the screen.
                if (numberList.getVisibility() != View.VISIBLE) {
                    ActivityExtensionsKt.hideKeyboard(PhoneContactActivity.this);
                    finish();
                } else {
                    numberList.setVisibility(View.GONE);
                }
            }
        });
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (contactAdapter != null) {
                    ActivityExtensionsKt.hideKeyboard(PhoneContactActivity.this);
                    Contact selectedContact = (Contact) contactAdapter.getItem(position);

                    if (selectedContact != null) {
                        mobile = new FrequentlyMobile();

                        // The name is stored under both flag values so getName returns it
                        // whichever value is later asked for; an empty name leaves it unset.
                        if (!StringUtils.isEmpty(selectedContact.getName())) {
                            mobile.setName(selectedContact.getName(), true);
                            mobile.setName(selectedContact.getName(), false);
                        }

                        // Numbers are fetched on the first tap and cached on the Contact, so later
                        // taps on it skip the query; the query runs on the main thread.
                        if (selectedContact.getPhoneNumbers() == null || selectedContact.getPhoneNumbers().isEmpty()) {
                            selectedContact.setPhoneNumbers(queryPhoneNumbers(selectedContact.getId()));
                        }

                        // A contact with no numbers hides the list, so nothing can be picked and
                        // no result is set.
                        if (selectedContact.getPhoneNumbers() == null || selectedContact.getPhoneNumbers().isEmpty()) {
                            numberList.setVisibility(View.GONE);
                        } else {
                            numberAdapter = new PhoneNumberAdapter(PhoneContactActivity.this, selectedContact.getPhoneNumbers());
                            numberList.setAdapter(numberAdapter);
                            numberList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        numberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the search text also refilters the contact list back to all entries.
                searchField.setText("");
                if (numberAdapter != null) {
                    if (mobile != null) {
                        // The raw number from the adapter is normalized before it is stored and
                        // returned as MOBILE_NUMBER.
                        mobile.setMobileNo(MobileOperatorRepositoryImpl.Companion.normalize((String) numberAdapter.getItem(position)));
                        Intent data = new Intent();
                        data.putExtra("MOBILE_NUMBER", mobile.getMobileNo());
                        // OWNER takes the name variant chosen by whether the current language is
                        // Persian.
                        data.putExtra("OWNER", mobile.getName(LanguageExtensionsKt.isPersian(App.getLanguageManager())));

                        setResult(RESULT_OK, data);
                        finish();
                    }

                }
            }
        });


        // With the permission already held, loading starts at once; otherwise the launcher
        // callback decides.
        if (PermissionHelper.hasPermission(this, 2)) {
            loadContacts();
        } else {
            permissionLauncher.launch(new String[]{PermissionHelper.permissionName(2)});
        }
    }

    /**
     * Returns one string per phone row of the given contact id, duplicates included; a null cursor
     * or no rows gives an empty list.
     */
    public final ArrayList<String> queryPhoneNumbers(String contactId) {
        ArrayList<String> phones = new ArrayList<String>();
        ContentResolver contentResolver = getContentResolver();
        Cursor phoneCursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId},
                null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                String phNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phones.add(phNumber);
            }
            phoneCursor.close();
        }

        return phones;
    }


    public final void showContacts(ArrayList<Contact> contacts) {
        // A new adapter replaces any earlier one, so any filter applied before this point is not
        // kept.
        contactAdapter = new ContactAdapter(this, R.id.list_contact, contacts);
        contactList.setAdapter(contactAdapter);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a running query from delivering to this activity after it is destroyed.
        if (contactTask != null) {
            contactTask.cancel(true);
            contactTask = null;
        }

        ActivityExtensionsKt.hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Acts only after a return from settings and when no load task has been created yet.
        if (resumeAfterSettings && contactTask == null) {
            resumeAfterSettings = false;
            if (!PermissionHelper.hasPermission(this, 2)) {
                finish();
            } else {
                loadContacts();
            }
        }
    }

    /**
     * An asynchronous task to query the contacts and convert the result to a list
     * of {@link Contact}s.
     */
    public static final class ContactLoadTask extends AsyncTask<Void, Void, ArrayList<Contact>> {
        /**
         * Held weakly so a long query does not keep a destroyed activity alive; every callback
         * checks for null.
         */
        public final WeakReference<PhoneContactActivity> activityRef;
        /**
         * Taken in the constructor so the background query needs nothing from the activity.
         */
        public final ContentResolver resolver;

        public ContactLoadTask(PhoneContactActivity activity) {
            activityRef = new WeakReference<>(activity);
            resolver = activity.getContentResolver();
        }

        @Override
        public void onPreExecute() {
            PhoneContactActivity activity = activityRef.get();
            if (activity != null) {
                activity.showProgress();
            }
        }


        @Override
        public ArrayList<Contact> doInBackground(Void... voids) {
            return queryContacts(voids);
        }

        @SuppressLint("Range")
        public ArrayList<Contact> queryContacts(Void... voids) {
            final ArrayList<Contact> result = new ArrayList<>(50);

            // All columns, sorted by display name ascending, so contacts appear in alphabetical
            // order.
            Cursor contactCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null,
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC");

            // A null or empty cursor skips the loop and yields an empty list.
            if ((contactCursor != null ? contactCursor.getCount() : 0) > 0) {
                while ((contactCursor != null ? contactCursor.moveToNext() : false)) {
                    String id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    // The HAS_PHONE_NUMBER column is read as text and parsed; contacts with 0 are
                    // left out, and their numbers are fetched later on tap.
                    if (Integer.parseInt(contactCursor.getString(
                            contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Contact nowContact = new Contact();
                        nowContact.setId(id);
                        nowContact.setPhotoUri(buildPhotoUri(id));
                        nowContact.setName(name);

                        result.add(nowContact);
                    }
                }

            }
            if (contactCursor != null) {
                contactCursor.close();
            }

            return result;
        }

        /**
         * Builds the contact URI with the id appended plus the display photo segment, e.g. id "42"
         * gives the contacts URI followed by /42/display_photo; a non-numeric id is logged and
         * yields null.
         */
        public final Uri buildPhotoUri(String id) {
            Uri imageUri = null;
            try {
                Uri contentUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                imageUri = Uri.withAppendedPath(contentUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return imageUri;
        }

        @Override
        public void onPostExecute(ArrayList<Contact> contacts) {
            // Runs on the main thread, so the adapter can be set directly.
            deliverContacts(contacts);
        }

        public void deliverContacts(ArrayList<Contact> contacts) {
            // If the activity has been collected, the loaded list is dropped and the progress
            // state is not touched.
            PhoneContactActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideProgress();
                activity.showContacts(contacts);
            }
        }
    }
}
