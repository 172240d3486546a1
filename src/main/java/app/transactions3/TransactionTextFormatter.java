/*
 * Builds the display text of a transaction record from its amount, details, amount-details
 * template and message. The template may hold an <@amount@> placeholder: formatTransaction fills
 * it with the formatted amount plus the rial label and any details, while buildTransactionText
 * with keepAroundPlaceholder set drops the line that holds it. The message follows the template
 * text on its own line.
 */
package app.transactions3;

import app.text.StringUtils;

import android.content.Context;

import app.resources10.StringResources;

import ir.welvotra.android.appayment.core.model.TransactionRecordItem;
import ir.welvotra.android.core.currency.CurrencyFormatter;

public abstract class TransactionTextFormatter {
    public static String formatTransaction(Context context, TransactionRecordItem transactionItem) {
        return buildTransactionText(context, transactionItem, false);
    }

    /**
     * Returns the message alone only when the template text ends up empty, which only the
     * keepAroundPlaceholder path can produce, since the other path always prefixes a newline.
     */
    public static String buildTransactionText(Context context, TransactionRecordItem transactionItem, boolean keepAroundPlaceholder) {
        String amountWithCurrency;
        if (!StringUtils.isEmpty(transactionItem.getAmount())) {
            amountWithCurrency = CurrencyFormatter.getInstance().formatDigits(transactionItem.getAmount()) + " "
                    + context.getString(StringResources.ap_general_currency_rial);
        } else {
            amountWithCurrency = "";
        }
        if (!StringUtils.isEmpty(transactionItem.getTransactionDetails())) {
            amountWithCurrency = StringUtils.joinSkipEmpty("\n", amountWithCurrency, transactionItem.getTransactionDetails());
        }
        String message = transactionItem.getMessage();
        String saleText = StringUtils.toStringOrEmpty(transactionItem.getAmountDetails());
        // Keeps the text before and after the placeholder's line, drops that line, then adds the
        // details; a template without the placeholder is left as it is. For "A\nB <@amount@>
        // C\nD", prevLine is 1 and the text after the next newline is "D", so the result is "A\nD"
        // followed by the details. A newline at index 0 counts as no text before.
        if (keepAroundPlaceholder) {
            int placeholderIndex = saleText.indexOf("<@amount@>");
            if (placeholderIndex >= 0) {
                int prevLine = saleText.substring(0, placeholderIndex).lastIndexOf('\n');
                int restPlaceholder = saleText.substring(placeholderIndex).indexOf('\n');
                saleText = StringUtils.joinWith("\n", StringUtils.joinWith("\n", prevLine > 0 ? saleText.substring(0, prevLine).trim() : "", restPlaceholder > 0 ? saleText.substring(restPlaceholder + placeholderIndex).trim() : "").trim(),transactionItem.getTransactionDetails()).trim();
            }
        } else {
            // Every placeholder is replaced with the amount text, which may be empty, and the
            // leading newline makes the result start with a line break.
            saleText = "\n" + saleText.replace("<@amount@>", amountWithCurrency);
        }
        if (saleText.length() > 0) {
            return saleText + "\n" + StringUtils.trimOrEmpty(message);
        }
        return message;
    }

}
