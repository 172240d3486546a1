/*
 * Lets the user pick a phone number from the device's contacts. On first creation it starts
 * LoadContacts, which fills the static contacts list through loadContacts; later instances reuse
 * that list and bind it to a ContactAdapter straight away. loadContacts reads every contact data
 * row and merges the rows into one Contact per contact ID. Tapping a contact runs
 * loadPhoneNumbers, which queries that contact's numbers and shows them in a checkbox list over
 * the contact list. The search field filters the contact adapter as the user types, once an
 * adapter exists.
 */
package com.dorlerio.aspardproject.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorlerio.aspardproject.adapter.ContactAdapter;
import com.dorlerio.aspardproject.adapter.PhoneNumberAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.Contact;
import com.dorlerio.aspardproject.util.AppFonts;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressWarnings("rawtypes")
public final class ContactManager extends Activity {

	// Adapter that stores all contacts
	com.dorlerio.aspardproject.adapter.ContactAdapter contactAdapter = null;
	
	// List view to cpntain all contactListView items
	ListView contactListView;

	// Progress layout shown when loading contact data asynchronously 
	RelativeLayout progressLayout;

	// Cancel button of the phone number selection
	private Button cancelButton;
	
	// Edit text field to filter contact list
	EditText searchField;

	// Array list of all contacts
	static ArrayList contacts = null;

	// Array list of all phone numbers for a single selcted contact
	ArrayList phoneNumbers;
	
	// Layout inside which a list view of all phone numbers rests
	LinearLayout numbersContainer;
	
	// List view containing all phone number of a selected contact
	private ListView numbersListView;
	
	// Adapter for all items of the phone numvers list view
	private com.dorlerio.aspardproject.adapter.PhoneNumberAdapter numbersAdapter;

	/**
	 * Merges the many data rows of one contact into a single Contact, keyed by the CONTACT_ID
	 * string. Insertion order is kept, so values() comes out in the order contacts were first met
	 * in the display-name-sorted query.
	 */
	private LinkedHashMap contactsById = new LinkedHashMap<Object, Contact>();
	
	/* 
	 * Each contact can have multiple numbers
	 * phoneNumbers associated with contact 
	 * with a given ID is retrieved and 
	 * stored in a list view 
	 */
	private void loadPhoneNumbers(final int position) {
		Cursor pCur = null;
		// Emptied first so numbers from a previously tapped contact never mix with this one.
		phoneNumbers.clear();
		// The label holds the contact ID, as set in loadContacts, so it is the value the
		// CONTACT_ID selection below needs.
		String contactInfo = ((Contact) contacts
				.get(position)).getLabel();
		ContentResolver cr = this.getContentResolver();
		String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
				+ "=?";
		String[] selectionArgs = { contactInfo };
		pCur = cr.query(Phone.CONTENT_URI, null, selection,
				selectionArgs, null);
		int numberIndex = pCur.getColumnIndex(Phone.NUMBER);
		ArrayList numbers = new ArrayList<String>();

		// With one row, the single number is read directly. With several rows, every row is read
		// in cursor order. With zero rows the list stays empty, and the block below is skipped, so
		// the numbers panel does not open.
		if (pCur.getCount() == 1) {

			if (pCur.moveToFirst()) {

				numbers.add(pCur.getString(numberIndex));

			} else {
				Log.w("ContactManager", "No results");
			}
		} else if (pCur.getCount() > 1) {
			if (pCur.moveToFirst()) {
				while (!pCur.isAfterLast()) {
					numbers.add(pCur.getString(numberIndex));
					pCur.moveToNext();
				}
			}
		}
		pCur.close();
		((Contact) contacts.get(position)).setItems(numbers);
		if (((Contact) contacts.get(position)).getItems().size() > 0) {
			phoneNumbers.addAll(((Contact) contacts.get(position)).getItems());
			// A new adapter is bound on every tap, so the list always reflects the freshly filled
			// phoneNumbers.
			this.numbersAdapter = new PhoneNumberAdapter(ContactManager.this,
                    phoneNumbers);
			numbersListView.setAdapter(numbersAdapter);
			numbersContainer.setVisibility(View.VISIBLE);
			
			numbersListView.setOnItemClickListener(new OnItemClickListener() {

				public void onItemClick(AdapterView adapter, View parent,
						int index, long id) {
					CheckBox checkbox = ((CheckBox) parent
							.findViewById(R.id.checkbox_number_item));

					// List item clicked event performed the same task as
					// checkbox clicked
					checkbox.performClick();
				}
			});
			
			
			cancelButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					numbersContainer.setVisibility(View.GONE);
				}
			});
		}
	}

	// Gets all contacts name and id values from phone's storage
	@SuppressLint("InlinedApi")
	final void loadContacts() {
		ContentResolver cr = getContentResolver();
		// Queries every data row, covering names, emails, phones and other kinds, sorted by
		// display name. A contact with a name row and two phone rows yields three rows that share
		// one CONTACT_ID.
		Cursor contactCursor = cr.query(Data.CONTENT_URI, new String[] {
				Data.CONTACT_ID, Phone.MIMETYPE, Phone.NUMBER,
				Phone.DISPLAY_NAME, Phone.DATA1 }, null, null, Data.DISPLAY_NAME);
		Log.w("ContactManager", "number of contacts:" + contactCursor.getCount());

		if (contactCursor.getCount() > 0) {

			while (contactCursor.moveToNext()) {
				String id = contactCursor.getString(contactCursor
						.getColumnIndex(Data.CONTACT_ID));
				Contact currentContact = null;
				String mime = contactCursor.getString(contactCursor
						.getColumnIndex(Data.MIMETYPE));

				// The first row for an ID creates the Contact and its photo URI; later rows with
				// that ID only add fields to it.
				if (contactsById.containsKey(id)) {
					currentContact = (Contact) contactsById.get(id);

				} else {
					currentContact = new Contact();

					currentContact.setLabel(id);
					contactsById.put(id, currentContact);
					// parseLong needs the CONTACT_ID column to hold a numeric string, which it
					// does for the contacts provider.
					currentContact
							.setUri(getPhotoUri(Long.parseLong(id)));
				}
				// Only the structured-name row sets the name, and only an email row sets the
				// description, taken from its DATA1 column. Rows of other kinds, phone rows
				// included, only ensure that the contact exists.
				if (mime.equals(StructuredName.CONTENT_ITEM_TYPE)) {
					currentContact
							.setName(contactCursor.getString(contactCursor
									.getColumnIndex(Data.DISPLAY_NAME)));
				}
				if (mime.equals(Email.CONTENT_ITEM_TYPE)) {
					currentContact.setDescription(contactCursor
							.getString(contactCursor
									.getColumnIndex(Email.DATA1)));
				}
			}
		}
		contactCursor.close();
		// Appends to the static list, so contacts must be empty beforehand; onCreate creates it
		// fresh right before starting the loader.
		contacts.addAll(contactsById.values());
		contactAdapter = new ContactAdapter(this, R.id.contactList, contacts);
		contactAdapter.notifyDataSetChanged();

	}

	// Gets uri of contact's image
	public Uri getPhotoUri(long contactId) {
		Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
				contactId);
		Uri photoUri = Uri.withAppendedPath(contactUri,
				Contacts.Photo.CONTENT_DIRECTORY);
		return photoUri;
	}
	
	@Override
	public void onBackPressed() {
		// Clearing the text fires the search watcher, which resets the adapter's filter to ""
		// before the activity finishes.
		searchField.setText("");
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_manager);
		cancelButton = (Button) findViewById(R.id.cancel_number_selecting);
		cancelButton.setTypeface(AppFonts.boldFont);
		phoneNumbers = new ArrayList<String>();
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		numbersContainer = (LinearLayout) findViewById(R.id.contact_numbers_container);
		// Returning true consumes every touch on the progress overlay, so the list beneath cannot
		// be tapped while loading is shown.
		progressLayout.setOnTouchListener(new View.OnTouchListener() {

		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		       // intercept clicks
		       return true;
		    }
		});
		progressLayout.setVisibility(RelativeLayout.GONE);
	    contactListView = (ListView) findViewById(R.id.contactList);
	    numbersListView = (ListView) findViewById(R.id.contact_numbers_list);
	    // Bound to the still-empty phoneNumbers; loadPhoneNumbers replaces this adapter once a
	    // contact is tapped.
	    numbersAdapter = new PhoneNumberAdapter(ContactManager.this,
                phoneNumbers);
	    numbersListView.setAdapter(numbersAdapter);
		searchField = (EditText) findViewById(R.id.search_txt);
		    
		// search field text changed event
		searchField.addTextChangedListener(new TextWatcher() {
			// filter the contacts as the user types
		    public void onTextChanged(CharSequence c, int start,int before, int count) {
		    	// The adapter is null until contacts are loaded, so typing earlier is ignored.
		    	if (contactAdapter != null) {
		    		contactAdapter.filter(c.toString());
		    	}
		    }
	    	
		    public void beforeTextChanged(CharSequence c, int start, int count,int after) { 
		    // this space intentionally left blank
		    }
		    
		    public void afterTextChanged(Editable c) {
		    // this one too
		    }
		});
		
		if (contacts == null) {
			contacts = new ArrayList<Contact>();
			LoadContacts task = new LoadContacts(this);
			task.execute();
		} else {
			contactAdapter = new ContactAdapter(ContactManager.this,
					R.id.contactList, contacts);
			contactListView.setAdapter(contactAdapter);

		}

		contactListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the row position, used as an index into the static contacts list.
				loadPhoneNumbers(arg2);
			}
		});

	}
}
