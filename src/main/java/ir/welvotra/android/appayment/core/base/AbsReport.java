/*
 * Builds the display pieces of a transaction receipt from a request and an optional response: a
 * status line, labelled rows, description rows and joined text blocks. Subclasses supply the
 * title, the header text and the specific rows, which getRows places after the payment-way row and
 * before balance, RRN and points. buildText joins the status, the request display name, getRows
 * and getDescriptionRows into one plain-text block, wrapping labels in direction marks for
 * right-to-left layouts. The context constructor takes settings and language from
 * ReportDependencies through ServiceLocator. The no-argument constructor leaves context, settings
 * and locale null, and the row and text methods need them. saveToIntent stores the request and the
 * response as intent extras.
 */
package ir.welvotra.android.appayment.core.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import app.util.DateUtils;
import app.net.ssl.ProfileErrors;
import app.base.LanguageManager;
import app.locator.ServiceLocator;
import api.request.RequestType;
import api.request.ResultCode;
import app.resources10.DrawableIds;
import app.resources10.StringResources;
import di.module.SettingsStore;
import app.text.StringUtils;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.core.currency.CurrencyUtils;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AbsReport<Req extends AbsRequest, Res extends AbsResponse>
        implements GsonSerialization {
    /**
     * Stored as the base types; getRequest and getResponse cast them to Req and Res.
     */
    public AbsRequest request;
    public AbsResponse response;
    /**
     * Transient, so serialization leaves it out and a restored report needs a context set again.
     */
    public transient Context context;
    public SettingsStore settings;
    public LanguageManager locale;
    /**
     * Hides the reference number in getRows and getDetailsText. getFullText still includes it.
     */
    public boolean showRrn = true;

    /**
     * Leaves context, settings and locale null. Set them before calling getRows or the text
     * methods that use context.
     */
    public AbsReport() {
    }

    public AbsReport(Context context, AbsRequest request) {
        this.context = context;
        this.request = request;
        // Requires a ReportDependencies binding for this context. Its preferences and language
        // provider are kept for date formatting and title choice.
        ReportDependencies deps = ServiceLocator.get(context, ReportDependencies.class);
        this.settings = deps.getPreferences();
        this.locale = deps.getLocaleProvider();
    }

    /**
     * The status line reads unknown when the response is null or its status is Unknown, success
     * when the status is Success, and fail otherwise.
     */
    public static String buildText(Context context, AbsReport report, boolean rtl) {
        StringBuilder sb = new StringBuilder(50);
        if (report.getResponse() == null || report.getResponse().getTranStatus() == ResultCode.Unknown.INSTANCE)
            sb.append(context.getString(StringResources.title_report_status_unknown));
        else if (report.getResponse().getTranStatus() == ResultCode.Success.INSTANCE)
            sb.append(context.getString(StringResources.title_report_status_success));
        else sb.append(context.getString(StringResources.title_report_status_fail));
        sb.append("\n");
        sb.append(report.getRequest().getDisplayName(context));
        sb.append("\n");

        List<ReportRow> rows = report.getRows();
        if (rows != null) {
            for (ReportRow r : rows) {
                if (r != null) {
                    // In RTL mode the label is preceded by U+200F and followed by U+200E, so the
                    // label reads right-to-left while the value appended after it starts
                    // left-to-right.
                    String formatString = "%s :";
                    if (rtl) {
                        formatString = "\u200f" + formatString + "\u200e";
                    }
                    // Values are appended through toString, so spans such as the bold amount are
                    // dropped. A row labelled "Amount" with value "1,000" yields "Amount :1,000".
                    sb.append(String.format(Locale.US, formatString, r.label));
                    sb.append(r.value);
                    sb.append("\n");
                }
            }
        }

        // Description rows contribute only their values, without labels.
        List<ReportRow> descRows = report.getDescriptionRows();
        if (descRows != null) {
            for (ReportRow item : descRows) {
                if (item != null) {
                    sb.append(item.value);
                    sb.append("\n");
                }
            }
        }
        // Trimming removes the final newline left by the last row.
        return StringUtils.trimOrEmpty(sb.toString());
    }
    /**
     * Needs a non-null response.
     */
    public void setResponseValue(String responseValue) {
        getResponse().setAds(responseValue);
    }

    public void setResponse(AbsResponse response) {
        this.response = response;
    }

    public abstract String getTitle();

    public String getResponseTitle() {
        if (getResponse() != null)
            return getResponse().getAds();
        else
            return "";
    }

    /**
     * The response's applied amount replaces the request amount when present, together with its
     * applied description. With a request amount of 50000 and an applied amount of 48000, "48000"
     * is formatted. With neither value, the amount part is empty.
     */
    public String getAmountText() {
        Long amount = request.getAmount();
        String amountToShow = amount != null ? request.getAmount().toString() : "";
        String amountIrrText = "";
        if (response != null && response.getAppliedAmount() != null) {
            amountToShow = response.getAppliedAmount() + "";
            amountIrrText = StringUtils.toStringOrEmpty(response.getAppliedDescription());
        }
        return StringUtils.joinSkipEmpty("\n",
                CurrencyUtils.formatNumber(amountToShow),
                getParamText(StringResources.Text_Param_AmountCurrencyEquivalent),
                amountIrrText);
    }

    /**
     * Needs a non-null response. The size span covers every character except the trailing currency
     * word, measured by that word's length. toString returns the text without the span.
     */
    public final String getWageAmountText() {
        if (getResponse().getWageAppliedAmount() != null && getResponse().getWageAppliedAmount() > 0) {
            String wageStr = getResponse().getWageAppliedAmount() + "";
            SpannableString ss = new SpannableString(CurrencyUtils.formatRialText(context, wageStr));
            ss.setSpan(new AbsoluteSizeSpan(20, true), 0, ss.length() - context.getString(StringResources.ap_general_currency_rial).length(), 0);
            return (ss.toString());
        } else {
            return "";
        }
    }

    public abstract CharSequence getHeaderText();

    public String getRequestDescription() {
        return getRequest().getDisplayName(context);
    }

    public String getBalanceText() {
        // if response is null
        if (getResponse() == null) {
            return "";
        }

        if (!StringUtils.isEmpty(getResponse().getAccountBalance())) {
            return context.getString(StringResources.text_balance) +
                    ": " +
                    CurrencyUtils.formatRialText(context, getResponse().getAccountBalance());
        } else
            return "";
    }

    /**
     * The literal "transaction_number" inside the resource string is replaced with the RRN.
     */
    public String getReferenceText() {
        if (getResponse() != null && !StringUtils.isEmpty(getResponse().getRrn()))
            return context.getString(StringResources.ap_network_call_error_reference_number).replace("transaction_number", getResponse().getRrn());
        else
            return "";
    }

    /**
     * Final and returns null for any id, so subclasses cannot supply parameter text through it.
     */
    public final String getParamText(int resId) {
        return null;
    }

    public String getAmountDescription() {
        return StringUtils.joinSkipEmpty("\n",
                context.getString(StringResources.ap_payment_amount) + " : <@amount@>",
                getParamText(StringResources.Text_Param_AmountCurrencyTransaction));
    }

    /**
     * The wage line appears only with a response and a non-empty wage text. It is followed by the
     * description, the reference when showRrn is set, and the points.
     */
    public String getDetailsText() {
        return StringUtils.joinSkipEmpty("\n",
                getResponse() == null || getWageAmountText().equals("") ? "" : context.getString(StringResources.lbl_report_wage_amount) + " : " + getWageAmountText(),
                getDescription(),
                showRrn ? getReferenceText() : "",
                getScoreText());
    }

    /**
     * Uses getReferenceText directly, so showRrn has no effect here.
     */
    public String getFullText() {
        return StringUtils.joinSkipEmpty("\n", getHeaderText(), getAmountText(), getDescription(), getReferenceText(), getBalanceText(), getScoreText());
    }

    public int getStatusIcon() {
        return -1;
    }

    public String getSubtitle() {
        return null;
    }

    /**
     * Must not return null, because getRows passes the result straight to addAll.
     */
    public abstract List getSpecificRows();

    public List getExtraRows() {
        return new ArrayList();
    }

    public String getPlaceholderText() {
        return "Override in special class";
    }


    public String getPlaceholderSubtitle() {
        return "Override in subClass and Must be separate with \n ";
    }

    /**
     * Yields up to two rows: the response's applied description, then getDescription when
     * non-empty.
     */
    public List getDescriptionRows() {
        List rows = new ArrayList(2);

        if (getResponse() != null && !StringUtils.isEmpty(getResponse().getAppliedDescription())) {
            rows.add(new ReportRow(ReportRow.RowType.DESCRIPTION, null, getResponse().getAppliedDescription()));
        }
        if (!StringUtils.isEmpty(getDescription())) {
            rows.add(new ReportRow(ReportRow.RowType.DESCRIPTION, null, getDescription()));
        }

        return rows;
    }

    /**
     * Row order: amount, date, wage, card or payment way, subclass rows, balance, RRN, points.
     * A null response or card profile leaves out the rows that need it.
     */
    public List getRows() {
        List rows = new ArrayList(10);
        // The request amount is the default, and a response's applied amount overrides it.
        String amount = getRequest().getAmount() == null ? "" : getRequest().getAmount().toString();

        if (getResponse() != null && getResponse().getAppliedAmount() != null) {
            amount = getResponse().getAppliedAmount() + "";
        }

        // An empty amount or "0" adds no amount row. An applied amount of 0 hides the row even if
        // the request had an amount.
        if (!StringUtils.isEmpty(amount) && !StringUtils.equalsNullSafe("0", amount)) {
            SpannableString ss = new SpannableString(CurrencyUtils.formatRialText(context, amount));
            // Size and bold spans cover only the number part, stopping before the trailing
            // currency word.
            ss.setSpan(new AbsoluteSizeSpan(20, true), 0, ss.length() - context.getString(StringResources.ap_general_currency_rial).length(), 0);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - context.getString(StringResources.ap_general_currency_rial).length(), 0);
            String amountTitle = context.getString(StringResources.lbl_report_amount);
            // For balance inquiries the amount row is labelled as a wage amount.
            if (request.getOpcode() == RequestType.InquiryBalance.INSTANCE)
                amountTitle = context.getString(StringResources.lbl_report_wage_amount);
            rows.add(new ReportRow(ReportRow.RowType.AMOUNT, amountTitle, ss));
        }
        if (getRequest().getTime() != null) {
            // The date format flag is true only when the current language is "fa".
            String date = DateUtils.formatDateTime(getRequest().getTime(), locale.getCurrentLanguage().equals("fa"));
            rows.add(new ReportRow(ReportRow.RowType.DATE, context.getString(StringResources.lbl_report_date), date));
        }
        if (getResponse() != null && getResponse().getWageAppliedAmount() != null && getResponse().getWageAppliedAmount() > 0) {
            String wageStr = getWageAmountText();
            rows.add(new ReportRow(ReportRow.RowType.WAGE_AMOUNT, context.getString(StringResources.lbl_report_wage_amount), wageStr));

        }

        CardProfile profile = getRequest().getCardProfile();
        String title = context.getString(StringResources.lbl_report_card);

        // Card transfers always use the source-card label. Otherwise a non-zero payment way
        // switches to the payment-way label.
        if (getRequest().getOpcode() == RequestType.CardTransfer.INSTANCE) {
            title = context.getString(StringResources.ap_card_transfer_source_card_label);
        } else {
            if (profile != null && profile.getPaymentWay() != 0)
                title = context.getString(StringResources.lbl_report_payment_way_type);
        }

        // Payment ways 2, 3 and 1 each add a row with a fallback title and an icon when no
        // payWayTitle is set. A WalletWithdraw opcode is checked only when the way is none of
        // these. For example, way 0 on a WalletWithdraw yields the wallet row, not a card row. An
        // online card row needs way 0, a card number and a bankId above 0.
        if (profile != null) {
            String payWayTitle = locale.getCurrentLanguage().equals("fa") ? getRequest().getPaymentWayTitleFa() : getRequest().getPaymentWayTitleEn();
            //region talli
            if (getRequest().getCardProfile().getPaymentWay() == 2) {
                rows.add(new ReportRow(ReportRow.RowType.CARD, title, StringUtils.isEmpty(payWayTitle)
                        ? context.getString(StringResources.report_text_pay_by_apsan_credit) : payWayTitle, DrawableIds.ic_talli_l));
            }
            //endregion
            //region direct debit
            else if (getRequest().getCardProfile().getPaymentWay() == 3) {
                rows.add(new ReportRow(ReportRow.RowType.CARD, title, StringUtils.isEmpty(payWayTitle)
                        ? context.getString(StringResources.ap_payment_way_direct_debit_label) : payWayTitle, DrawableIds.ic_direct_debit_l));
            }
            //endregion
            //region wallet
            else if (getRequest().getCardProfile().getPaymentWay() == 1) {
                rows.add(new ReportRow(ReportRow.RowType.CARD, title, StringUtils.isEmpty(payWayTitle)
                        ? context.getString(StringResources.ap_wallet_title) : payWayTitle, DrawableIds.ic_wallet_new_l));
            }
            //endregion
            //region wallet withdraw
            else if (getRequest().getOpcode() == RequestType.WalletWithdraw.INSTANCE) {
                rows.add(new ReportRow(ReportRow.RowType.CARD, title, StringUtils.isEmpty(payWayTitle)
                        ? context.getString(StringResources.ap_wallet_title) : payWayTitle, DrawableIds.ic_wallet_new_l));
            }
            //endregion
            //region online card
            else if (getRequest().getCardProfile().getPaymentWay() == 0 && !StringUtils.isEmpty(profile.getCardNo()) && profile.getBankId() > 0) {
                // The card number is masked with its bin, and the profile's usage type fills the
                // fourth argument.
                rows.add(new ReportRow(ReportRow.RowType.CARD,
                        title,
                        UserCard.maskCardNo(profile.getCardBin(), profile.getCardNo()),
                        profile.getUsageType()));
            }
            //endregion
        }
        // Subclass rows always sit between the card row and the balance, RRN and point rows.
        rows.addAll(getSpecificRows());
        if (getResponse() != null) {
            // if there is a balance
            if (!StringUtils.isEmpty(getResponse().getAfterTranBalance())) {
                rows.add(new ReportRow(context.getString(StringResources.title_display_balance), CurrencyUtils.formatRialText(context, getResponse().getAfterTranBalance())));
            }
            // The RRN row carries a COPY action and is added only when showRrn is set.
            if (showRrn && !StringUtils.isEmpty(getResponse().getRrn()))
                rows.add(new ReportRow(ReportRow.RowType.RRN, context.getString(StringResources.lbl_report_rrn), getResponse().getRrn(), ReportRow.RowAction.COPY));
            if (getResponse().getPoint() > 0)
                rows.add(new ReportRow(ReportRow.RowType.POINT, context.getString(StringResources.lbl_report_point), getResponse().getPoint() + ""));

        }
        return rows;
    }

    /**
     * Yields "label:points" with no space, or an empty string when there is no response or no
     * points.
     */
    public String getScoreText() {
        StringBuilder sb = new StringBuilder();
        if (getResponse() != null && getResponse().getPoint() > 0) {
            sb.append(context.getString(StringResources.dialog_added_score_label));
            sb.append(":");
            sb.append(getResponse().getPoint());
        }
        return sb.toString();
    }

    /**
     * The cast is unchecked at runtime, so a request of another type fails only where the caller
     * uses it as Req.
     */
    @SuppressWarnings("unchecked")
    public Req getRequest() {
        return (Req) request;
    }

    @SuppressWarnings("unchecked")
    public Res getResponse() {
        return (Res) response;
    }

    /**
     * A successful response, or one with a non-empty server message, returns that message, which
     * can be empty on success. Otherwise the message comes from the status code.
     */
    public String getDescription() {
        if (response != null) {
            if (response.getTranStatus() == ResultCode.Success.INSTANCE || !StringUtils.isEmpty(response.getServerMessage()))
                return response.getServerMessage();
            else
                return ProfileErrors.errorMessageOrDefault(response.getStatusCode());
        } else
            return "";
    }

    /**
     * The response class is stored under "res.class" next to its JSON, so a reader can rebuild the
     * concrete response type. The request id goes in "req.tran_id" separately.
     */
    public void saveToIntent(Intent intent) {
        request.putIntoIntent(intent);
        intent.putExtra("req.tran_id", request.getId());
        if (response != null) {
            Class clazz = response.getClass();
            intent.putExtra("res", Json.serializableToJson(response));
            intent.putExtra("res.class", clazz);
        }
    }

    /**
     * Supplies the preferences and language provider that the context constructor takes through
     * ServiceLocator.
     */
    public interface ReportDependencies {
        LanguageManager getLocaleProvider();

        SettingsStore getPreferences();
    }
}
