/*
 * Pairs a payment or inquiry request with its server response and turns the two into the text and
 * rows shown to the user, saved to history or shared. A static factory picks the report subclass
 * from the request's op code, and for some op codes its sub op code. injectToIntent and fromIntent
 * carry a report between screens: the request and its transaction id are written first, then the
 * response as JSON with its class, and they are rebuilt in that order. Subclasses supply the
 * payment-specific rows and text, and the methods here add date, amount, card, balance, reference
 * number and points around them.
 */
package com.cyvirel.app.models.profile.base;

import util.ImageHelper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.cyvirel.app.App;
import com.cyvirel.app.models.busticket.BusPurchaseTicketReport;
import com.cyvirel.app.models.busticket.BusPurchaseTicketRequest;
import ir.welvotra.android.appayment.core.model.Bank;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.models.profile.CardProfile;
import com.cyvirel.app.models.profile.balance.BalanceReport;
import com.cyvirel.app.models.profile.bill.MobileBillReport;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.cyvirel.app.models.profile.bill.ServiceBillReport;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.models.profile.charge.DirectChargeReport;
import com.cyvirel.app.models.profile.charge.PinChargeReport;
import com.cyvirel.app.models.profile.charity.CharityReport;
import com.cyvirel.app.models.profile.charity.CharityRequest;
import com.cyvirel.app.models.profile.credit.ChargeCreditReport;
import com.cyvirel.app.models.profile.credit.ChargeCreditRequest;
import com.cyvirel.app.models.profile.credit.PayByCreditReport;
import com.cyvirel.app.models.profile.credit.PayByCreditRequest;
import com.cyvirel.app.models.profile.insurance.InsuranceReport;
import com.cyvirel.app.models.profile.insurance.InsuranceRequest;
import com.cyvirel.app.models.profile.insurance.ThirdPartyReport;
import com.cyvirel.app.models.profile.insurance.ThirdPartyRequest;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceReport;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest;
import com.cyvirel.app.models.profile.insurance.rest.PayRestReport;
import com.cyvirel.app.models.profile.insurance.rest.PayRestRequest;
import com.cyvirel.app.models.profile.insurance.travel.TravelReport;
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest;
import com.cyvirel.app.models.profile.internet.ADSLChargeReport;
import com.cyvirel.app.models.profile.internet.ADSLChargeRequest;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.models.profile.internet.Package3gReport;
import com.cyvirel.app.models.profile.internet.WimaxReport;
import com.cyvirel.app.models.profile.internet.WimaxRequest;
import com.cyvirel.app.models.profile.tele.TeleReport;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.tele.WebPaymentReport;
import com.cyvirel.app.models.profile.tele.WebPaymentRequest;
import com.cyvirel.app.models.profile.wallet.ChargeWalletReport;
import com.cyvirel.app.models.profile.wallet.ChargeWalletRequest;
import com.cyvirel.app.models.transfer.CardTransferReport;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.mvp.car.reserve.ParkingReservationReport;
import com.cyvirel.app.mvp.car.reserve.ParkingReservationRequest;
import com.cyvirel.app.mvp.car.traffic.TrafficPaymentRequest;
import com.cyvirel.app.mvp.car.traffic.TrafficPlanReport;
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseReport;
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest;
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketReport;
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.cyvirel.app.mvp.raja.RajaPurchaseTicketReport;
import com.cyvirel.app.mvp.raja.RajaPurchaseTicketRequest;
import com.cyvirel.app.mvp.trade.TradeMyAccountDepositChargeReport;
import com.cyvirel.app.mvp.trade.TradeMyAccountDepositChargeRequest;
import com.cyvirel.app.mvp.turnover.model.TurnoverReport;
import com.cyvirel.app.mvp.turnover.model.TurnoverRequest;
import com.cyvirel.app.mvp.wallet.model.WalletTransferReport;
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationReport;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationRequest;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawReport;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawRequest;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;

import report.ReportTextBuilder;
import date.DateFormatUtils;
import core.text.CurrencyFormatter;
import core.text.SpannedText;
import core.status.StatusMessageResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Context, request and response are public fields that every method below reads; IReport's
 * getDBReportByRequest, getPaymentInfo and getPaymentInfoRows are left to subclasses.
 */
@SuppressWarnings("unchecked")
public abstract class AbsReport<ReqT extends AbsRequest, ResT extends AbsResponse>
        implements IReport<ResT> {
    /**
     * Literal token that getDBAmountDetails writes where the amount would go, so the stored text
     * carries a marker rather than a formatted number.
     */
    public static final String AMOUNT_PLACE_HOLDER = "<@amount@>";

    /**
     * When false, the reference number is left out of getDBReportByResponse and the report rows;
     * getDialogMessage and getRRNMessage do not check it.
     */
    public boolean optionShowRRN = true;
    /**
     * Used for strings, colours and currency formatting; transient so serializers skip it, and
     * fromIntent passes in a new one when rebuilding.
     */
    public transient Context context;
    public ReqT request;
    /**
     * Null until setResponse or fromIntent fills it; the text builders then fall back to request
     * data or empty strings.
     */
    public ResT response;

    /**
     * Leaves context and request null, so both must be set before any formatting method is called.
     */
    public AbsReport() {
    }

    public AbsReport(Context context, ReqT request) {
        this.context = context;
        this.request = request;
    }

    /**
     * Rebuilds a report from the extras written by injectToIntent. The restored request is also
     * used as the lookup key, and its transaction id defaults to 0 when that extra is absent. The
     * response is parsed from its JSON with the stored class only when a report was built and both
     * extras exist, so a missing response leaves the report without one. Returns null when no
     * request can be read or its op code matches no report.
     */
    public static AbsReport fromIntent(Context context, Intent reportIntent) {
        AbsReport instance = null;

        AbsRequest request = AbsRequest.fromIntent(reportIntent);
        if (request != null) {
            request.setTranId(reportIntent.getLongExtra("req.tran_id", 0));
            instance =
                    getInstance(context, request, request);
        }

        String responseJson = reportIntent.getStringExtra("res");
        Class responseClass =
                (Class) reportIntent.getSerializableExtra("res.class");

        if (instance != null && responseJson != null && responseClass != null) {
            instance.setResponse(
                    (AbsResponse) ImageHelper.fromJson(responseJson, responseClass));
        }
        return instance;
    }

    /**
     * Builds a report for inquiry use with no request attached: the key's codes alone choose the
     * class, and the new report's request is null.
     */
    public static IResponseReport getInquiryInstance(Context context, IRequestID requestKey) {
        return getInstance(context, requestKey, null);
    }

    /**
     * Picks the subclass from the key's op code and, for tele payment and insurance, its sub op
     * code, then casts request to that subclass's request type. The key and the request are
     * separate parameters so an inquiry can pass a null request, which the casts let through. An
     * op code with no branch gives null.
     */
    public static AbsReport getInstance(Context context,
                                        IRequestID requestKey,
                                        AbsRequest request) {
        AbsReport report = null;
        if (requestKey.getOpCode() == OpCode.INQUIRY_BALANCE) {
            report = new BalanceReport(context, request);
        } else if (requestKey.getOpCode() == OpCode.DONATE_CHARITY) {
            report = new CharityReport(context, (CharityRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_PIN_CHARGE) {
            report = new PinChargeReport(context, (ChargeRequest) request);
        } else if (requestKey.getOpCode() == OpCode.TELE_PAYMENT &&
                requestKey.getSubOpCode() == AbsRequest.SubOpCode.NONE ||
                requestKey.getOpCode() == OpCode.TELE_PAYMENT &&
                        requestKey.getSubOpCode() == AbsRequest.SubOpCode.TELE_PAYMENT) {
            // Reached for tele payment whose sub op code is NONE or TELE_PAYMENT, because && binds
            // tighter than || in the condition above; the two web payment sub codes take the next
            // branch.
            report = new TeleReport(context, (TeleRequest) request);
        } else if (requestKey.getOpCode() == OpCode.TELE_PAYMENT &&
                (requestKey.getSubOpCode() == AbsRequest.SubOpCode.WEB_PAYMENT ||
                        requestKey.getSubOpCode() == AbsRequest.SubOpCode.WEB_PAYMENT_BILL)) {
            report = new WebPaymentReport(context, (WebPaymentRequest) request);
        } else if (requestKey.getOpCode() == OpCode.MOBILE_BILL_PAYMENT ||
                requestKey.getOpCode() == OpCode.PHONE_BILL_PAYMENT) {
            // Mobile and phone bill payments share one report class.
            report = new MobileBillReport(context, (MobilePhoneBillPaymentRequest) request);
        } else if (requestKey.getOpCode() == OpCode.OTHER_BILL_PAYMENT) {
            report = new ServiceBillReport(context, (ServiceBillRequest) request);
        } else if (requestKey.getOpCode() == OpCode.THIRD_PARTY_INSURANCE_PAYMENT) {
            report = new ThirdPartyReport(context, (ThirdPartyRequest) request);
        } else if (requestKey.getOpCode() == OpCode.INSURANCE_PAYMENT) {
            // Insurance payments split by sub op code: guild fire and travel have their own
            // reports, and every other sub code gets the general insurance report.
            if (requestKey.getSubOpCode() == AbsRequest.SubOpCode.GUILD_FIRE) {
                report = new GuildInsuranceReport(context, (GuildInsuranceRequest) request);
            } else if (requestKey.getSubOpCode() == AbsRequest.SubOpCode.TRAVEL_INSURANCE) {
                report = new TravelReport(context, (TravelRequest) request);
            } else {
                report = new InsuranceReport(context, (InsuranceRequest) request);
            }
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_DIRECT_CHARGE) {
            report = new DirectChargeReport(context, (ChargeRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_3G_PACKAGE) {
            report = new Package3gReport(context, (Package3GRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_WIMAX_CHARGE) {
            report = new WimaxReport(context, (WimaxRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_ADSL) {
            report = new ADSLChargeReport(context, (ADSLChargeRequest) request);
        } else if (requestKey.getOpCode() == OpCode.CHARGE_CREDIT) {
            report = new ChargeCreditReport(context, (ChargeCreditRequest) request);
        } else if (requestKey.getOpCode() == OpCode.CHARGE_WALLET) {
            report = new ChargeWalletReport(context, (ChargeWalletRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PAY_BY_CREDIT ||
                requestKey.getOpCode() == OpCode.CREDIT_PAY_BY_CARD) {
            // Both credit payment op codes share this report.
            report = new PayByCreditReport(context, (PayByCreditRequest) request);
        } else if (requestKey.getOpCode() == OpCode.INSURANCE_PAY_REST) {
            report = new PayRestReport(context, (PayRestRequest) request);
        } else if (requestKey.getOpCode() == OpCode.CARD_TRANSFER) {
            report = new CardTransferReport(context, (CardTransferRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_TRAIN_TICKET) {
            report = new RajaPurchaseTicketReport(context, (RajaPurchaseTicketRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_TRAFFIC_PLAN) {
            report = new TrafficPlanReport(context, (TrafficPaymentRequest) request);
        } else if (requestKey.getOpCode() == OpCode.TRADE_MY_ACCOUNT_DEPOSIT_MONEY) {
            report = new TradeMyAccountDepositChargeReport(context, (TradeMyAccountDepositChargeRequest) request);
        } else if (requestKey.getOpCode() == OpCode.RESERVE_PARKING) {
            report = new ParkingReservationReport(context, (ParkingReservationRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_FLIGHT_TICKET) {
            report = new FlightPurchaseTicketReport(context, (FlightPurchaseTicketRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_INTER_FLIGHT_TICKET) {
            report = new InterFlightPurchaseReport(context, (InterFlightPurchaseRequest) request);
        } else if (requestKey.getOpCode() == OpCode.TURNOVER) {
            report = new TurnoverReport(context, (TurnoverRequest) request);
        } else if (requestKey.getOpCode() == OpCode.WALLET_WITHDRAW) {
            report = new WalletWithdrawReport(context, (WalletWithdrawRequest) request);
        } else if (requestKey.getOpCode() == OpCode.WALLET_TRANSFER) {
            report = new WalletTransferReport(context, (WalletTransferRequest) request);
        } else if (requestKey.getOpCode() == OpCode.WALLET_WITHDRAW_CARD_ACTIVATION) {
            report = new WalletWithdrawCardActivationReport(context, (WalletWithdrawCardActivationRequest) request);
        } else if (requestKey.getOpCode() == OpCode.PURCHASE_BUS_TICKET) {
            report = new BusPurchaseTicketReport(context, (BusPurchaseTicketRequest) request);
        }

        return report;
    }

    /**
     * Builds a plain-text version of a report for sharing: a status line, the request's name, each
     * report row as label and value, then the description rows. The status stays unknown when
     * there is no response or its status is UNKNOWN, and otherwise is success or fail. Null rows
     * are skipped, and the whole text goes through ImageHelper.normalizeText at the end.
     */
    public static String getStringReport(Context context,
                                         AbsReport<AbsRequest, AbsResponse> report) {
        StringBuilder builder = new StringBuilder(50);

        String status = context.getString(R.string.title_report_status_unknown);

        if (report.getResponse() != null
                && report.getResponse().getTranStatus()
                != AbsResponse.TranStatus.UNKNOWN) {

            if (report.getResponse().getTranStatus()
                    == AbsResponse.TranStatus.SUCCESS) {

                status = context.getString(R.string.title_report_status_success);
            } else {
                status = context.getString(R.string.title_report_status_fail);
            }
        }
        builder.append(status).append("\n")
                .append(report.getRequest().getName(context))
                .append("\n");

        List<ReportFragment.ReportRow> reportRows = report.getReportRows();
        if (reportRows != null) {
            for (ReportFragment.ReportRow row : reportRows) {
                if (row != null) {
                    String format;
                    // In right-to-left languages the label is wrapped with a right-to-left mark
                    // before it and a left-to-right mark after the colon, which sets the
                    // bidirectional order of the label, the colon and the value that follows.
                    boolean isRtl = App.getLanguageManager().isRtl();
                    if (isRtl) {
                        format = "\u200f%s" + " :" + "\u200e";
                    } else {
                        format = "%s :";
                    }
                    builder.append(String.format(Locale.US, format, row.label))
                            .append(row.value).append("\n");
                }
            }
        }

        List<ReportFragment.ReportRow> descriptionRows = report.getReportDescription();
        if (descriptionRows != null) {
            for (ReportFragment.ReportRow row : descriptionRows) {
                if (row != null) {
                    // Description rows have a null label, so only the value is written.
                    builder.append(row.value).append("\n");
                }
            }
        }

        return ImageHelper.normalizeText(builder.toString());
    }

    /**
     * Gives an empty string rather than null when no response has arrived.
     */
    public String getAds() {
        if (getResponse() != null) {
            return getResponse().getAds();
        }
        return "";
    }

    /**
     * Uses the response's applied amount when there is one, otherwise the request amount; with
     * request amount 1000 and applied amount 950 the price line shows 950 formatted by
     * CurrencyFormatter. The applied amount's description and a currency-equivalent line, present
     * only when the request carries a titled currency amount, are joined below it.
     */
    @Override
    public String getAmountDetail() {
        String resAmount = request.getAmount();
        String equivAmount = "";

        if (getResponse() != null
                && getResponse().getAppliedAmount() != null) {

            resAmount = getResponse().getAppliedAmount() + "";
            equivAmount = ImageHelper.stringOf(getResponse().getAppliedAmountDescription());
        }

        String amountEquiv =
                getCurrencyAmount(R.string.Text_Param_AmountCurrencyEquivalent);

        StringBuilder builder = new StringBuilder();
        ReportTextBuilder.appendResource(context, R.string.price, builder, " : ");
        return ImageHelper.join("\n",
                builder.append(CurrencyFormatter.format(context, resAmount))
                        .toString(),
                amountEquiv,
                equivAmount);
    }

    /**
     * Gives the label and the formatted account balance, or an empty string when there is no
     * response or the balance is empty.
     */
    public String getBalanceMessage() {
        if (getResponse() == null) {
            return "";
        }

        if (!ImageHelper.isEmpty(getResponse().getAccountBalance())) {
            StringBuilder builder = new StringBuilder();
            ReportTextBuilder.appendResource(context, R.string.text_balance, builder, ": ");
            return builder.append(CurrencyFormatter.format(context, getResponse().getAccountBalance())).toString();
        } else {
            return "";
        }
    }

    /**
     * Text kept for history: the amount label followed by AMOUNT_PLACE_HOLDER, then the
     * transaction-currency line when getCurrencyAmount finds currency data.
     */
    @Override
    public String getDBAmountDetails() {
        String dbAmountDetail = context.getString(R.string.amount) + " : " + AMOUNT_PLACE_HOLDER;

        String dbAmountCurrency =
                getCurrencyAmount(R.string.Text_Param_AmountCurrencyTransaction);

        return ImageHelper.join("\n",
                dbAmountDetail, dbAmountCurrency);
    }

    /**
     * Response-based text for history: the server message, the reference number when optionShowRRN
     * allows it, and the points, joined by newlines.
     */
    @Override
    public String getDBReportByResponse() {
        return ImageHelper.join("\n",
                this.getServerMessage(),
                this.optionShowRRN ? this.getRRNMessage() : "",
                this.getPointMessage());
    }

    /**
     * Full message for the result dialog in display order: the subclass's payment info, amounts,
     * server message, reference number, balance and points.
     */
    @Override
    public String getDialogMessage() {
        return ImageHelper.join("\n",
                this.getPaymentInfo(),
                this.getAmountDetail(),
                this.getServerMessage(),
                this.getRRNMessage(),
                this.getBalanceMessage(),
                this.getPointMessage());
    }

    /**
     * Adds a points line only when the response reports more than zero points; otherwise the
     * result is empty.
     */
    public String getPointMessage() {
        StringBuilder builder = new StringBuilder();

        if (getResponse() != null && getResponse().getPoint() > 0) {
            builder.append(context.getString(R.string.dialog_added_score_label))
                    .append(":")
                    .append(getResponse().getPoint());
        }

        return builder.toString();
    }

    /**
     * Loads the reference-number string and replaces its transaction_number token with the
     * response's RRN; empty when there is no response or no RRN.
     */
    public String getRRNMessage() {
        String message = "";
        if (getResponse() != null && !ImageHelper.isEmpty(getResponse().getRRN())) {
            message = context.getString(R.string.transaction_refrence_number);
            message = message.replace("transaction_number", getResponse().getRRN());
        }

        return message;
    }

    /**
     * The recent-item title is the request's own name in the current context.
     */
    public String getRecentTitle() {
        return this.request.getName(context);
    }

    /**
     * At most two rows, both with null labels: the applied amount's description, then the server
     * message, each added only when not empty.
     */
    @Override
    public List<ReportFragment.ReportRow> getReportDescription() {
        List<ReportFragment.ReportRow> reportRows = new ArrayList<>(2);

        if (getResponse() != null && !ImageHelper.isEmpty(getResponse().getAppliedAmountDescription())) {
            reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION,
                    null, getResponse().getAppliedAmountDescription()));
        }

        if (!ImageHelper.isEmpty(getServerMessage())) {
            reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION,
                    null, getServerMessage()));
        }
        return reportRows;
    }

    /**
     * Builds the report-screen rows in a fixed order: date, amount, card, the subclass's payment
     * info rows, then balance after the transaction, reference number and points. Each row is
     * added only when its data is present, so a report without a response still shows the rows
     * that come from the request.
     */
    @Override
    public List<ReportFragment.ReportRow> getReportRows() {
        List<ReportFragment.ReportRow> reportRows = new ArrayList<>(10);

        if (getRequest().getTime() != null) {
            String formatDate = DateFormatUtils.formatDate(getRequest().getTime(), App.getLanguageManager().isRtl());
            reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DATE,
                    context.getString(R.string.lbl_report_date),
                    formatDate));
        }

        final int colorTransactionSuccess = ContextCompat.getColor(context, R.color.t_t_success);

        String amount = getRequest().getAmount();
        if (getResponse() != null
                && getResponse().getAppliedAmount() != null) {
            amount = getResponse().getAppliedAmount() + "";
        }
        // An amount whose text is exactly "0" counts as no amount: a request amount of "0" with no
        // applied amount adds no row, while "950" is shown enlarged in the success colour.
        if (!ImageHelper.isEmpty(amount)
                && !ImageHelper.equal("0", amount)) {
            reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.AMOUNT,
                    context.getString(R.string.lbl_report_amount),
                    new SpannedText(CurrencyFormatter.format(context, amount),
                            new ForegroundColorSpan(colorTransactionSuccess),
                            new RelativeSizeSpan(1.2f))));
        }

        CardProfile cardProfile = getRequest().getCard();
        String cardTitle = context.getString(R.string.lbl_report_card);
        // Card transfers label the card as the source card; this title is used only for the
        // ordinary card row below.
        if (getRequest().getOpCode() == OpCode.CARD_TRANSFER) {
            cardTitle = context.getString(R.string.lbl_source_card);
        }

        if (cardProfile != null) {
            // A card with this fixed number is shown as payment by wallet, with the wallet icon,
            // instead of as a masked card number.
            if (ImageHelper.equal(cardProfile.getCardNo(), "9832540000000733")) {
                reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.CARD,
                        context.getString(R.string.lbl_report_card),
                        context.getString(R.string.report_text_pay_by_wallet),
                        R.drawable.ic_wallet_pay_bank));
            } else if (getRequest().getOpCode() == OpCode.WALLET_WITHDRAW) {
                // Wallet withdrawals show the withdrawal text in place of the card.
                reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.CARD,
                        context.getString(R.string.lbl_report_card),
                        context.getString(R.string.report_text_pay_by_wallet_withdraw),
                        R.drawable.ic_wallet_pay_bank));
            } else {
                // An ordinary card needs a positive bank id and a card number, or no card row is
                // added. UserCard turns the number into its display form, and the bank's logo
                // comes from Bank.getById.
                if (cardProfile.getBankId() > 0 && !ImageHelper.isEmpty(cardProfile.getCardNo())) {
                    String cardNumber = UserCard.convertToDisplayName(cardProfile.getCardNo());
                    Bank b = Bank.getById(cardProfile.getBankId());
                    reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.CARD,
                            cardTitle,
                            cardNumber,
                            b.getBankLogoResource()));
                }
            }
        }

        // Subclass rows sit between the card and the response rows; getPaymentInfoRows must return
        // a list, since addAll throws on null.
        reportRows.addAll(getPaymentInfoRows());

        if (getResponse() != null) {
            if (!ImageHelper.isEmpty(getResponse().getAfterTranBalance())) {
                String afterBalance = CurrencyFormatter.format(context, getResponse().getAfterTranBalance());
                reportRows.add(new ReportFragment.ReportRow(context.getString(R.string.title_display_balance),
                        afterBalance));
            }
            // The RRN row carries the COPY action.
            if (optionShowRRN && !ImageHelper.isEmpty(getResponse().getRRN())) {
                String rrn = getResponse().getRRN();
                reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.RRN,
                        context.getString(R.string.lbl_report_rrn), rrn,
                        ReportFragment.ReportRow.ReportRowAction.COPY));
            }
            if (getResponse().getPoint() > 0) {
                int userPoint = getResponse().getPoint();
                reportRows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.POINT,
                        context.getString(R.string.lbl_report_point),
                        userPoint + ""));
            }
        }

        return reportRows;
    }

    public ReqT getRequest() {
        return request;
    }

    @Override
    public ResT getResponse() {
        return this.response;
    }

    @Override
    public void setResponse(ResT responseInquiry) {
        this.response = responseInquiry;
    }

    /**
     * Uses the server's own message on success or whenever one is given; a failure without one
     * gets text resolved from its status code. On success the value is whatever the response
     * holds, even if it is empty, and with no response the result is an empty string.
     */
    public String getServerMessage() {
        String message = "";
        if (this.response != null) {
            if (this.response.getTranStatus() == AbsResponse.TranStatus.SUCCESS
                    || !ImageHelper.isEmpty(this.response.getServerMessage())) {

                message = this.response.getServerMessage();
            } else {
                message = StatusMessageResolver.resolve(context, response.getStatusCode());
            }
        }
        return message;
    }

    /**
     * Counterpart of fromIntent: writes the request's own extras, its transaction id and, when a
     * response exists, its JSON and runtime class so it can be parsed back into the right
     * subclass. The keys here must match the ones fromIntent reads.
     */
    public void injectToIntent(Intent reportIntent) {
        request.injectToIntent(reportIntent);
        reportIntent.putExtra("req.tran_id", request.getTranId());
        if (this.response != null) {
            Class resClazz = this.response.getClass();
            String resJson = ImageHelper.toJson(this.response);
            reportIntent.putExtra("res", resJson);
            reportIntent.putExtra("res.class", resClazz);
        }
    }

    /**
     * Needs a response to be set already; the value is stored on the response, and getAds reads it
     * back from there.
     */
    public void setAds(String ads) {
        this.getResponse().setAds(ads);
    }

    public String getRepeatableItemTitle() {
        //override in sub class and must be separate with \n
        return "Override in subClass and Must be separate with \n ";
    }

    public String getRepeatableItemDescription() {
        return "Override in special class";
    }

    /**
     * Default of -1 for reports that give no icon; subclasses override it.
     */
    public int getRecentIconResourceId() {
        return -1;
    }

    /**
     * Formats the given string resource with the request's currency amount in local digits and the
     * currency's title. Returns null when the amount, the currency info or its title is missing or
     * empty, and callers pass that result straight to ImageHelper.join.
     */
    private String getCurrencyAmount(int stringResource) {
        if (request.getCurrencyAmount() != null
                && request.getCurrencyInfo() != null) {

            String title = request.getCurrencyInfo().getTitle();
            if (!ImageHelper.isEmpty(title)) {
                String amount = ImageHelper.toLocalDigits(request.getCurrencyAmount().toString());
                return context.getString(stringResource,
                        amount, title);
            }
        }
        return null;
    }
}
