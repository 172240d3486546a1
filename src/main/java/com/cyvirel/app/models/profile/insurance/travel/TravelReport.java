/*
 * Builds every text and row shown for a travel insurance purchase. The plan comes from the
 * request's selected tariff, the traveller from its person info, the choices from country,
 * duration and visa type, and server results from the response. Title and purchase info switch
 * between before- and after-purchase labels depending on whether a successful response exists.
 * Header, tariff info and specific rows each repeat the tariff title and its coverage limit line,
 * so a change to that layout belongs in each. Setting a response decides whether the RRN is shown.
 */
package com.cyvirel.app.models.profile.insurance.travel;

import app.text.StringUtils;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.cyvirel.app.App;
import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;
import api.request.ResultCode;
import ir.welvotra.android.core.currency.CurrencyUtils;
import com.dorlerio.aspardproject.app.R;

import app.base.LanguageExtensionsKt;
import app.text.StyledTextBuilder;
import dj.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TravelReport extends AbsReport<TravelRequest, TravelResponse> {
    public TravelReport(Context context, TravelRequest request) {
        super(context, request);
    }

    @Override
    public String getTitle() {
        // Labels read as before purchase when no response is set or its status is anything but
        // Success; the insurance info omits the amount.
        return StringUtils.joinSkipEmpty("\n",
                getInsuranceInfo(false),
                getPurchaseInfo(getResponse() == null ||
                        getResponse().getTranStatus() != ResultCode.Success.INSTANCE),
                getAmountDescription());
    }

    @Override
    public String getDetailsText() {
        // The response description comes first, then the base details; with no response an empty
        // string takes its place.
        return StringUtils.joinSkipEmpty("\n",
                getResponse() == null ? "" : getResponse().getDescription(),
                super.getDetailsText());
    }

    public String getInsuranceInfo(boolean isShowAmount) {
        Tariff tariff = getRequest().getSelectedTariff();
        // Each part is a "label : value" line. The coverage line uses the tariff's own limit title
        // as its label, e.g. "Medical : 50000".
        return StringUtils.joinSkipEmpty("\n",
                context.getString(R.string.lbl_insurance_type) + " : " + getRequest().getDisplayName(context),
                context.getString(R.string.lbl_plan_type) + " : " + tariff.getTitle(),
                tariff.getTariffTitle() + " : " + tariff.getTariffLimit(),
                isShowAmount ? getAmountText() : ""
        );
    }

    public String getPurchaseInfo(boolean isBeforePurchase) {
        String fullName = getFullName();
        boolean isPersian = LanguageExtensionsKt.isPersian(App.getLanguageManager());
        // A null full name, meaning there is no person info, gives an empty string instead of a
        // name line. The stored birth date is read as epoch milliseconds by the Date constructor.
        return StringUtils.joinSkipEmpty("\n",
                fullName == null ? "" : (context.getString((isBeforePurchase) ? R.string.lbl_insuranced_before_name : R.string.lbl_insuranced_name) + " : " + fullName),
                context.getString((isBeforePurchase) ? R.string.lbl_insuranced_national_before_id : R.string.lbl_insuranced_national_id) + " : " + getRequest().getNationalId(),
                context.getString(R.string.lbl_destination_country) + " : " + getRequest().getCountry().name(isPersian),
                context.getString(R.string.lbl_travel_duration) + " : " + getRequest().getDuration().name(isPersian),
                context.getString(R.string.lbl_visa_type) + " : " + getRequest().getVisaType().name(isPersian),
                context.getString(R.string.lbl_greg_birth_date) + " : " + DateFormatter.formatDate(new Date(getRequest().getGregBirthDate()), false),
                context.getString(R.string.lbl_passport_id) + " : " + getRequest().getPassportId());
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        List<ReportRow> items = new ArrayList<>();

        boolean isPersian = LanguageExtensionsKt.isPersian(App.getLanguageManager());
        Tariff tariff = getRequest().getSelectedTariff();
        // Nine rows in a fixed order, always with the after-purchase labels. The name value may be
        // null when person info is missing.
        items.add(new ReportRow(context.getString(R.string.lbl_plan_type), tariff.getTitle()));
        items.add(new ReportRow(tariff.getTariffTitle(), tariff.getTariffLimit()));
        items.add(new ReportRow(context.getString(R.string.lbl_insuranced_name), getFullName()));
        items.add(new ReportRow(context.getString(R.string.lbl_insuranced_national_id), getRequest().getNationalId()));
        items.add(new ReportRow(context.getString(R.string.lbl_destination_country), getRequest().getCountry().name(isPersian)));
        items.add(new ReportRow(context.getString(R.string.lbl_travel_duration), getRequest().getDuration().name(isPersian)));
        items.add(new ReportRow(context.getString(R.string.lbl_visa_type), getRequest().getVisaType().name(isPersian)));
        items.add(new ReportRow(context.getString(R.string.lbl_birth_date), DateFormatter.formatDate(new Date(getRequest().getGregBirthDate()), false)));
        items.add(new ReportRow(context.getString(R.string.lbl_passport_id), getRequest().getPassportId()));

        return items;
    }

    // The person's description (the base's getDescription is the server's message).
    public String getPersonDescription() {
        return getRequest().getPersonInfo() == null ? null : getRequest().getPersonInfo().description;
    }

    public String getFullName() {
        // Returns null only when person info is absent; otherwise first and last name are joined
        // by one space, e.g. "A" and "B" give "A B".
        return getRequest().getPersonInfo() == null ? null : getRequest().getPersonInfo().firstName + " " + getRequest().getPersonInfo().lastName;
    }

    @Override
    public List<ReportRow> getDescriptionRows() {
        List<ReportRow> rows = new ArrayList<>(4);
        // The response description row comes first, turned into an empty string when null, and the
        // base rows follow.
        rows.add(new ReportRow(ReportRow.RowType.DESCRIPTION,
                "",
                StringUtils.toStringOrEmpty((Object) getResponse().getDescription())));
        rows.addAll(super.getDescriptionRows());
        return rows;
    }

    public CharSequence getTariffInfo() {
        StyledTextBuilder text = new StyledTextBuilder();
        Tariff tariff = getRequest().getSelectedTariff();
        // The first line is the display name followed by the plan title in parentheses, e.g.
        // "Travel(Gold)".
        text.append(String.format(Locale.US, "%s(%s)", getRequest().getDisplayName(context), tariff.getTitle()));
        text.append("\n");
        text.append(tariff.getTariffTitle() + " : " + tariff.getTariffLimit());
        text.append("\n");

        // Only the formatted premium gets the yellow span; the label before it and the currency
        // unit string after it keep the default color.
        int amountTint = ContextCompat.getColor(context, R.color.yellow);
        String amountStrVal = CurrencyUtils.formatTextWithPostfix("", tariff.getAmount());

        text.append(context.getString(R.string.lbl_insurance_amount));
        text.append(" : ");
        text.appendSpan(amountStrVal, new ForegroundColorSpan(amountTint));
        text.append(context.getString(R.string.amount_unit_irr));

        return text;
    }

    @Override
    public String getHeaderText() {
        // These are the same two lines as the top of getTariffInfo, without the amount or styling.
        Tariff tariff = getRequest().getSelectedTariff();
        return StringUtils.joinSkipEmpty("\n",
                String.format(Locale.US, "%s(%s)", getRequest().getDisplayName(context), tariff.getTitle()),
                tariff.getTariffTitle() + " : " + tariff.getTariffLimit()
        );
    }

    @Override
    public void setResponse(AbsResponse response) {
        this.response = response;
        // no need to show the RRN when it matches the purchase code
        if (getResponse() != null && StringUtils.equalsNullSafe(getResponse().getPurchaseCode(),
                getResponse().getRrn())) {
            // Only cleared here; nothing in this method sets it back to true.
            showRrn = false;
        }
    }
}
