/*
 * Shows a merchant's recent proceeds, either for all numbers or for one mobile number. A radio
 * group switches between the two modes. Choosing "all" hides the mobile filter and fetches at once
 * with an empty mobile. Choosing "special" reveals the mobile field and search button, and a
 * search is validated before it is fetched. fetchProceeds sends a CheckProceeds request and splits
 * the reply into ProceedsInfo rows shown through one reused ProceedsAdapter. The mobile field can
 * be filled from a stored value or from a contact picked through ContactsPresenter, which first
 * needs contacts permission.
 */
package com.cyvirel.app.activities.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentOnAttachListener;

import network.ApiCallback;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ServiceFactory;
import com.cyvirel.app.App;

import animation.FadeAnimation;

import di.module.SettingsStore;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;

import java.util.ArrayList;

import radiogroup.OnCheckedChangeCallback;

import api.request.ApiError;
import api.request.RequestType;
import api.request.ApiResponse;

import app.distribution.PermissionHelper;

import dialogs.AlertDialogFragment;

import extensions.ViewUtils;

import click.OnClickCallback;

import adapter.ProceedsAdapter;

import contacts.ContactsPresenter;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

import proceeds.ProceedsInfo;

public class CheckProceedsActivity extends MerchantBaseActivity implements
        AlertDialogFragment.DialogActionListener {
    public LinearLayout filterContainer;
    public LinearLayout noProceedsContainer;
    public TextView noProceedsLabel;
    public TextView noticeText;
    public Button searchButton;
    public APAutoCompleteTextView mobileField;
    /**
     * Both fade animations are static, so all instances of this page share them; the static block
     * gives each a 500 ms duration.
     */
    public static final FadeAnimation fadeIn = new FadeAnimation(0.0f, 1.0f);
    public static final FadeAnimation fadeOut = new FadeAnimation(1.0f, 0.0f);

    static {
        fadeIn.setDuration(500);
        fadeOut.setDuration(500);
    }

    public ServiceFactory apiServiceFactory;
    public SettingsStore preferenceStore;
    /**
     * Read from the "non_merchant" intent extra; when true, fetchProceeds sends "0" in place of
     * the merchant code.
     */
    public boolean nonMerchant;
    public ListView proceedsList;
    public ProceedsAdapter proceedsAdapter;
    public ContactsPresenter contactsPresenter;

    /**
     * Created as a field initializer so the launcher is registered before the activity starts. If
     * permission is granted the contact picker opens. If it is permanently denied, a tagged dialog
     * offers the settings screen. A plain denial does nothing.
     */
    public final ActivityResultLauncher<String> permissionLauncher = PermissionHelper.registerPermissionLauncher(this, isGranted -> {
        if (isGranted) {
            contactsPresenter.openContactPicker();
        } else if (PermissionHelper.isPermanentlyDenied(this, 2)) {
            AlertDialogFragment.createConfirmDialog(9,
                    getString(Strings.ap_general_attention),
                    getString(Strings.ap_general_permission_deny_body),
                    getString(Strings.ap_general_setting),
                    getString(Strings.ap_general_cancel))
                    .show(getSupportFragmentManager(), "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION");
        }
    });

    /**
     * Every AlertDialogFragment attached to this activity gets the activity as its action
     * listener, so onDialogAction receives their button clicks; the listener is removed again in
     * onDestroy.
     */
    public final FragmentOnAttachListener fragmentAttachListener = (fm, fragment) -> {
        if (fragment instanceof AlertDialogFragment) ((AlertDialogFragment) fragment).setDialogActionListener(this);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_check_proceeds);
        getSupportFragmentManager().addFragmentOnAttachListener(fragmentAttachListener);
        setupToolbar();
        setTitle(getString(Strings.ap_check_proceeds_business_title));

        // The settings store, the request service and the contact picker are handed on here; the
        // picker is attached while the page is being created, as its launcher needs.
        preferenceStore = preferences;
        apiServiceFactory = App.getComponent().getServiceFactory();
        contactsPresenter = new ContactsPresenter();
        contactsPresenter.attach(this);
        contactsPresenter.setOnContactSelectedListener((contactItems, contactNumber) -> mobileField.setText(contactNumber));

        filterContainer = findViewById(Ids.filter_container);
        noProceedsContainer = findViewById(Ids.no_proceeds_container);
        noProceedsLabel = findViewById(Ids.txt_no_proceed_label);
        noticeText = findViewById(Ids.txt_check_proceeds_notioan);
        searchButton = findViewById(Ids.btn_search);
        mobileField = findViewById(Ids.mobile_number_field);
        nonMerchant = getIntent().getBooleanExtra("non_merchant", false);
        proceedsList = findViewById(Ids.list_proceeds);

        // setupFilters has to run after the views above are looked up, because its listeners and
        // its initial hiding use them.
        setupFilters();
        // Before any reply arrives, the notice shows the count template with "#" set to 10; a
        // successful fetch replaces it with the real count.
        noticeText.setText(getString(Strings.ap_check_proceeds_count_title).replace("#", "10"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeFragmentOnAttachListener(fragmentAttachListener);
    }

    @Override
    public boolean onDialogAction(AlertDialogFragment dialog, int btnId) {
        // Untagged dialogs are accepted with no further action; this method returns true in every
        // case.
        if (dialog.getTag() == null) return true;

        // Only the first button of the permission-warning dialog does anything: it opens this
        // app's settings so the user can grant contacts access.
        if (btnId == Ids.dialogAction1Btn && dialog.getTag().equals("TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION")) {
            PermissionHelper.openAppSettings(this);
        }

        return true;
    }

    public final Boolean hasContactPermission() {
        // Permission code 2 is the same one used by the launcher callback and by pickContact.
        return PermissionHelper.hasPermission(this, 2);
    }

    /**
     * With permission already held, the picker opens directly. Otherwise the launcher asks for
     * permission, and its callback opens the picker once access is granted.
     */
    public final void pickContact() {
        if (hasContactPermission()) {
            contactsPresenter.openContactPicker();
        } else {
            permissionLauncher.launch(PermissionHelper.INSTANCE.getPermissionName(2));
        }
    }

    public final void setupFilters() {
        RadioGroup rdiGroup;
        rdiGroup = findViewById(Ids.sgm_filter_type);
        rdiGroup.setOnCheckedChangeListener(new OnCheckedChangeCallback() {
            @Override
            public void onCheckedChange(RadioGroup radioGroup, int checkedId) {
                // Switching to all numbers clears the field's focus and error, fades out and hides
                // the filter and button, hides the keyboard, and loads the unfiltered list.
                if (checkedId == Ids.rdi_all_number) {
                    mobileField.clearFocus();
                    mobileField.setError(null);
                    filterContainer.startAnimation(fadeOut);
                    searchButton.startAnimation(fadeOut);
                    filterContainer.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                    ViewUtils.hideKeyboard(mobileField);
                    fetchAllProceeds();
                } else if (checkedId == Ids.rdi_special_number) {
                    filterContainer.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    filterContainer.startAnimation(fadeIn);
                    searchButton.startAnimation(fadeIn);
                }
            }
        });
        // "All numbers" is the starting mode. The filter and button are then hidden explicitly, so
        // they start hidden whether or not the listener ran.
        rdiGroup.check(Ids.rdi_all_number);
        filterContainer.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        searchButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                // The search uses whatever text is in the field at the moment of the click;
                // searchMobile validates it.
                searchMobile(mobileField.getText().toString());
            }
        });

        findViewById(Ids.mobile_icon).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                mobileField.setError(null);
                // Fills the field with the string stored under "mo" and clears any earlier error.
                mobileField.setText(preferenceStore.getString("mo"));
            }
        });

        findViewById(Ids.contacts_icon).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                pickContact();
            }
        });
    }

    public final void fetchProceeds(String mobile) {
        noProceedsContainer.setVisibility(View.GONE);
        // When no merchant code is stored, the -1 default is sent as the text "-1".
        String merchantCode = String.valueOf(preferenceStore.getLong("current_merchant_code", -1L));
        AppApiService service = apiServiceFactory.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder requestBuilder;

        requestBuilder = new ExtendedApiRequestConfigBuilder();
        requestBuilder.setOpcode(RequestType.CheckProceeds.INSTANCE);
        // The tags are the merchant code (or "0" for non-merchants), an empty slot, and the mobile
        // number, which is empty when all proceeds are wanted.
        requestBuilder.setTags(new String[]{nonMerchant ? "0" : merchantCode, "", mobile});

        // The loading indicator is shown before the request is queued; each callback hides it only
        // if the activity is still alive.
        showLoading();
        service.call(requestBuilder.build()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!isActivityFinished()) {
                    hideLoading();
                    // If the detail array is null or empty, only the loading indicator is hidden;
                    // the list and notice keep their earlier contents.
                    if (response.getErrorDetails() != null && response.getErrorDetails().length > 0) {
                        String data = response.getErrorDetails()[0];
                        // An empty string or "0" means there are no proceeds, so the list is
                        // cleared and the empty view is shown.
                        if (data.isEmpty() || data.equals("0")) {
                            showProceeds(new ArrayList<>());
                            noProceedsLabel.setText(Strings.ap_check_proceeds_empty_view_text);
                            noProceedsContainer.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Entries are separated by "&". For example, "a&b&c" counts a and b as two
                        // entries and sets hasMore from the "c". The count includes entries that
                        // ProceedsInfo.parse rejects, so the title can be larger than the number
                        // of rows shown.
                        String[] rawProceeds = data.split("&");
                        int count = 0;
                        boolean hasMore = false;
                        String title = null;
                        ProceedsInfo proceedsInfo;
                        ArrayList<ProceedsInfo> proceedsList = new ArrayList<>();
                        for (String r : rawProceeds) {
                            if (r == null) continue;
                            // a "c" entry marks that more proceeds exist than were returned
                            if (r.equalsIgnoreCase("c")) {
                                hasMore = true;
                            } else {
                                count++;
                                proceedsInfo= ProceedsInfo.parse(r);
                                if (proceedsInfo!= null) proceedsList.add(proceedsInfo);
                            }
                        }

                        // The count template has its "#" replaced by the number of non-"c"
                        // entries.
                        title = getString(Strings.ap_check_proceeds_count_title).replace("#",String.valueOf(count));
                            if (hasMore && count > 0) {
                                Toast.makeText(CheckProceedsActivity.this, getString(Strings.ap_check_proceeds_has_more_message), Toast.LENGTH_LONG).show();
                            }
                            // A zero count happens when every entry is "c", for example when the
                            // data is just "c". The empty view is then shown, the title reads 0,
                            // and no more-results toast appears.
                            if (count == 0) {
                                showProceeds(new ArrayList<>());
                                noProceedsLabel.setText(Strings.ap_check_proceeds_empty_view_text);
                                noProceedsContainer.setVisibility(View.VISIBLE);
                            }


                        // The title and the parsed list are set in every non-empty case; after a
                        // zero count the list is simply empty.
                        noticeText.setText(title);
                        showProceeds(proceedsList);

                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                // On failure the error text goes into the empty-view container, and the list keeps
                // whatever it showed before.
                if (isActivityFinished()) return;
                hideLoading();
                noProceedsLabel.setText(Strings.ap_check_proceeds_error_get_recent_proceeds);
                noProceedsContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void fetchAllProceeds() {
        fetchProceeds("");
    }

    public final void searchMobile(String mobile) {
        // The checks run in order: empty, shorter than 11 characters, then not starting with "09".
        // For example, "0912345678" has 10 characters and gets the short-input error, and
        // "08123456789" gets the 09 error. Any failure falls through to requestFocus.
        if (TextUtils.isEmpty(mobile)) {
            mobileField.setError(getString(Strings.ap_general_is_empty));
        } else if (mobile.length() < 11) {
            mobileField.setError(getString(Strings.ap_general_error_short_input));
        } else if (!mobile.startsWith("09")) {
            mobileField.setError(getString(Strings.ap_general_error_mobile_must_start_with_09));
        } else {
            ViewUtils.hideKeyboard(mobileField);
            fetchProceeds(mobile);
            // A valid number returns here, so focus is requested only after a validation error.
            return;
        }
        mobileField.requestFocus();
    }

    public final void showProceeds(ArrayList<ProceedsInfo> result) {
        // The adapter is created once and reused; each call replaces its items and sets it on the
        // list again.
        if (proceedsAdapter == null) {
            proceedsAdapter = new ProceedsAdapter(this, new ArrayList<>());
        }

        proceedsAdapter.setItems(result);
        proceedsList.setAdapter(proceedsAdapter);
    }
}
