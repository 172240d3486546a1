/*
 * Reformats a card-number EditText as the user types and reports the bank it detects. On each
 * change the text is normalized, its dots are removed, and processing stops if it does not fully
 * match validPattern. Text holding a semicolon is parsed as a UserCard and shown masked. Other
 * text is reduced to digits and regrouped in fours with the separator. Six or more digits select a
 * Bank, which sets the logo and notifies the listener. The field is then cut to maxLength. The
 * formatting rewrites detach this watcher around setText so the change does not re-enter
 * onTextChanged.
 */
package ir.welvotra.android.appayment.card;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.logging.AppLogger;
import app.barcode.NumberNormalizer;
import app.text.PersianTextUtils;
import app.text.StringUtils;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.Bank;

public class CardNumberWatcher implements TextWatcher {

    /**
     * Used as a regex by stripSeparators. A separator that trims to empty, such as a space, makes
     * stripSeparators remove whitespace runs instead.
     */
    public String separator = "-";
    /**
     * Checked with String.matches, so the whole normalized text must be digits and dashes. Empty
     * text skips the check.
     */
    public String validPattern = "([0-9]|-)+$";
    /**
     * Applied to the field's full text after formatting, separators included.
     */
    public int maxLength = 23;
    public final EditText editText;
    public final ImageView bankLogoView;
    public CardNumberListener listener;
    /**
     * When set, text whose digits start with 0 is left ungrouped and hides the bank logo instead
     * of looking up a bank.
     */
    public boolean zeroPrefixMode;
    /**
     * When set, inserts of more than one character are reduced to digits and cut to 16 before any
     * other step.
     */
    public boolean digitsOnly;

    public CardNumberWatcher(EditText editText, ImageView bankLogoView, CardNumberListener listener) {
        this(editText, bankLogoView, listener, false);
    }

    public CardNumberWatcher(EditText editText, ImageView bankLogoView, boolean zeroPrefixMode) {
        this(editText, bankLogoView, null, zeroPrefixMode);
    }

    public CardNumberWatcher(EditText editText,
                             ImageView bankLogoView,
                             CardNumberListener listener,
                             boolean zeroPrefixMode) {
        this(editText, bankLogoView, listener, zeroPrefixMode, false);
    }

    public CardNumberWatcher(EditText editText,
                             ImageView bankLogoView,
                             CardNumberListener listener,
                             boolean zeroPrefixMode,
                             boolean digitsOnly) {
        this.editText = editText;
        this.bankLogoView = bankLogoView;
        this.listener = listener;
        this.zeroPrefixMode = zeroPrefixMode;
        this.digitsOnly = digitsOnly;
    }

    /**
     * Only the separator is removed here, not other non-digits. With "-", "6037-9912" becomes
     * "60379912".
     */
    public final String stripSeparators(CharSequence text) {
        return text.toString().replaceAll(
                separator.trim().length() == 0 ? "\\s+" : separator,
                "");
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // A count above 1 means several characters arrived in one change, as with a paste. For
        // example, "6037 9912 3456 7890 12" keeps its digits "603799123456789012" (18), which are
        // cut to the first 16.
        if (count > 1 && digitsOnly) {
            String digitsOnlyText = text.toString().replaceAll("\\D+", "");
            if (!TextUtils.isEmpty(digitsOnlyText)) {
                digitsOnlyText = digitsOnlyText.substring(0, Math.min(16, digitsOnlyText.length()));
            }
            text = digitsOnlyText;
        }
        String temptext = NumberNormalizer.normalize(text.toString());
        if (!StringUtils.isEmpty(temptext)) {
            // This setText runs with the watcher still attached, so it triggers a nested
            // onTextChanged with the dot-free text.
            if (temptext.contains(".")) {
                temptext = temptext.replaceAll("\\.", "");
                editText.setText(temptext);
            }
            // Returning here skips formatting, bank lookup, listener calls and the length cap.
            if (!temptext.matches(validPattern)) {
                return;
            }
        }

        // Text starting with "*" skips formatting and bank lookup and goes straight to the length
        // cap.
        if (!temptext.startsWith("*")) {
            if (temptext.contains(";")) {
                try {
                    // A null result leaves the text as typed. An exception is logged and clears
                    // the field, with the watcher still attached.
                    UserCard uc = UserCard.fromString(temptext);
                    if (uc != null) {
                        editText.removeTextChangedListener(this);
                        editText.setText(uc.getMaskedCardNo());
                        editText.setSelection(uc.getMaskedCardNo().length());
                        editText.addTextChangedListener(this);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                    editText.setText("");
                }
            } else {
                if (temptext.length() > 0) {
                    // Separators are removed first, and then any remaining non-digit is dropped,
                    // so only digits are regrouped.
                    String chars = stripSeparators(temptext);

                    StringBuilder dest = new StringBuilder("");
                    for (int j = 0; j < chars.length(); j++) {
                        if (Character.isDigit(chars.charAt(j))) {
                            dest.append(chars.charAt(j));
                        }
                    }
                    chars = dest.toString();
                    if (chars.length() > 0) {
                        String formatted = PersianTextUtils.insertEvery4(chars, separator);
                        editText.removeTextChangedListener(this); // Remove listener

                        // In zero-prefix mode a leading 0 keeps the raw digits, so such numbers
                        // are never split into groups.
                        if (zeroPrefixMode && chars.startsWith("0")) {
                            editText.setText(chars);
                        } else {
                            editText.setText(formatted);
                        }
                        // The caret always moves to the end after a reformat, even when the edit
                        // was made mid-text.
                        editText.setSelection(editText.getText().toString().length());
                        editText.addTextChangedListener(this); // Add back the listener
                    }
                }
                // The card number comes from the text before reformatting, with only the
                // separators removed.
                String cardNo = stripSeparators(temptext);
                if (zeroPrefixMode && cardNo.startsWith("0")) {
                    if (bankLogoView != null) {
                        bankLogoView.setVisibility(View.GONE);
                    }
                } else if (cardNo.length() >= 6) {
                    Bank bank = Bank.getByCardNo(cardNo);
                    if (bankLogoView != null) {
                        // A logo resource id of 0 or less hides the logo instead of showing an
                        // empty image.
                        if (bank.getBankLogoResource() > 0) {
                            bankLogoView.setImageResource(bank.getBankLogoResource());
                            bankLogoView.setVisibility(View.VISIBLE);
                        } else {
                            bankLogoView.setVisibility(View.GONE);
                        }
                    }
                    Long bankId = bank.getBankId();
                    // On every change with six or more digits, the listener hears the number first
                    // and then the bank id.
                    if (listener != null) {
                        listener.onCardNumberChanged(cardNo);
                        listener.onBankIdChanged(bankId);
                    }
                } else {
                    if (listener != null) listener.onCardNumberIncomplete();
                    if (bankLogoView != null) {
                        bankLogoView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Keep the text within the maximum length
        if (editText.getText().toString().length() > maxLength) {
            // The watcher is detached so truncating does not re-enter this method. The caret is
            // put back at the end.
            editText.removeTextChangedListener(this);
            editText.setText(editText.getText().toString().substring(0, maxLength));
            editText.setSelection(editText.getText().toString().length());
            editText.addTextChangedListener(this); // Add back the listener
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
    }

    /**
     * Receives either a complete-enough number plus its bank id, or a notice that fewer than six
     * digits are present.
     */
    public interface CardNumberListener {
        void onCardNumberChanged(String cardNo);
        void onBankIdChanged(Long bankId);
        void onCardNumberIncomplete();
    }
}
