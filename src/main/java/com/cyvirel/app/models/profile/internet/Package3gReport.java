/*
 * Builds the texts and rows shown for a package purchase report from the Package3GRequest passed
 * in, using the base report's context, locale and settings. Helpers turn the selected product into
 * single strings: getVolumeText, getPackageDuration, getPackageDetails, getProductNote and
 * getShortDescription. The overridden report methods join those strings in different orders.
 * INTERNET products are described mainly by volume. SMS, CALL and COMBO products are described by
 * their call and SMS texts. Several methods read the selected product without a null check, so
 * they rely on one being set.
 */
package com.cyvirel.app.models.profile.internet;

import android.content.Context;
import android.text.TextUtils;

import app.resources3.DrawableIds;
import app.resources3.StringResourceIds;

import app.payment.rows.PaymentInfoRow;
import app.text.StringUtils;
import app.mobileoperator.catalog.MobileOperators;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyUtils;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.PackageProductList;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Package3gReport extends AbsReport<Package3GRequest, AbsResponse> {
    public Package3gReport(Context context, Package3GRequest request) {
        super(context, request);
    }

    private boolean isOwnNumber() {
        // Compares the request's number with the value stored under "mo" in settings, and equals
        // gives false when that stored value is null.
        return getRequest().getMobileNumber().equals(settings.getString("mo"));
    }

    public final String getProductNote() {
        // The locale-specific product description, trimmed. Callers that add a row for it do so
        // only when this is non-empty.
        return StringUtils.trimOrEmpty(getRequest().getSelectedProduct().getDescription(locale));
    }

    public final String getPackageDuration() {
        // A duration title can be resolved only against the list's durations, so without a product
        // list the result is "".
        PackageProductList products = getRequest().getProducts();
        if (products != null) {
            Package3gProduct pks = (getRequest().getSelectedProduct());
            return pks.getDurationTitle(products.getDurations(), locale);
        }
        return "";
    }

    public final String getPackageDetails(Package3gProduct product) {
        String result = "";
        // SMS, CALL and COMBO share one branch that lists the call text and then the SMS text. Any
        // other type is described by its volume instead.
        switch (product.getPackageType(locale)) {
            case SMS:
            case CALL:
            case COMBO:
                String sms = product.getSmsText(locale);
                // Formatted up front but appended only when the call text is non-empty.
                String call = String.format(Locale.US,
                        context.getString(StringResourceIds.lbl_3gpackage_call),
                        product.getCallText(locale));
                result += context.getString(StringResourceIds.textGeneral_contain) + " ";
                // The comma goes in only when both texts exist. With call text set and SMS empty,
                // the result is the contain label, a space and the formatted call text, with no
                // trailing comma.
                if (!TextUtils.isEmpty(product.getCallText(locale))) {
                    result += call;
                    if (!TextUtils.isEmpty(sms)) {
                        result += context.getString(StringResourceIds.comma) + " ";
                    }
                }
                if (!TextUtils.isEmpty(sms)) {
                    result += sms;
                }
                break;
            default:
                // getVolumeText recomputes from the product on each call, so both calls here give
                // the same string.
                if (!StringUtils.isEmpty(getVolumeText())) {
                    result += context.getString(StringResourceIds.textGeneral_withVolume) + " " + getVolumeText();
                }
                break;
        }
        return result;
    }

    public final String getMobileNumberText() {
        return context.getString(StringResourceIds.insert_charge_mobile_number_label_fa)
                + ": " + getRequest().getMobileNumber();
    }

    @Override
    public String getHeaderText() {
        String result = "";
        String volumeText = "";
        // Two spaces separate volume from duration. Without a volume, the line is the duration
        // alone.
        if (!StringUtils.isEmpty(getVolumeText())) {
            volumeText = getVolumeText() + "  ";
        }
        result += volumeText + getPackageDuration();
        // Joins the display name, mobile line, volume/duration line and product note with
        // newlines, in that order.
        return StringUtils.joinSkipEmpty("\n", getRequest().getDisplayName(context), getMobileNumberText(), result, getProductNote());
    }

    @Override
    public String getTitle() {
        String result = "";
        Package3gProduct product = getRequest().getSelectedProduct();
        // A null or INTERNET product takes the volume path. Any other type gets the package label,
        // duration and call/SMS details joined by spaces.
        if (product != null && product.getPackageType(locale) != Package3gProduct.PackageType.INTERNET) {
            result = StringUtils.joinWith(" ", context.getString(StringResourceIds.textGeneral_package), getPackageDuration(), getPackageDetails(product));
        } else {
            String volumeText = "";
            if (!StringUtils.isEmpty(getVolumeText())) {
                volumeText = getVolumeText() + "  ";
            }
            result = volumeText + getPackageDuration();
        }

        // Mobile line first, then the type-specific line, the product note and the amount
        // description, joined by newlines.
        result = StringUtils.joinSkipEmpty("\n", getMobileNumberText(), result, getProductNote(), getAmountDescription());
        return result;
    }

    @Override
    public List getExtraRows() {
        List<PaymentInfoRow> rowList = new ArrayList<>();
        rowList.add(new PaymentInfoRow(context.getString(StringResourceIds.insert_charge_mobile_number_label_fa) + ":", getRequest().getMobileNumber(), false));
        rowList.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_operator),
                context.getString(getRequest().getMobileOperator().getNameRes()), true));

        // VAT rows appear only when the product has a VAT value, which is applied as a percent of
        // the amount. For example, VAT 9 on amount 100000 gives (long)(9 * 100000 / 100) = 9000.
        if (getRequest().getSelectedProduct().getVatAmount() != null) {
            rowList.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_amount) + ":", CurrencyUtils.formatRial(context, getRequest().getAmount()), false));
            rowList.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_vat_percent), getRequest().getSelectedProduct().getVatAmount() + " " + context.getString(StringResourceIds.ap_payment_header_charge_percent), false));
            rowList.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_vat_amount), String.valueOf(CurrencyUtils.formatRial(context,
                    (long) (getRequest().getSelectedProduct().getVatAmount() * getRequest().getAmount() / 100))), true));
        }

        if (!StringUtils.isEmpty(getVolumeText())) {
            rowList.add(new PaymentInfoRow(context.getString(StringResourceIds.lbl_report_package_volume) + ":", getVolumeText(), false));
        }
        if (!StringUtils.isEmpty(getPackageDuration())) {
            rowList.add(new PaymentInfoRow(context.getString(StringResourceIds.lbl_report_package_duration) + ":", getPackageDuration(), false));
        }

        if(!StringUtils.isEmpty(getRequest().getSelectedProduct().getCashBackDescription())){
            rowList.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_internet_charge_payment_parameter_cash_back), getRequest().getSelectedProduct().getCashBackDescription(), false));
        }
        
        if (!StringUtils.isEmpty(getProductNote())) {
            // The note is added as a row with a null label.
            rowList.add(new PaymentInfoRow(null, getProductNote(), true));
        }
        return rowList;
    }

    @Override
    public List getDescriptionRows() {
        List<ReportRow> rows = new ArrayList<>();
        // The product note always comes first, ahead of the base description rows, and it is added
        // even when empty.
        rows.add(new ReportRow(ReportRow.RowType.DESCRIPTION, null, getProductNote()));
        rows.addAll(super.getDescriptionRows());
        return rows;
    }

    @Override
    public List getSpecificRows() {
        // 3 is only the initial capacity. Up to four rows can be added: mobile, then either volume
        // or SMS and call, then duration.
        List<ReportRow> rowList = new ArrayList<>(3);
        rowList.add(new ReportRow(ReportRow.RowType.MOBILE, context.getString(StringResourceIds.ap_general_mobile_number), getRequest().getMobileNumber()));

        String volumeText = getVolumeText();

        Package3gProduct product = getRequest().getSelectedProduct();
        if (product != null) {
            // INTERNET products show only volume. Other types show SMS and call rows, each only
            // when its text is non-empty.
            if (product.getPackageType(locale) == Package3gProduct.PackageType.INTERNET) {
                if (!StringUtils.isEmpty(volumeText)) {
                    rowList.add(new ReportRow(context.getString(StringResourceIds.lbl_report_package_volume), volumeText));
                }
            } else {
                if (!TextUtils.isEmpty(product.getSmsText(locale))) {
                    rowList.add(new ReportRow(context.getString(StringResourceIds.lbl_report_package_sms), product.getSmsText(locale)));
                }
                if (!TextUtils.isEmpty(product.getCallText(locale))) {
                    rowList.add(new ReportRow(context.getString(StringResourceIds.lbl_report_package_call), product.getCallText(locale)));
                }
            }
        } else {
            if (!StringUtils.isEmpty(volumeText)) {
                rowList.add(new ReportRow(context.getString(StringResourceIds.lbl_report_package_volume), volumeText));
            }
        }

        String packageDurationText = getPackageDuration();
        if (!StringUtils.isEmpty(packageDurationText)) {
            rowList.add(new ReportRow(context.getString(StringResourceIds.lbl_report_package_duration), packageDurationText));
        }

        return rowList;
    }

    public final String getVolumeText() {
        Package3gProduct product = getRequest().getSelectedProduct();
        String volumeText = "";
        // Stays "" when there is no product, when the volume is empty, or when it is "0".
        if (product != null && !StringUtils.isEmpty(product.getVolume()) && !product.getVolume().equals("0")) {
            // "-1" marks an unlimited volume
            if (product.getVolume().equals("-1")) {
                volumeText = context.getString(StringResourceIds.ap_internet_charge_unlimited_volume);
            } else if (!StringUtils.isEmpty(product.getVolumeUnit())) {
                String displayText = product.getDisplayText(context, locale);
                if (!StringUtils.isEmpty(displayText)) {
                    volumeText = displayText;
                }
            }
        }
        return volumeText;
    }

    public final String getShortDescription() {
        Package3gProduct product = getRequest().getSelectedProduct();
        // Starts from the formatted volume. SMS and CALL replace it with their own text and COMBO
        // with a fixed label, while any other type keeps the volume.
        String shortDescription = product != null ? product.formatVolume(context) : "";
        // Turns whatever StringUtils.isEmpty treats as empty into "".
        if (StringUtils.isEmpty(shortDescription)) {
            shortDescription = "";
        }
        product = getRequest().getSelectedProduct();
        if (product != null) {
            switch (product.getPackageType(locale)) {
                case SMS:
                    shortDescription = product.getSmsText(locale);
                    break;
                case CALL:
                    shortDescription = product.getCallText(locale);
                    break;
                case COMBO:
                    shortDescription = context.getString(StringResourceIds.lbl_3gpackage_combo_short);
                    break;
            }
        }
        return shortDescription;
    }

    @Override
    public String getPlaceholderSubtitle() {
        // The first line is the owner name when set. Otherwise it is the "myself" label for the
        // user's own number, or else the raw number. The second line is the duration and short
        // description separated by a space.
        return StringUtils.joinSkipEmpty("\n",
                StringUtils.isEmpty(getRequest().getOwnerName())
                        ?
                        (
                                isOwnNumber() ?
                                        context.getString(StringResourceIds.ap_general_myself) :
                                        getRequest().getMobileNumber()
                        )
                        :
                        getRequest().getOwnerName(),
                getPackageDuration() + " " + getShortDescription());
    }

    @Override
    public String getSubtitle() {
        // Falls back to MobileOperators.none, so a request without an operator still yields an
        // icon string.
        MobileOperator operator = getRequest().getMobileOperator();
        if (operator == null) {
            operator = MobileOperators.none;
        }
        return operator.getIcon();
    }

    @Override
    public String getPlaceholderText() {
        // The first line is the package label, duration and details. The second line is the price
        // formatted with formatRial, followed by " - " and the mobile number line.
        String titleText = context.getString(StringResourceIds.textGeneral_package) + " ";
        Package3gProduct product = getRequest().getSelectedProduct();
        String packageDetails = "";
        if (product != null) {
            packageDetails = getPackageDetails(product);
        }
        return StringUtils.joinWith("\n",
                titleText + getPackageDuration() + " " + packageDetails,
                context.getString(StringResourceIds.textGeneral_withPrice) + " " + CurrencyUtils.formatRial(context, getRequest().getAmount()) + " - " + getMobileNumberText()
        );
    }

    @Override
    public int getStatusIcon() {
        // The same drawable is returned whatever the request or response holds.
        return DrawableIds.icon3;
    }
}
