package com.cyvirel.app.models.profile.insurance.travel;

import shared.util.common.text.helper.ImageHelper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.cyvirel.app.App;
import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.dorlerio.aspardproject.app.R;

import lib.report.format.label.ReportTextBuilder;
import lib.date.format.DateFormatUtils;
import lib.app.core.text.CurrencyFormatter;
import lib.app.core.text.SpannedText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The request's tariff, country, duration, visa type and person info getters are dereferenced
 * without checks. Except for person info, they must be set before any text or rows are built.
 */
public class TravelReport extends AbsReport<TravelRequest, TravelResponse> {
    public TravelReport(Context context, TravelRequest request) {
        super(context, request);
    }

    @Override
    public String getDBReportByRequest() {
        // The purchase lines use "before" labels unless a response exists with SUCCESS status.
        // Amount details are appended last instead of inside the insurance info.
        return ImageHelper.join("\n",
                getInsuranceInfo(false),
                getPurchaseInfo(getResponse() == null ||
                        getResponse().getTranStatus() != AbsResponse.TranStatus.SUCCESS),
                getDBAmountDetails());
    }

    @Override
    public String getDBReportByResponse() {
        return ImageHelper.join("\n",
                getResponse() == null ? "" : getResponse().getDescription(),
                super.getDBReportByResponse());
    }

    public String getInsuranceInfo(boolean isShowAmount) {
        Tariff tariff = getRequest().getSelectedTariff();
        StringBuilder builder = new StringBuilder();
        // The cast needs appendLabel to return the request; any other type throws
        // ClassCastException.
        return ImageHelper.join("\n",
                builder.append(((TravelRequest) ReportTextBuilder.appendLabel(context, R.string.lbl_insurance_type, builder, " : ", this)).getName(context)).toString(),
                context.getString(R.string.lbl_plan_type) + " : " + tariff.getTitle(),
                tariff.getTariffTitle() + " : " + tariff.getTariffLimit(),
                isShowAmount ? getAmountDetail() : ""
        );
    }

    public String getPurchaseInfo(boolean isBeforePurchase) {
        String fullName = getFullName();
        boolean isPersian = App.getLanguageManager().isPersian();
        StringBuilder nationalIdBuilder = new StringBuilder();
        StringBuilder countryBuilder = new StringBuilder();
        StringBuilder durationBuilder = new StringBuilder();
        StringBuilder visaBuilder = new StringBuilder();
        StringBuilder passportBuilder = new StringBuilder();
        return ImageHelper.join("\n",
                fullName == null ? "" : (context.getString((isBeforePurchase) ? R.string.lbl_insuranced_before_name : R.string.lbl_insuranced_name) + " : " + fullName),
                nationalIdBuilder.append(((TravelRequest) ReportTextBuilder.appendLabel(context, (isBeforePurchase) ? R.string.lbl_insuranced_national_before_id : R.string.lbl_insuranced_national_id, nationalIdBuilder, " : ", this)).getNationalId()).toString(),
                countryBuilder.append(((TravelRequest) ReportTextBuilder.appendLabel(context, R.string.lbl_destination_country, countryBuilder, " : ", this)).getCountry().name(isPersian)).toString(),
                durationBuilder.append(((TravelRequest) ReportTextBuilder.appendLabel(context, R.string.lbl_travel_duration, durationBuilder, " : ", this)).getDuration().name(isPersian)).toString(),
                visaBuilder.append(((TravelRequest) ReportTextBuilder.appendLabel(context, R.string.lbl_visa_type, visaBuilder, " : ", this)).getVisaType().name(isPersian)).toString(),
                context.getString(R.string.lbl_greg_birth_date) + " : " + DateFormatUtils.formatDate(new Date(getRequest().getGregBirthDate()), false),
                passportBuilder.append(((TravelRequest) ReportTextBuilder.appendLabel(context, R.string.lbl_passport_id, passportBuilder, " : ", this)).getPassportId()).toString());
    }

    @Override
    public List<ReportFragment.ReportRow> getPaymentInfoRows() {
        List<ReportFragment.ReportRow> items = new ArrayList<>();

        boolean isPersian = App.getLanguageManager().isPersian();
        Tariff tariff = getRequest().getSelectedTariff();
        items.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_plan_type), tariff.getTitle()));
        items.add(new ReportFragment.ReportRow(tariff.getTariffTitle(), tariff.getTariffLimit()));
        items.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_insuranced_name), getFullName()));
        items.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_insuranced_national_id), getRequest().getNationalId()));
        items.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_destination_country), getRequest().getCountry().name(isPersian)));
        items.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_travel_duration), getRequest().getDuration().name(isPersian)));
        items.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_visa_type), getRequest().getVisaType().name(isPersian)));
        items.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_birth_date), DateFormatUtils.formatDate(new Date(getRequest().getGregBirthDate()), false)));
        items.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_passport_id), getRequest().getPassportId()));

        return items;
    }

    public String getDescription() {
        return getRequest().getPersonInfo() == null ? null : getRequest().getPersonInfo().description;
    }

    public String getFullName() {
        // Null when there is no person info. A missing first or last name is rendered as the text
        // "null".
        return getRequest().getPersonInfo() == null ? null : getRequest().getPersonInfo().firstName + " " + getRequest().getPersonInfo().lastName;
    }

    @Override
    public List<ReportFragment.ReportRow> getReportDescription() {
        // getResponse() is dereferenced unchecked, so call this only after a non-null response is
        // set. The description row is always added first, even if it is empty.
        List<ReportFragment.ReportRow> rows = new ArrayList<>(4);
        rows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION,
                "",
                ImageHelper.toStringOrEmpty((Object) getResponse().getDescription())));
        rows.addAll(super.getReportDescription());
        return rows;
    }

    public CharSequence getTariffInfo() {
        SpannedText text = new SpannedText();
        Tariff tariff = getRequest().getSelectedTariff();
        // For example, name "Travel" and title "Gold" give "Travel(Gold)".
        text.append(String.format(Locale.US, "%s(%s)", getRequest().getName(context), tariff.getTitle()));
        text.append("\n");
        text.append(tariff.getTariffTitle() + " : " + tariff.getTariffLimit());
        text.append("\n");

        int amountTint = ContextCompat.getColor(context, R.color.yellow);
        String amountStrVal = CurrencyFormatter.format("", tariff.getAmount());

        text.append(context.getString(R.string.lbl_insurance_amount));
        text.append(" : ");
        // Only the formatted number is tinted; the label and the unit stay plain.
        text.appendSpan(amountStrVal, new ForegroundColorSpan(amountTint));
        text.append(context.getString(R.string.amount_unit_irr));

        return text;
    }

    @Override
    public String getPaymentInfo() {
        Tariff tariff = getRequest().getSelectedTariff();
        return ImageHelper.join("\n",
                String.format(Locale.US, "%s(%s)", getRequest().getName(context), tariff.getTitle()),
                tariff.getTariffTitle() + " : " + tariff.getTariffLimit()
        );
    }

    @Override
    public void setResponse(TravelResponse response) {
        this.response = response;
        // no need to show the RRN when it matches the purchase code
        if (getResponse() != null && ImageHelper.areEqual(getResponse().getPurchaseCode(),
                getResponse().getRRN())) {
            // The flag is only ever cleared here. A later response with different codes leaves it
            // false.
            optionShowRRN = false;
        }
    }
}
