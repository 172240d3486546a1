/*
 * Shows a transaction list in a fragment and lets the user select rows, delete, share and filter
 * them. A TransactionLazyAdapter holds the rows, and a long press turns on its loading flag, which
 * serves as selection mode and brings up the bottom toolbar and share button. Filter tags are
 * rebuilt from filterList, and each removal is reported to the host activity through
 * FilterListener. shareState records the share option the user picked so that a permission result
 * can finish it, and that field and the filters are saved and restored across recreation.
 * FLAG_SECURE is set while screenshots are disallowed and cleared when the view is destroyed.
 */
package com.cyvirel.app.activities.transaction;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import com.cyvirel.app.models.tran.TimeInterval;
import com.cyvirel.app.models.tran.TransactionFilter;
import com.cyvirel.app.views.ReportViewContainer;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.views.widgets.tagviewcontainer.TagContainerLayout;
import com.dorlerio.aspardproject.adapters.TransactionLazyAdapter;

import app.barcode.ShareHelper;
import app.barcode.ViewCapture;
import app.distribution.PermissionHelper;
import app.di.PaymentApplication;
import com.cyvirel.app.App;

import core.app.base.fragment.BaseFragment;

import click.OnClickCallback;

import ir.welvotra.android.appayment.core.model.TransactionRecordItem;
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import app.transactions3.TransactionRecordDao;

import kotlin.Unit;

import dialogs.AlertDialogFragment;

import com.dorlerio.aspardproject.app.R;

import preferences.PreferenceStore;


import e8.DataProvider;
import app.base.LanguageManager;
import app.logging.AppLogger;
import android.widget.ArrayAdapter;

import com.cyvirel.app.mvp.payment.InquiryLogic;

@CustomerSupportMarker("f41")
public class TransactionListFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Passed to the adapter's constructor in onViewReady.
     */
    public TransactionRecordDao imageLoader;
    public DataProvider dataProvider;
    public di.module.SettingsStore settingsHelper;
    public PreferenceStore preferences;

    /**
     * Fetches an updated record when a selected row is tapped.
     */
    public InquiryLogic detailService;

    /**
     * Used by showShareDialog to build a transaction's text description.
     */
    public LanguageManager descriptionFormatter;

    public View shareButton;
    /**
     * Set only when the attached context implements FilterListener, and null otherwise.
     */
    public FilterListener listener;
    /**
     * Accepted by onRequestPermissionsResult alongside galleryRequestCode; showShareDialog
     * requests with galleryRequestCode for both image options.
     */
    public final int shareRequestCode = 100;
    public final int galleryRequestCode = 101;
    public TransactionLazyAdapter adapter;
    public SegmentedGroup tranTypeGroup;
    public ListView transactionList;
    public TimeInterval timeInterval = null;
    /**
     * Active filters in tag order; a tag's position in this list is the index its remove button
     * holds.
     */
    public ArrayList<TransactionFilter> filterList = new ArrayList<>();
    /**
     * bindFilterRemoveButton removes entries from this list by object equality.
     */
    public ArrayList<TransactionFilter> selectedMoreFilterList = new ArrayList<>();
    public ReportViewContainer reportContainer;
    public RelativeLayout container;
    public Toolbar bottomToolbar;
    public FrameLayout filterInsertionPoint;
    public TagContainerLayout tagContainer;

    /**
     * Pending share choice, kept until a permission request returns or the share completes, and
     * then set back to null.
     */
    public ShareState shareState;

    public TransactionListFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transaction_inquiry;
    }

    /**
     * Called by the delete confirmation dialog. It empties the adapter and then leaves selection
     * mode, and it returns null where a Kotlin Unit is expected.
     */
    private Unit onDeleteConfirmed(Integer which, final View dialog) {
        adapter.clearItems();
        clearSelection();
        return null;
    }

    /**
     * Selection mode is the adapter's loading flag, which onListItemLongClick turns on.
     */
    public boolean isSelectionMode() {
        return adapter.isLoading();
    }

    public void resetSelection() {
        adapter.clearCardFilter();
    }

    /**
     * A long press enters selection mode only when it is not already on: it shows the toolbar and
     * share button, sets the loading flag and passes the pressed position to the adapter. It
     * returns true to consume the event. Once the mode is on it returns false, so the normal click
     * handler receives the event.
     */
    private boolean onListItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (!adapter.isLoading()) {
                bottomToolbar.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                adapter.setLoading(true);
                adapter.removeAt(position);
                return true;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return false;
    }

    private Unit openAppSettings(Integer which, View dialog) {
        // The dialog callback can run after the fragment is detached, so a null activity skips
        // opening settings.
        if (getActivity() != null) {
            PermissionHelper.INSTANCE.openAppSettings(getActivity());
        }
        return null;
    }

    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In selection mode a tap hands the position to the adapter. Otherwise only a row the
        // adapter reports as selected loads its details.
        if (adapter.isLoading()) {
            adapter.removeAt(position);
        } else {
            if (adapter.isSelected(position)) {
                TransactionRecordItem transaction = (TransactionRecordItem) adapter.getItem(position);
                if (transaction == null) {
                    hideProgress();
                    // This early return also skips the count checks below.
                    return;
                }
                loadTransactionDetail(position, transaction);
            }
        }
        // When nothing is left in the adapter's count, selection mode ends and the toolbar is
        // hidden.
        if (adapter.getTransactionCount() == 0) {
            clearSelection();
        }

        // Sharing works on a single transaction. For example, a count of 1 shows the button and a
        // count of 2 or 3 hides it.
        if (adapter.getTransactionCount() >= 2) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    public final void showDeleteConfirmation() {
        // The confirmation's button callback goes to onDeleteConfirmed.
        AlertDialogFragment dlg = AlertDialogFragment.newConfirmDialog(4,
                null,
                getString(R.string.settings_transactions_delete_confirmation),
                getString(R.string.ap_general_yes),
                getString(R.string.ap_general_no));
        dlg.setOnButtonClickListener(this::onDeleteConfirmed);
        dlg.show(getChildFragmentManager(), "");
    }

    private void onRemoveSelectedClick(View v) {
        showDeleteConfirmation();
    }

    /**
     * Copies the contents into the existing lists, so any holder of these list objects sees the
     * change. Neither tags nor adapter filters are redrawn here.
     */
    public void setFilters(ArrayList<TransactionFilter> filters, ArrayList<TransactionFilter> selectedMoreFilters, TimeInterval ti) {
        filterList.clear();
        filterList.addAll(filters);
        selectedMoreFilterList.clear();
        selectedMoreFilterList.addAll(selectedMoreFilters);
        timeInterval = ti;
    }

    /**
     * Must run after bindViews because it reads transactionList. The handlers read adapter only
     * when a click arrives, so they can be attached before the adapter exists.
     */
    public final void setupListeners(View root) {
        root.findViewById(R.id.btn_remove_selected).setOnClickListener(this::onRemoveSelectedClick);
        transactionList.setOnItemLongClickListener(this::onListItemLongClick);
        transactionList.setOnItemClickListener(this::onListItemClick);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        bindViews(view);
        setupListeners(view);
        // Set here as well as in onAttach, and cleared in onDestroyView.
        if (!PaymentApplication.getSettings().isScreenshotAllowed()) {
            requireActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        tagContainer = view.findViewById(R.id.tag_container);
        // setPadding takes pixels, so 15 here is not scaled for screen density.
        tagContainer.setPadding(15, 15, 15, 15);
        // Tags are aligned to the reading direction's start edge.
        if (App.getLanguageManager().isRtl()) {
            tagContainer.setGravity(Gravity.RIGHT);
        } else {
            tagContainer.setGravity(Gravity.LEFT);
        }
        bottomToolbar.setVisibility(View.GONE);
        // The bank or credit switch is hidden, so its listener runs only if the group is checked
        // in code.
        tranTypeGroup.setVisibility(View.GONE);
        tranTypeGroup.setOnCheckedChangeListener(this);

        // The adapter starts on the Bank group and receives the hosting activity's intent extras.
        adapter = new TransactionLazyAdapter(getActivity(), dataProvider, TransactionLazyAdapter.TransactionGroup.Bank, getActivity().getIntent().getExtras(), imageLoader);
        transactionList.setAdapter(adapter);

        view.findViewById(R.id.btn_ignore_selection).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                clearSelection();
            }
        });

        view.findViewById(R.id.btn_share).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                showShareDialog();
            }
        });

        // onSaveInstanceState always writes the three filter keys, so they exist whenever the
        // bundle comes from it. Only shareState is optional.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("sharedStateKey")) {
                shareState = (ShareState) savedInstanceState.getSerializable("sharedStateKey");
            }
            filterList = savedInstanceState.getParcelableArrayList("STORED_FILTER_LIST");
            selectedMoreFilterList = savedInstanceState.getParcelableArrayList("STORED_SELECTED_MORE_FILTER_LIST");
            timeInterval = savedInstanceState.getParcelable("TIME_INTERVAL_KEY");
            // This must come after the adapter and tagContainer are set, because renderFilterTags
            // uses both.
            renderFilterTags(filterList);
        }
    }

    public final void bindViews(View view) {
        tranTypeGroup = view.findViewById(R.id.sgm_tran_type);
        transactionList = view.findViewById(R.id.lv_transactions);
        container = view.findViewById(R.id.rl_container);
        bottomToolbar = view.findViewById(R.id.tb_bottom);
        shareButton = view.findViewById(R.id.btn_share);
        reportContainer = view.findViewById(R.id.view_transactionList_reportContainer);
        // Prepared once when the view is bound. showShareDialog later schedules a refresh on it
        // for the transaction being shared.
        reportContainer.init(true, null, false);
        filterInsertionPoint = view.findViewById(R.id.lyt_filter_insertion_point);
    }

    /**
     * Runs only on API 23 and above, where runtime permissions and the rationale query exist, and
     * only the first permission is checked.
     */
    public final void showPermissionRationale(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (permissions == null) {
            return;
        }
        if (permissions.length == 0) {
            return;
        }

        ///onRequestPermissionsResult method does not actually tell you if the permission is denied with never ask again or not.
        // Instead, if the user had previously denied the permission, and you haven't checked never ask again, then you can show the rationale dialog.
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            //User denied and chosen never ask
            AlertDialogFragment dlg = AlertDialogFragment.newConfirmDialog(9,
                    getString(R.string.ap_general_attention),
                    getString(R.string.ap_general_permission_deny_body),
                    getString(R.string.ap_general_setting),
                    getString(R.string.ap_general_cancel));
            dlg.setOnButtonClickListener(this::openAppSettings);
            dlg.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Does nothing while the "need_verification" preference is true, and shows no progress in that
     * case. Boolean.TRUE.equals treats any other value, including null, as not set.
     */
    public final void loadTransactionDetail(final int position, TransactionRecordItem transaction) {
        if (Boolean.TRUE.equals(preferences.getBoolean("need_verification", false))) {
            return;
        }
        showProgress();
        // position is the row index captured at call time, and the success callback writes the
        // updated record back into that row.
        detailService.inquire(transaction, new InquiryLogic.InquiryCallback() {
            @Override
            public void onSuccess(TransactionRecordItem updateItem) {
                hideProgress();
                // A null result only hides progress and leaves the row as it was.
                if (updateItem != null) {
                    adapter.setItem(position, updateItem);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Exceptions thrown while hiding progress or building and showing the error dialog
                // are caught and ignored here.
                try {
                    hideProgress();
                    AlertDialogFragment dlg = AlertDialogFragment.createMessageDialog(2,
                            getString(R.string.ap_general_error),
                            errorMsg,
                            getString(R.string.ap_general_confirm));
                    dlg.show(getChildFragmentManager(), "");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Used after deletion, on the ignore button, when a switch changes, when the count drops to
     * zero and before every share option.
     */
    public void clearSelection() {
        adapter.clearAll();
        bottomToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives filter changes only if it implements this interface.
        if (context instanceof FilterListener) {
            listener = (FilterListener) context;
        }
        if (!PaymentApplication.getSettings().isScreenshotAllowed()) {
            requireActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Implemented by the host activity to keep filters outside this fragment.
     */
    public interface FilterListener {
        /**
         * Receives the fragment's own list objects, not copies.
         */
        void storeFilters(ArrayList<TransactionFilter> filterList, ArrayList<TransactionFilter> selectedMoreFilterList, TimeInterval timeInterval);

        void setFiltersApplied(boolean filterVisibility);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Selection is cleared before the group changes, so no selection carries over between
        // groups.
        clearSelection();
        // Any checked id other than rdi_bank selects Credit.
        if (tranTypeGroup.getCheckedRadioButtonId() == R.id.rdi_bank) {
            adapter.setGroup(TransactionLazyAdapter.TransactionGroup.Bank);
        } else {
            adapter.setGroup(TransactionLazyAdapter.TransactionGroup.Credit);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != shareRequestCode && requestCode != galleryRequestCode) {
            return;
        }
        // Only the first grant result is checked, which matches the one-permission requests made
        // in showShareDialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // shareState can be null if the choice was already completed. Otherwise it selects
            // which image action the grant finishes.
            if (shareState == null) {
                return;
            }
            switch (shareState) {
                case IMAGE_FOR_SHARE:
                    shareReportImage();
                    break;
                case IMAGE_TO_GALLERY:
                    saveReportImage();
                    break;
                case TEXT:
                default:
                    break;
            }
        } else {
            // A denial shows the settings dialog only when the system will no longer show its own
            // request prompt.
            showPermissionRationale(permissions);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that a permission result delivered after recreation still knows which share
        // action to finish.
        if (shareState != null) {
            outState.putSerializable("sharedStateKey", shareState);
        }
        outState.putParcelableArrayList("STORED_FILTER_LIST", filterList);
        outState.putParcelableArrayList("STORED_SELECTED_MORE_FILTER_LIST", selectedMoreFilterList);
        outState.putParcelable("TIME_INTERVAL_KEY", timeInterval);
    }

    /**
     * Rebuilds every tag from scratch, so each remove button's index matches its filter's current
     * position.
     */
    public void renderFilterTags(@NonNull ArrayList<TransactionFilter> filterList) {
        adapter.setFilters(filterList);
        tagContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < filterList.size(); i++) {
            View tagView = inflater.inflate(R.layout.tag_filter_card, null);
            bindFilterRemoveButton(i, (ImageView) tagView.findViewById(R.id.ic_close_filter));
            TextView tv = tagView.findViewById(R.id.tv_filter_text);
            tagContainer.addView(tagView, i);
            // Filters whose subtype has an empty label text are shown as a date range instead.
            String filterName = getResources().getString(filterList.get(i).getSubType().getTextId());
            if (!filterName.isEmpty()) {
                tv.setText(filterName);
            } else {
                // This branch casts the subtype's extra data to TimeInterval, so it relies on such
                // subtypes carrying one.
                TimeInterval extraDataAbs = (TimeInterval) filterList.get(i).getSubType().getFilterSubTypeExtraDataAbs();
                // Locale.US fixes the formatting locale, and the pieces come from localized
                // strings and the interval's own text.
                tv.setText(String.format(Locale.US, "%s %s %s %s", getString(R.string.from), extraDataAbs.getStartText(), getString(R.string.to), extraDataAbs.getEndText()));
            }
        }
    }

    /**
     * The index is fixed when the tag is built. It stays valid because every removal redraws all
     * tags with fresh indices.
     */
    public final void bindFilterRemoveButton(final int index, ImageView ibRemoveFilter) {
        ibRemoveFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list entry is removed from selectedMoreFilterList and its subtype is checked
                // before filterList.remove(index), because after that call the index points at the
                // next filter.
                selectedMoreFilterList.remove(filterList.get(index));
                if (filterList.get(index).getSubType() == TransactionFilter.TransactionFilterSubType.TIMEINTERVAL) {
                    timeInterval = null;
                }
                // For example, with filters [A, B, C], tapping B's close button (index 1) leaves
                // [A, C], and the redraw gives them indices 0 and 1.
                filterList.remove(index);
                renderFilterTags(filterList);
                // The host activity receives the updated lists and whether any filter remains, and
                // the list scrolls back to the top.
                listener.storeFilters(filterList, selectedMoreFilterList, timeInterval);
                listener.setFiltersApplied(filterList.size() > 0);
                transactionList.setSelection(0);
            }
        });
    }

    public final void shareReportImage() {
        // The report is resized to full width and content height before capture.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reportContainer.setLayoutParams(layoutParams);
        // Posting delays the capture until after the layout pass that applies the new size.
        // Capturing at once would use the old size.
        reportContainer.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ViewCapture.captureView(reportContainer, getActivity());
                if (bitmap != null) {
                    ShareHelper.shareImage(getActivity(), bitmap);
                }
                // Reset whether or not a bitmap was produced.
                shareState = null;
            }
        });
    }

    /**
     * Same resize and deferred capture as shareReportImage, but the bitmap is saved instead of
     * shared.
     */
    public final void saveReportImage() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reportContainer.setLayoutParams(layoutParams);
        reportContainer.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ViewCapture.captureView(reportContainer, getActivity());
                if (bitmap != null) {
                    ShareHelper.saveImage(getActivity(), bitmap);
                }
                shareState = null;
            }
        });
    }

    public final void shareText(String text) {
        // A null text leaves shareState set to TEXT.
        if (text == null) {
            return;
        }
        ShareHelper.shareText(getActivity(), text);
        shareState = null;
    }

    /**
     * Records which share option is pending. Only the two image options need a permission, and the
     * rest are ignored when a permission result arrives.
     */
    public enum ShareState {
        TEXT, IMAGE_TO_GALLERY, IMAGE_FOR_SHARE
    }

    public void showShareDialog() {
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.NewAppTheme_Dialog);
        // The item order sets the dialog's click indexes: 0 shares an image, 1 shares text and 2
        // saves to the gallery.
        ArrayAdapter<String> theArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                Arrays.asList(getString(R.string.ap_general_share_image_title), getString(R.string.ap_general_share_text_title), getString(R.string.ap_general_save_to_gallery_title)));
        HashSet<Integer> selectedItems = adapter.getSelectedIds();
        // With no selected id the dialog is not shown.
        if (selectedItems == null || !selectedItems.iterator().hasNext()) {
            return;
        }
        // HashSet gives no iteration order, so this takes an arbitrary id when several are
        // selected. The share button is hidden at two or more, which usually leaves only one.
        int firstId = selectedItems.iterator().next();
        TransactionRecordItem trn = adapter.getTransaction(firstId);
        final String textToShare;
        if (trn == null) {
            textToShare = null;
        } else {
            // The text is built and the report refresh is scheduled before the dialog opens, so
            // both are ready whichever option is chosen.
            textToShare = trn.buildDescription(getActivity(), descriptionFormatter);
            reportContainer.scheduleRefresh(trn.getId(), getActivity());
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setAdapter(theArrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Selection is cleared before the choice runs, so textToShare and the scheduled
                // report must already hold what is shared.
                clearSelection();
                switch (which) {
                    case 0:
                        shareState = ShareState.IMAGE_FOR_SHARE;
                        // If the permission is missing, the request goes out and the action waits
                        // in onRequestPermissionsResult, which checks shareState. Both image
                        // options use galleryRequestCode.
                        if (!PermissionHelper.INSTANCE.hasPermission(requireContext(), 3)) {
                            requestPermissions(new String[]{PermissionHelper.INSTANCE.getPermissionName(3)}, galleryRequestCode);
                        } else {
                            shareReportImage();
                        }
                        break;
                    case 1:
                        shareState = ShareState.TEXT;
                        shareText(textToShare);
                        break;
                    case 2:
                        shareState = ShareState.IMAGE_TO_GALLERY;
                        if (!PermissionHelper.INSTANCE.hasPermission(requireContext(), 3)) {
                            requestPermissions(new String[]{PermissionHelper.INSTANCE.getPermissionName(3)}, galleryRequestCode);
                        } else {
                            saveReportImage();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog dlg = builderSingle.create();
        dlg.show();
    }
}
