/*
 * A labelled field that accepts digits only and shows them with comma thousands grouping as the
 * user types. getText returns the same value without commas. On each edit PriceTextWatcher removes
 * the grouping separators and parses the digits. It then writes the reformatted text back and
 * moves the cursor to make up for the change in length.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import app.logging.AppLogger;
public class ApLabelPriceEditText extends ApLabelEditText {

    public static class PriceTextWatcher implements TextWatcher {
        public DecimalFormat format;

        public EditText editText;

        public PriceTextWatcher(EditText editText) {
            format = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
            // With an English locale, 1234567 is shown as "1,234,567", and no fraction digits are
            // shown.
            format.applyPattern("#,###");
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher is detached so that its own setText does not call it again, and the
            // finally block reattaches it even when parsing fails.
            editText.removeTextChangedListener(this);
            try {
                int oldLength = editText.getText().length();
                String givenString = s.toString();
                givenString = givenString.replace(String.valueOf(format.getDecimalFormatSymbols().getGroupingSeparator()), "");

                // A field left empty after stripping is not touched.
                if (givenString.length() != 0) {
                    Number number = format.parse(givenString);

                    int oldPos = editText.getSelectionStart();
                    editText.setText(format.format(number));
                    // For example, typing "1234" with the cursor at 4 gives "1,234". The offset is
                    // 5 - 4 = 1, so the cursor moves to 5, the end.
                    int newOffset = editText.getText().length() - oldLength;
                    if (oldPos + newOffset > 0 && oldPos + newOffset <= editText.getText().length()) {
                        editText.setSelection(oldPos + newOffset);
                    } else {
                        // When the shifted position falls outside 1 to the length, the cursor goes
                        // just before the last character.
                        editText.setSelection(editText.getText().length() - 1);
                    }
                }
            } catch (Exception e) {
                // A parse failure is logged, and the text stays as the user typed it.
                AppLogger.logException(e);
            } finally {
                editText.addTextChangedListener(this);
            }
        }
    }

    public ApLabelPriceEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initPriceFormatting(AttributeSet attrs) {
        super.initPriceFormatting(attrs);

        innerInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        innerInput.addTextChangedListener(new PriceTextWatcher((EditText) innerInput));
    }

    @Override
    public CharSequence getText() {
        // "1,234" is returned as "1234".
        return super.getText().toString().replace(",", "");
    }
}
