/*
 * Builds the receipt views of a card-to-card transfer from its request. The report first
 * classifies the destination: a card number starting with "0" is a mobile number, anything else,
 * including empty, is a card. That kind then picks the labels, the formatting, the row type and
 * whether a bank logo is shown. Header, title, full text and row lists each assemble their lines
 * from the request's destination, holder name and descriptions. The title, full text and
 * description rows also draw on the base report.
 */
package com.cyvirel.app.models.transfer;

import app.text.PersianTextUtils;
import app.text.StringUtils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.appayment.core.model.Bank;

import java.util.LinkedList;
import java.util.List;

public class CardTransferReport extends AbsReport<CardTransferRequest, CardTransferResponse> {

    public CardTransferReport(Context context, CardTransferRequest request) {
        super(context, request);
    }

    /**
     * A fixed logo is used for an AP-card destination. Otherwise the bank is looked up by the
     * card's bank ID when it is positive, and by the card number when it is not.
     */
    public final int getBankLogo() {
        if (getRequest().getIsDestinationApCard()) {
            return DrawableIds.ic_ap_logo;
        } else {
            Bank destBank;
            if (getRequest().getDestinationCard().getBankId() > 0)
                destBank = Bank.getById(getRequest().getDestinationCard().getBankId());
            else
                destBank = Bank.getByCardNo(getRequest().getDestinationCard().getCardNo());

            return destBank.getBankLogoResource();
        }
    }

    /**
     * Chooses between the mobile and card destination labels by the destination kind.
     */
    public final String getDestinationCardLabel() {
        String destinationCardLabel;

        switch (getDestinationCardType()) {

            case MOBILE:
                destinationCardLabel = context.getString(StringResourceIds.ap_card_transfer_destination_card_mobile_label);
                break;
            case CARD:
            default:
                destinationCardLabel = context.getString(StringResourceIds.ap_card_transfer_destination_card_label);
                break;
        }

        return destinationCardLabel;
    }

    /**
     * Unlike getDestinationCardLabel, a mobile destination here gets the generic mobile-number
     * label.
     */
    public final String getRecipientLabel() {
        String destinationCardLabel;

        switch (getDestinationCardType()) {
            case MOBILE:
                destinationCardLabel = context.getString(StringResourceIds.lbl_mobile_no);
                break;
            default:
                destinationCardLabel = context.getString(StringResourceIds.ap_card_transfer_destination_card_label);
                break;
        }

        return destinationCardLabel;
    }

    /**
     * A null or empty number counts as CARD. Otherwise a leading "0" means MOBILE, e.g. "01234" is
     * mobile and "61234" is a card.
     */
    public final DestinationCardType getDestinationCardType() {
        String destinationCard = getRequest().getDestinationCard().getCardNo();
        DestinationCardType destinationCardType;
        if (TextUtils.isEmpty(destinationCard)) {
            destinationCardType = DestinationCardType.CARD;
        } else {
            destinationCardType = destinationCard.startsWith("0") ? DestinationCardType.MOBILE : DestinationCardType.CARD;
        }
        return destinationCardType;
    }

    /**
     * Mobile numbers are returned unchanged. Card numbers are passed through insertEvery4 with "-"
     * and prefixed with U+200F, the right-to-left mark.
     */
    public String getFormattedCardNumber() {
        String cardNumber = getRequest().getDestinationCard().getCardNo();

        switch (getDestinationCardType()) {

            case MOBILE:
                break;
            case CARD:
            default:
                cardNumber = "\u200f" + PersianTextUtils.insertEvery4(cardNumber, "-");
                break;
        }

        return cardNumber;
    }

    /**
     * Joins up to three lines: destination, holder and brief description. Then it colours and
     * enlarges the holder name.
     */
    @Override
    public SpannableString getHeaderText() {
        String destinationCardLabel = getDestinationCardLabel();
        SpannableString spannableString = new SpannableString(StringUtils.joinSkipEmpty(
                "\n",
                destinationCardLabel + " : " + getFormattedCardNumber(),
                context.getString(StringResourceIds.ap_card_transfer_receipt_holder_name) + " : " + getRequest().getHolderName(),
                getRequest().getBriefDescription()
                )
        );

        ForegroundColorSpan foregroundColorSpan;
        RelativeSizeSpan relativeSizeSpan;
        // Rejoins the first line and the holder label alone, so the length is the offset where the
        // name begins. For example, "Card : X" (8) plus newline (1) plus "Name : " (7) gives 16.
        int startIndex = StringUtils.joinSkipEmpty(
                "\n",
                destinationCardLabel + " : " + getFormattedCardNumber(),
                context.getString(StringResourceIds.ap_card_transfer_receipt_holder_name) + " : ")
                .length();

        // The span ends one past the name, taking the following newline. This check keeps that end
        // within range, so it holds only when text follows the name. With start 16 and name "Ali",
        // the length must exceed 19.
        if (startIndex >= 0 && getRequest().getHolderName().length() + startIndex < spannableString.length()) {
            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.announce_dialog_success_title_color));
            spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + getRequest().getHolderName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            relativeSizeSpan = new RelativeSizeSpan(1.3f);
            spannableString.setSpan(relativeSizeSpan, startIndex, startIndex + getRequest().getHolderName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Unlike the header, the title starts with the amount and ends with the full description
     * instead of the brief one.
     */
    @Override
    public String getTitle() {
        return StringUtils.joinSkipEmpty(
                "\n",
                getAmountDescription(),
                getDestinationCardLabel() + " : " + getFormattedCardNumber(),
                context.getString(StringResourceIds.ap_card_transfer_receipt_holder_name) + " : " + getRequest().getHolderName(),
                getRequest().getFullDescription());
    }

    /**
     * Puts the transfer receipt title line ahead of the base report's full text.
     */
    @Override
    public String getFullText() {
        return StringUtils.joinSkipEmpty("\n",
                context.getString(StringResourceIds.ap_card_transfer_receipt_title),
                super.getFullText());
    }

    /**
     * First row: a card row with the bank logo for cards, or a NONE row with logo 0 for mobile
     * destinations. Second row: the holder name.
     */
    @Override
    public List<ReportRow> getSpecificRows() {
        final List<ReportRow> specificRows = new LinkedList<>();
        DestinationCardType destinationCardType = getDestinationCardType();

        specificRows.add(
                new ReportRow(
                        destinationCardType == DestinationCardType.CARD ? ReportRow.RowType.CARD : ReportRow.RowType.NONE,
                        getRecipientLabel(),
                        getFormattedCardNumber(),
                        destinationCardType == DestinationCardType.MOBILE ? 0 : getBankLogo()
                )
        );

        specificRows.add(
                new ReportRow(
                        context.getString(StringResourceIds.ap_card_transfer_receipt_holder_name),
                        getRequest().getHolderName()
                )
        );

        return specificRows;
    }

    /**
     * Mobile destinations get an extra description row with the mobile destination label. Then
     * comes the full description, then the base report's rows.
     */
    @Override
    public List<ReportRow> getDescriptionRows() {
        List<ReportRow> descriptionRows = new LinkedList<>();

        if (getDestinationCardType() == DestinationCardType.MOBILE) {
            descriptionRows.add(
                    new ReportRow(ReportRow.RowType.DESCRIPTION,
                            "",
                            context.getString(StringResourceIds.ap_card_transfer_destination_card_mobile_label))
            );
        }

        descriptionRows.add(new ReportRow(
                ReportRow.RowType.DESCRIPTION,
                "",
                getRequest().getFullDescription()));

        descriptionRows.addAll(super.getDescriptionRows());
        return descriptionRows;
    }
}
