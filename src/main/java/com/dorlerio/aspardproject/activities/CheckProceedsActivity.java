/*
 * Lets a merchant look up proceeds records, either for all numbers or for one mobile number, and
 * shows them in a list. onCreate binds the views, wires the click listeners and finally clicks the
 * all-numbers button, so the screen starts on that choice. validateAndSearch and searchAll lead
 * into search, which sends a ProceedsRequest behind a blocking loading overlay; showProceeds
 * refills one reused adapter in place. The two fade animations are static and shared by every
 * instance, so their listeners belong to whichever instance was created last. onDestroy detaches
 * those listeners only when that same instance goes away.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import net.cyvirel.ap.network.requests.merchant.ProceedsRequest;

import adapter.ProceedsAdapter;
import animation.FadeAnimation;

import java.util.ArrayList;

public class CheckProceedsActivity extends CSActivity {
    /**
     * Static, so every instance of the screen shares these two animation objects and reconfigures
     * their listeners in onCreate.
     */
    public static final FadeAnimation fadeIn = new FadeAnimation(0.0f, 1.0f);
    public static final FadeAnimation fadeOut = new FadeAnimation(1.0f, 0.0f);

    /**
     * The last instance that installed listeners on the shared fades; onDestroy compares against
     * it so that an older instance being destroyed does not strip a newer one's listeners.
     */
    private static CheckProceedsActivity animationOwner;

    static {
        // Set once when the class loads, before any instance can use the animations.
        fadeIn.setDuration(500);
        fadeOut.setDuration(500);
    }

    LinearLayout filterContainer;
    CSAutoCompleteTextView mobileNumberField;
    LinearLayout noProceedsContainer;
    ProceedsAdapter proceedsAdapter;

    Button allNumberButton;
    Button specialNumberButton;
    Button searchButton;

    ListView proceedsList;

    TextView noProceedLabel;
    TextView noteLabel;

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initViews() {
        // The inherited help list is replaced with a new list holding a single entry for this
        // screen.
        items = new ArrayList<HelpItem>();
        items.add(new HelpItem(getString(R.string.LI_HELP_PROCEEDCONTROL1_TITLE), getString(R.string.LI_HELP_PROCEEDCONTROL1_BODY), R.drawable.ic_check_proceeds));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and only on RESULT_OK; the result must then carry a
        // MOBILE_NUMBER extra. A number starting with "0098" gets a leading "0" in the same way as
        // one starting with "+98".
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle res = data.getExtras();
                    String num = res.getString("MOBILE_NUMBER");
                    // The number is normalised to the local form that validateAndSearch accepts.
                    // For example, "+98 912-345-6789" loses its spaces and dashes to become
                    // "+989123456789", and then the leading "+98" becomes "0", giving
                    // "09123456789" (11 characters).
                    num = num.replace(" ", "").replace("-", "").replaceFirst("^\\+98", "0").replaceFirst("^0098", "0");
                    // The number is only placed in the field; no search is started here.
                    mobileNumberField.setText(num);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity is finished and the slide-left transition chosen before the default back
        // handling runs.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_check_proceeds);

        // Must run before any other AppSettings call, such as the suggestion list and merchant
        // code used later.
        AppSettings.init(this);
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
        filterContainer = (LinearLayout) findViewById(R.id.filter_container);
        noProceedsContainer = (LinearLayout) findViewById(R.id.no_proceeds_container);
        noProceedLabel = (TextView) findViewById(R.id.txt_no_proceed_label);

        noProceedLabel.setTypeface(AppFonts.labelTypeface);
        noteLabel = (TextView) findViewById(R.id.txt_check_proceeds_notioan);
        noteLabel.setTypeface(AppFonts.labelTypeface);

        allNumberButton = (Button) findViewById(R.id.btn_all_number);
        allNumberButton.setTypeface(AppFonts.buttonTypeface);
        specialNumberButton = (Button) findViewById(R.id.btn_special_number);
        specialNumberButton.setTypeface(AppFonts.buttonTypeface);
        searchButton = (Button) findViewById(R.id.btn_search);

        searchButton.setTypeface(AppFonts.buttonTypeface);

        mobileNumberField = (CSAutoCompleteTextView) findViewById(R.id.mobile_number_field);
        mobileNumberField.setTypeface(AppFonts.labelTypeface);
        // The contact suggestions and the search button are both handed to the shared
        // auto-complete setup.
        AppSettings.setupAutoComplete(this, mobileNumberField, null, AppSettings.contactSuggestions, searchButton);

        proceedsList = (ListView) findViewById(R.id.list_proceeds);

        // Initial state: all-numbers selected, with the number filter and search button hidden.
        allNumberButton.setSelected(true);
        filterContainer.setVisibility(View.GONE);

        searchButton.setVisibility(View.GONE);

        fadeIn.setAnimationListener(new FadeInAnimationListener(this));

        fadeOut.setAnimationListener(new FadeOutAnimationListener(this));
        // Recorded after both listeners are installed, so onDestroy can tell whether this instance
        // still owns them.
        animationOwner = this;

        allNumberButton.setOnClickListener(new AllNumberClickListener(this));
        specialNumberButton.setOnClickListener(new SpecialNumberClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));

        ImageView mobileIcon = (ImageView) findViewById(R.id.mobile_icon);
        mobileIcon.setOnClickListener(new MobileIconClickListener(this));

        ImageView contactIcon = (ImageView) findViewById(R.id.contacts_icon);
        contactIcon.setOnClickListener(new ContactsIconClickListener(this));
        // Every "#" in the note string is replaced by "10" before display.
        noteLabel.setText(getString(R.string.check_proceeds_notaion).replace("#", "10"));
        // Runs the all-numbers click listener once at start, as if the user had tapped it.
        allNumberButton.performClick();
    }

    @Override
    protected void onDestroy() {
        // Skipped when a newer instance has since become the owner, because clearing would remove
        // that instance's listeners.
        if (animationOwner == this) {
            fadeIn.setAnimationListener(null);
            fadeOut.setAnimationListener(null);
            animationOwner = null;
        }
        super.onDestroy();
    }

    // Checks the entered mobile number and searches only when it is valid
    static void validateAndSearch(CheckProceedsActivity activity, String mobileNumber) {
        // Starts as true and is cleared only when all three checks pass. Only the first failing
        // check sets its message. "" fails as empty, "9123456789" (10 characters) as too short,
        // and "19123456789" for not starting with 0. "09123456789" passes. Anything of 11 or more
        // characters that starts with 0 passes.
        boolean hasError = true;
        activity.mobileNumberField.getText().toString();
        if (TextUtils.isEmpty(mobileNumber)) {
            activity.mobileNumberField.setError(activity.getString(R.string.empty_field_error_fa));
        } else if (mobileNumber.length() < 11) {
            activity.mobileNumberField.setError(activity.getString(R.string.short_field_error_fa));
        } else if (!mobileNumber.startsWith("0")) {
            activity.mobileNumberField.setError(activity.getString(R.string.mobile_number_error));
        } else {
            hasError = false;
        }
        if (hasError) {
            // On failure no request is sent; focus goes to the field so the error shows.
            activity.mobileNumberField.requestFocus();
        } else {
            // The keyboard is hidden before the request so it does not cover the loading overlay
            // or results.
            FormatUtils.hideKeyboard(activity, activity.mobileNumberField);
            activity.search(mobileNumber);
        }
    }

    /**
     * The list must not be null, since addAll is called on it. The adapter is made once with an
     * empty list and then reused, with its items cleared and refilled in place on each call.
     */
    static void showProceeds(CheckProceedsActivity activity, ArrayList list) {
        if (activity.proceedsAdapter == null) {
            activity.proceedsAdapter = new ProceedsAdapter(activity, new ArrayList<>());
        }
        ProceedsAdapter adapter = activity.proceedsAdapter;
        if (adapter.items != null) {
            adapter.items.clear();
        } else {
            adapter.items = new ArrayList<>();
        }
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        // The adapter is set on the list again on every call, including the first, when it is
        // created here.
        activity.proceedsList.setAdapter(activity.proceedsAdapter);
    }

    static void searchAll(CheckProceedsActivity activity) {
        // An empty string skips validateAndSearch, so the request's number element is sent empty.
        activity.search("");
    }

    final void search(String mobileNumber) {
        // Hides any earlier no-proceeds message before the new request starts.
        noProceedsContainer.setVisibility(View.GONE);
        // Three strings: the merchant code, an empty string, then the mobile number.
        String[] request = new String[]{String.valueOf(AppSettings.getMerchantCode()), "", mobileNumber};
        ProceedsRequest request1 = new ProceedsRequest(this, new ApiSettings(), request);
        try {
            request1.setCallback(new ProceedsResponseCallback(this, this));
            loadingContainer.bringToFront();
            loadingContainer.invalidate();
            // The click blocker keeps taps on the overlay from reaching the views beneath while
            // the request runs.
            loadingContainer.setOnClickListener(new ClickBlocker());
            loadingContainer.setVisibility(View.VISIBLE);
            request1.send();
        } catch (Exception e) {
            // A failure to send is printed and the overlay is hidden, with no message shown to the user.
            e.printStackTrace();
            loadingContainer.setVisibility(View.GONE);
        }
    }

}
