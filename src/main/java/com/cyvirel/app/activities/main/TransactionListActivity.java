/*
 * Shows the saved transaction list, filtered to bank or credit entries. A long press enters a
 * selection mode in which taps toggle rows and a bottom toolbar offers share and remove. Outside
 * selection mode, tapping a row whose status type is 2 starts an inquiry. The static update
 * routine applies an inquiry result by parsing it, running any payment follow-up, storing it and
 * replacing the row. A bitmap kept in the saved state lets a share or send continue after a
 * permission request returns through onRequestPermissionsResult.
 */
package com.cyvirel.app.activities.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.cyvirel.app.App;
import com.cyvirel.app.activities.APBaseActivityWithUpdatePanel;
import com.cyvirel.app.common.log.AppLogger;
import com.cyvirel.app.database.dao.TransactionRepository;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.dialogs.common.AnnounceDialogConfig;
import com.cyvirel.app.dialogs.common.DialogType;
import com.cyvirel.app.managers.UiHelper;
import com.cyvirel.app.managers.data.DataManager;
import com.cyvirel.app.managers.paymentcontroller.PaymentProcessCallback;
import com.cyvirel.app.models.persistent.TransactionRecordItem;
import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.models.profile.base.AbsRequest$SubOpCode;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.cyvirel.app.models.profile.base.AbsResponse$TranStatus;
import com.cyvirel.app.models.profile.base.IRequestID;
import com.cyvirel.app.models.profile.base.IResponseReport;
import com.cyvirel.app.mvp.bill.BillAfterPaymentTask;
import com.cyvirel.app.mvp.credit.CreditCardManager;
import com.cyvirel.app.mvp.payment.ResponseParser;
import com.cyvirel.app.mvp.raja.RajaPaymentProcessCallback;
import com.cyvirel.app.utils.ShareUtil;
import com.cyvirel.app.views.ReportViewContainer;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.webservices.api.OpCode;
import com.cyvirel.app.webservices.api.inquiry.InquiryTask;
import com.dorlerio.aspardproject.adapters.TranFilterType;
import com.dorlerio.aspardproject.adapters.TranListAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.TranRequestObject;
import com.dorlerio.aspardproject.dialogs.HelpDialog;
import com.dorlerio.aspardproject.helpers.DialogUtil;
import com.dorlerio.aspardproject.model.ResponseObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TransactionListActivity extends APBaseActivityWithUpdatePanel implements RadioGroup.OnCheckedChangeListener {
    /**
     * Formats transaction times for the inquiry parameters as 14 digits; for example, hour 9,
     * minute 5 and second 3 end in 090503.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    @Bind(R.id.btn_share) View btnShare;
    TranListAdapter adapter;
    private final String bitmapKey = "bitmap";
    Bitmap bitmap;
    @Bind(R.id.lv_transactions) ListView lvTransactions;
    DataManager transactionManager;
    @Bind(R.id.view_transactionList_reportContainer) ReportViewContainer reportViewContainer;
    /**
     * True from a successful long press until clearSelection; while true, taps toggle rows instead
     * of starting inquiries.
     */
    private boolean selectionMode = false;
    @Bind(R.id.sgm_tran_type) SegmentedGroup sgmTranType;
    /**
     * Request codes 100 and 101 are the ones onRequestPermissionsResult handles: 100 shares the
     * kept bitmap and 101 sends it.
     */
    private final int shareRequestCode = 100;
    private final int saveRequestCode = 101;
    @Bind(R.id.tb_bottom) Toolbar tbBottom;

    /**
     * Shares the text only when it is non-null; a null text does nothing.
     */
    static void access$2300(TransactionListActivity activity, String text) {
        if (text != null) {
            ShareUtil.shareText(activity, text);
        }
    }

    /**
     * Static route into the private shareBitmap, which ignores a null bitmap.
     */
    static void access$2400(TransactionListActivity activity, Bitmap bitmap) {
        activity.shareBitmap(bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_inquiry);
        // Binding must follow setContentView, because the views live in the layout it inflates
        // into the template.
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        setupToolbar(R.id.toolbar_default);
        setTitle(R.string.title_transaction_list_fa);
        this.tbBottom.setVisibility(8);
        // With no stored cards the bank/credit switch is hidden, so the adapter stays on its
        // initial BANK filter.
        if (CreditCardManager.getInstance().getCards().size() == 0) {
            this.sgmTranType.setVisibility(8);
        }
        this.sgmTranType.setOnCheckedChangeListener(this);
        UiHelper.applyFont(this.sgmTranType);
        this.adapter = new TranListAdapter(this, TranFilterType.BANK);
        this.lvTransactions.setAdapter(this.adapter);
        findViewById(R.id.btn_ignore_selection).setOnClickListener(new IgnoreSelectionListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
        // Restores the bitmap kept across recreation, so a permission result that arrives
        // afterwards still has something to share.
        if (savedInstanceState != null && savedInstanceState.containsKey("bitmap")) {
            this.bitmap = (Bitmap) savedInstanceState.getParcelable("bitmap");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.bitmap != null) {
            outState.putParcelable("bitmap", this.bitmap);
        }
    }

    /**
     * Empties the adapter's selected positions, redraws the list and hides the bottom toolbar,
     * returning the screen to normal tapping.
     */
    final void clearSelection() {
        TranListAdapter tranListAdapter = this.adapter;
        tranListAdapter.data.selectedPositions.clear();
        tranListAdapter.notifyDataSetChanged();
        this.selectionMode = false;
        this.tbBottom.setVisibility(8);
    }

    private void shareBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            ShareUtil.shareImage((Context) this, bitmap);
        }
    }

    final void sendBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            ShareUtil.sendImage(this, bitmap);
        }
    }

    @OnClick({2131755416})
    void removeSelectedTrans() {
        // Deletion happens only after the user confirms in the dialog; the confirm listener
        // receives this activity.
        AnnounceDialogConfig cfg = AnnounceDialog.createConfig();
        cfg.message = getString(R.string.settings_transactions_delete_confirmation);
        cfg.confirmListener = new RemoveConfirmListener(this);
        cfg.cancelable = true;
        cfg.show(getSupportFragmentManager(), "");
    }

    @OnItemLongClick({2131755508})
    public boolean onTranLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Returning false leaves the long press unconsumed, so the list also reports it as an
            // ordinary item click, which toggles the row in selection mode.
            if (this.selectionMode) {
                return false;
            }
            // The first long press shows the toolbar and share button, switches the adapter into
            // selection and selects the pressed row.
            this.tbBottom.setVisibility(0);
            this.btnShare.setVisibility(0);
            this.selectionMode = true;
            this.adapter.selectionEnabled = true;
            this.adapter.toggleSelection(position);
            return true;
        } catch (Exception e) {
            AppLogger.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    @OnItemClick({2131755508})
    public void onTranClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.selectionMode) {
            this.adapter.toggleSelection(position);
        } else if (((TransactionRecordItem) this.adapter.data.getItems().get(position)).getStatusType() == 2) {
            TransactionRecordItem item = (TransactionRecordItem) this.adapter.getItem(position);
            if (item == null) {
                showErrorMessage();
                return;
            }
            // Inquiry parameters are the transaction id, operation code, formatted time and stored
            // inquiry string; a null time or inquiry string becomes an empty string.
            String[] params = new String[]{String.valueOf(item.getTransactionId()), String.valueOf(item.getOperationCode()), item.getTime() == null ? "" : dateFormat.format(item.getTime()), item.getInquiryString() == null ? "" : item.getInquiryString()};
            try {
                InquiryTask inquiryTask = new InquiryTask(this, new TranRequestObject(), params);
                inquiryTask.setCallback(new InquiryCallback(this, this, item, position));
                showLoading();
                inquiryTask.execute();
            } catch (Exception e) {
                AppLogger.logException(e);
                e.printStackTrace();
            }
        }
        // These checks run after every tap. A tap that deselects the last row leaves selection
        // mode. Outside selection mode the count is 0, so clearSelection simply keeps the toolbar
        // hidden.
        if (this.adapter.getSelectedCount() == 0) {
            clearSelection();
        }
        // Sharing works on a single row: selecting a second row (count 2) hides the share button,
        // and going back to one row shows it again.
        if (this.adapter.getSelectedCount() >= 2) {
            this.btnShare.setVisibility(8);
        } else {
            this.btnShare.setVisibility(0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Selection is cleared before refiltering, because the selected positions refer to rows of
        // the old filter.
        clearSelection();
        // Any checked button other than the bank one selects the CREDIT filter.
        if (this.sgmTranType.getCheckedRadioButtonId() == R.id.rdi_bank) {
            this.adapter.setFilter(TranFilterType.BANK);
        } else {
            this.adapter.setFilter(TranFilterType.CREDIT);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second press closes the screen.
        if (this.selectionMode) {
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void showHelp() {
        ArrayList<HelpItem> items = new ArrayList<>();
        items.add(new HelpItem(getString(R.string.LI_HELP_TRANSACTION1_TITLE), getString(R.string.LI_HELP_TRANSACTION1_BODY), R.drawable.description_help));
        DialogUtil.showDialog(this, new HelpDialog(this, items, (byte) 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
            case 101:
                // A denial is an empty result or a first entry other than 0, which is
                // PERMISSION_GRANTED.
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    // On API 23 or later, a false rationale check after a denial means further
                    // prompts are blocked, so a warning offers the app settings instead. Otherwise
                    // the denial is dropped without notice.
                    if (Build.VERSION.SDK_INT >= 23 && permissions != null && permissions.length != 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                        AnnounceDialogConfig dialogConfig = AnnounceDialog.createConfig();
                        dialogConfig.type = DialogType.GLOBAL_WARNING;
                        dialogConfig.cancelable = true;
                        dialogConfig.confirmText = getString(R.string.open_setting);
                        dialogConfig.confirmListener = new PermissionSettingsListener(this);
                        dialogConfig.message = getString(R.string.permission_deny_body);
                        dialogConfig.show(getSupportFragmentManager(), "");
                        return;
                    }
                    return;
                } else if (this.bitmap != null) {
                    if (requestCode == 100) {
                        shareBitmap(this.bitmap);
                        return;
                    } else {
                        sendBitmap(this.bitmap);
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    // Applies an inquiry result to the stored transaction and refreshes its row.
    static void access$2500(TransactionListActivity activity, TransactionRecordItem item, int position, ResponseObject responseObject) {
        try {
            // The request id is rebuilt from the operation and sub-operation codes stored with the
            // transaction, and it drives both the parser and the report lookup.
            IRequestID requestId = AbsRequest.createRequestID(OpCode.getByCode(item.getOperationCode()),
                    AbsRequest$SubOpCode.getInstanse(item.getSubOpCode()));
            Context context = App.getContext();
            AbsResponse response = ResponseParser.parse(context, requestId, responseObject);
            IResponseReport inquiryInstance = AbsReport.getInquiryInstance(context, requestId);
            long transactionId = item.getTransactionId();
            PaymentProcessCallback callback = null;
            // Only train-ticket purchases and other bill payments get a follow-up callback; every
            // other operation gets none.
            switch (requestId.getOpCode()) {
                case PURCHASE_TRAIN_TICKET:
                    callback = new RajaPaymentProcessCallback();
                    break;
                case OTHER_BILL_PAYMENT:
                    callback = new BillAfterPaymentTask();
                    break;
                default:
                    break;
            }
            if (callback != null) {
                callback.response = response;
                callback.transactionId = transactionId;
            }
            // The follow-up runs only when the parsed response exists and reports SUCCESS.
            if (callback != null && response != null && response.getTranStatus() == AbsResponse$TranStatus.SUCCESS) {
                callback.onPaymentSuccess();
            }
            // When a report exists for this request, the new status code, report and response are
            // saved. The row is then reloaded from storage so the list shows the stored version.
            if (inquiryInstance != null) {
                inquiryInstance.setResponse(response);
                TransactionRepository repository = new TransactionRepository();
                repository.updateTransaction(item.getTransactionId(), response.getTranStatus().getCode(),
                        inquiryInstance.getDBReportByResponse(), response);
                item = repository.findById(item.getTransactionId());
            }
            // findById can return null; in that case the row keeps its old content.
            if (item != null) {
                activity.adapter.data.setItem(position, item);
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            AppLogger.error("error while inquiry transaction", e, new Object[0]);
        }
    }
}
