/*
 * Keeps an amount input grouped in thousands, with no more decimal places than the formatter
 * allows. A key listener limits typing to digits and, when decimals are allowed, both separators.
 * On each edit, beforeTextChanged flags a single-character removal and a removed thousands
 * separator. afterTextChanged then checks the decimal separator count and fraction length, falls
 * back to lastValidText when they fail, and writes formatAmount's result with watchers detached.
 * updateSelection then shifts the caret by the change in length and clears the deletion flags.
 * Values are set and read as numbers through AmountFormatter.
 */
package ir.welvotra.android.core.currency;

import amount.AmountFormatter;
import amount.AmountKeyListener;
import amount.Drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import display.DisplayUtils;

import hv.k_2;
import hv.w_2;

import ir.welvotra.android.core.ui.widgets.ApMaterialEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mv.g_2;

import pv.i_2;
import pv.s_2;
import pv.t_2;
import pv.v_2;

import uu.p_2;

public final class ApMaterialAmountEditText extends ApMaterialEditText {
   public static final ApMaterialAmountEditText.Companion Companion = new ApMaterialAmountEditText.Companion(null);
   /**
    * True while the current edit replaces exactly one character. It skips the leading-zero rewrite
    * and the trailing-separator conversion, limits when an empty fraction is kept, and changes
    * caret placement; updateSelection resets it.
    */
   public boolean processing;
   /**
    * Set when the single character being removed is the thousands separator. afterTextChanged then
    * removes one more character and measures the caret against the pre-edit length.
    */
   public boolean separatorDeleted;
   /**
    * Set to true by the touch listener when a press lands on the end icon.
    */
   public boolean clearPressed;
   /**
    * True only for the duration of setTextWithoutWatchers.
    */
   public boolean settingText;
   /**
    * Icon shown while the field is empty; 0 means no icon.
    */
   public int customIcon;
   public gv.a_2<p_2> lambdaInOnTouchListener;
   /**
    * Last formatted text the watcher accepted. Invalid edits are rolled back to it, and it is
    * reset to empty when the field is emptied.
    */
   public String lastValidText = "";
   /**
    * The separators and decimal places are copied once from the AmountFormatter instance in the
    * constructor, so an existing field keeps these values.
    */
   public final char thousandsSeparator;
   public final char decimalSeparator;
   public final int decimalPlaces;
   /**
    * Extra watchers that are detached and reattached around each formatting write, so they are not
    * notified of that write.
    */
   public final ArrayList<TextWatcher> watchers;
   public TextWatcher textWatcher;
   /**
    * On a press, a touch on the end icon marks clearPressed and performs a click. Any
    * lambdaInOnTouchListener runs on every press, wherever it lands.
    */
   public final View.OnTouchListener touchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
         // Action 0 is MotionEvent.ACTION_DOWN, so moves and releases are ignored.
         if (event != null && view != null && event.getAction() == 0) {
            Drawable[] compoundDrawables = ApMaterialAmountEditText.this.getInnerInput().getCompoundDrawables();
            if (compoundDrawables.length != 0) {
               // Index 2 of getCompoundDrawables is the right-hand drawable. The hit zone starts
               // at the width minus the icon width minus twice the right padding: with width 300,
               // icon 24 and padding 16, touches at x 244 or more count.
               Drawable endDrawable = ApMaterialAmountEditText.this.getInnerInput().getCompoundDrawables()[2];
               // A touch on the end icon counts as a click on the clear icon
               if (endDrawable != null && event.getX()
                     >= view.getWidth() - endDrawable.getIntrinsicWidth() - view.getPaddingRight() * 2) {
                  ApMaterialAmountEditText.setClearPressed(ApMaterialAmountEditText.this, true);
                  ApMaterialAmountEditText.this.performClick();
               }
            }

            gv.a_2<p_2> lambda = ApMaterialAmountEditText.this.getLambdaInOnTouchListener();
            if (lambda != null) {
               lambda.invoke();
            }
         }

         // Returning false leaves the event unconsumed, so the normal touch handling of the text
         // field still runs.
         return false;
      }
   };

   public ApMaterialAmountEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
      AmountFormatter formatter = AmountFormatter.Companion.getInstance();
      this.thousandsSeparator = formatter.getThousandsSeparator();
      this.decimalSeparator = formatter.getDecimalSeparator();
      this.decimalPlaces = formatter.getDecimalPlaces();
      this.watchers = new ArrayList<>();
      this.textWatcher = new TextWatcher() {
         // Guards against re-entry: setText in the rollback paths fires this watcher again while
         // it is still attached, and the nested call returns at once.
         public boolean selfChanging;
         public int previousLength;
         // Index of the digit just before a removed thousands separator, recorded in
         // beforeTextChanged.
         public int deletedSeparatorIndex;

         @Override
         public void afterTextChanged(Editable editable) {
            if (this.selfChanging) {
               return;
            }
            if (editable == null) {
               return;
            }

            String text = editable.toString();
            if (ApMaterialAmountEditText.isSeparatorDeleted(ApMaterialAmountEditText.this)) {
               // Deleting a thousands separator also removes the digit before it
               int index = this.deletedSeparatorIndex;
               text = t_2.Z(text, index, index + 1).toString();
            }

            // After a separator deletion, the extra removed digit makes the current length
            // misleading, so the pre-edit length is used instead. Example with a comma: deleting
            // the separator of 1,234 leaves the caret at 1 and the text 234, so the caret goes to
            // 1 + (3 - 5) = -1 and is clamped to 0.
            int length = ApMaterialAmountEditText.isSeparatorDeleted(ApMaterialAmountEditText.this)
                  ? this.previousLength : text.length();
            int selectionStart = ApMaterialAmountEditText.this.getInnerInput().getSelectionStart();
            ApMaterialAmountEditText editText = ApMaterialAmountEditText.this;
            int separatorCount = ApMaterialAmountEditText.countOccurrencesOf(editText, text,
                  String.valueOf(ApMaterialAmountEditText.getDecimalSeparator(editText)));
            // With two or more decimal separators, the text is rolled back to lastValidText and
            // the caret adjusted. With no earlier valid text, it carries on to the checks below.
            if (separatorCount > 1) {
               this.selfChanging = true;
               if (ApMaterialAmountEditText.getLastValidText(ApMaterialAmountEditText.this).length() > 0) {
                  ApMaterialAmountEditText target = ApMaterialAmountEditText.this;
                  target.setText(ApMaterialAmountEditText.getLastValidText(target));
                  ApMaterialAmountEditText.updateSelectionOf(ApMaterialAmountEditText.this, length, selectionStart);
                  this.selfChanging = false;
                  return;
               }

               this.selfChanging = false;
            }

            if (t_2.z(text, String.valueOf(ApMaterialAmountEditText.getDecimalSeparator(ApMaterialAmountEditText.this)), false, 2, null)) {
               String fraction = text.substring(t_2.I(text,
                     String.valueOf(ApMaterialAmountEditText.getDecimalSeparator(ApMaterialAmountEditText.this)), 0, false, 6,
                     null));
               // The fraction keeps its leading separator, hence the -1: with two decimal places,
               // 12.345 gives 3, one more than allowed.
               int fractionLength = fraction.length() - 1;
               if (fractionLength > ApMaterialAmountEditText.getDecimalPlaces(ApMaterialAmountEditText.this)) {
                  this.selfChanging = true;
                  if (ApMaterialAmountEditText.getLastValidText(ApMaterialAmountEditText.this).length() > 0) {
                     ApMaterialAmountEditText target = ApMaterialAmountEditText.this;
                     target.setText(ApMaterialAmountEditText.getLastValidText(target));
                     ApMaterialAmountEditText.updateSelectionOf(ApMaterialAmountEditText.this, length, selectionStart);
                     this.selfChanging = false;
                     return;
                  }

                  this.selfChanging = false;
                  // Without a previous value to restore, the surplus digits are cut from the end
                  // instead, so 12.345 becomes 12.34.
                  int excess = fractionLength - ApMaterialAmountEditText.getDecimalPlaces(ApMaterialAmountEditText.this);
                  text = ApMaterialAmountEditText.dropLastOf(ApMaterialAmountEditText.this, text, excess);
               }
            }

            if (t_2.z(text, "R", false, 2, null)) {
               text = s_2.p(text, "R", "", true);
               // When isDuplicateInput holds, the field is reset to lastValidText and the caret
               // adjusted, with no reformatting.
               if (ApMaterialAmountEditText.isDuplicateInputOf(ApMaterialAmountEditText.this, text)) {
                  this.selfChanging = true;
                  ApMaterialAmountEditText target = ApMaterialAmountEditText.this;
                  target.setText(ApMaterialAmountEditText.getLastValidText(target));
                  ApMaterialAmountEditText.updateSelectionOf(ApMaterialAmountEditText.this, length, selectionStart);
                  this.selfChanging = false;
                  return;
               }
            }

            if (!ApMaterialAmountEditText.isProcessing(ApMaterialAmountEditText.this)) {
               // A typed thousands separator at the end becomes the decimal separator
               Character lastChar = v_2.C0(text);
               char separator = ApMaterialAmountEditText.getThousandsSeparator(ApMaterialAmountEditText.this);
               if (lastChar != null && lastChar.charValue() == separator) {
                  text = t_2.b0(text, g_2.k(text.length() - 1, text.length()),
                        ApMaterialAmountEditText.getDecimalPlaces(ApMaterialAmountEditText.this) > 0
                        ? String.valueOf(ApMaterialAmountEditText.getDecimalSeparator(ApMaterialAmountEditText.this)) : "")
                        .toString();
               }
            }

            // Empty text ends here. The flags are reset by hand because updateSelection, which
            // normally clears them, is not reached.
            if (text.length() == 0) {
               ApMaterialAmountEditText.setLastValidText(ApMaterialAmountEditText.this, "");
               ApMaterialAmountEditText.setSeparatorDeleted(ApMaterialAmountEditText.this, false);
               ApMaterialAmountEditText.setProcessing(ApMaterialAmountEditText.this, false);
               return;
            }

            // Text that isDuplicateInput treats as unchanged is left alone, with no formatting or
            // caret changes.
            if (ApMaterialAmountEditText.isDuplicateInputOf(ApMaterialAmountEditText.this, text)) {
               return;
            }

            ApMaterialAmountEditText target = ApMaterialAmountEditText.this;
            // The formatted text is written with every watcher detached, so this watcher does not
            // run again on its own output.
            ApMaterialAmountEditText.setTextWithoutWatchersOf(target, ApMaterialAmountEditText.formatAmountOf(target, text));
            ApMaterialAmountEditText.updateSelectionOf(ApMaterialAmountEditText.this, length, selectionStart);
            target = ApMaterialAmountEditText.this;
            // The stored value is the formatted text read back from the field, so later
            // comparisons are made against what is shown.
            ApMaterialAmountEditText.setLastValidText(target, target.getText());
         }

         @Override
         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            if (sequence == null) {
               return;
            }

            // Kept for the separator-deletion case, where afterTextChanged uses it in place of the
            // current length.
            this.previousLength = sequence.length();
            // count is the number of characters about to be replaced. Exactly one marks a
            // single-character removal or replacement; any other count clears both flags.
            if (count == 1) {
               ApMaterialAmountEditText.setProcessing(ApMaterialAmountEditText.this, true);
               String text = sequence.toString();
               if (t_2.y(text, ApMaterialAmountEditText.getThousandsSeparator(ApMaterialAmountEditText.this), false, 2, null)
                     && text.charAt(start) == ApMaterialAmountEditText.getThousandsSeparator(ApMaterialAmountEditText.this)) {
                  ApMaterialAmountEditText.setSeparatorDeleted(ApMaterialAmountEditText.this, true);
                  // start is the index of the separator being removed, so the digit before it sits
                  // at start - 1.
                  this.deletedSeparatorIndex = start - 1;
               }
            } else {
               ApMaterialAmountEditText.setProcessing(ApMaterialAmountEditText.this, false);
               ApMaterialAmountEditText.setSeparatorDeleted(ApMaterialAmountEditText.this, false);
            }
         }

         @Override
         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // The clear icon shows whenever the field has any text, and gives way to customIcon
            // when it is empty.
            ApMaterialAmountEditText.updateClearIconOf(ApMaterialAmountEditText.this,
                  !(sequence == null || sequence.length() == 0));
         }
      };
      // init runs last because it registers the watcher built just above.
      this.init(attrs);
   }

   public static final boolean isDuplicateInputOf(ApMaterialAmountEditText editText, String text) {
      return editText.isDuplicateInput(text);
   }

   /**
    * The stored text goes through the separator replacements only when the new text holds neither
    * separator; otherwise it is used as stored. Both sides then pass through the same call before
    * being compared.
    */
   public final boolean isDuplicateInput(String text) {
      boolean hasThousandsSeparator = t_2.z(text, String.valueOf(this.thousandsSeparator), false, 2, null);
      boolean hasDecimalSeparator = t_2.z(text, String.valueOf(this.decimalSeparator), false, 2, null);
      String lastText;
      if (!hasThousandsSeparator && !hasDecimalSeparator) {
         lastText = t_2.z0(s_2.q(s_2.q(this.lastValidText, String.valueOf(this.thousandsSeparator), "", false, 4, null),
               String.valueOf(this.decimalSeparator), "", false, 4, null)).toString();
      } else {
         lastText = t_2.z0(this.lastValidText).toString();
      }

      return k_2.a(t_2.z0(text).toString(), lastText);
   }

   public static final int countOccurrencesOf(ApMaterialAmountEditText editText, String text, String part) {
      return editText.countOccurrences(text, part);
   }

   /**
    * Counts matches of part in text, scanning from left to right.
    */
   public final int countOccurrences(String text, String part) {
      if (text.length() == 0) {
         return 0;
      } else if (part.length() == 0) {
         return 0;
      } else {
         int count = 0;

         int found;
         // Each match moves the search start past the whole part, so matches never overlap: aa in
         // aaaa counts 2, not 3.
         for(int from = 0; from != -1; from = found + part.length()) {
            found = t_2.I(text, part, from, false, 4, null);
            if (found == -1) {
               break;
            }

            ++count;
         }

         return count;
      }
   }

   public static final String formatAmountOf(ApMaterialAmountEditText editText, String text) {
      return editText.formatAmount(text);
   }

   public final String formatAmount(String text) {
      w_2 stringCompanion = w_2.a;
      // The separator is escaped so that a character such as a dot is matched literally by the
      // regular expression.
      String splitPattern = String.format("\\%s", Arrays.copyOf(new Object[]{this.decimalSeparator}, 1));
      // Matches any character that is neither a digit nor the decimal separator.
      String invalidCharsPattern = String.format("[^\\d\\%s]", Arrays.copyOf(new Object[]{this.decimalSeparator}, 1));
      String input = text;
      // This rewrite applies only outside single-character removals and when decimals are allowed.
      // If the text also has two or more characters and passes the 0 and separator checks, its 0
      // is replaced by 0 followed by the decimal separator.
      if (!this.processing) {
         if (this.decimalPlaces > 0) {
            if (s_2.u(text, "0", false, 2, null)) {
               if (!t_2.z(text, String.valueOf(this.decimalSeparator), false, 2, null)) {
                  if (text.length() > 1) {
                     StringBuilder builder = new StringBuilder();
                     builder.append("0");
                     builder.append(this.decimalSeparator);
                     input = s_2.s(text, "0", builder.toString(), false, 4, null);
                  }
               }
            }
         }
      }

      List parts = (new i_2(splitPattern)).f(input, 0);
      CharSequence integerPart = (CharSequence) parts.get(0);
      String digits = (new i_2(invalidCharsPattern)).d(integerPart, "");
      // The pattern ^0+(?!$) matches leading zeros except one that ends the string, so in 000 it
      // matches only 00, leaving a lone 0.
      String reversed = reverse((new i_2("^0+(?!$)")).e(digits, ""));
      // Grouping runs on the reversed digits so the groups of three start from the right
      String result = removePrefix(reverse((new i_2("(.{3})")).d(reversed, "$1" + this.thousandsSeparator)),
            String.valueOf(this.thousandsSeparator));
      // More than one part means the input held a decimal separator.
      if (parts.size() > 1) {
         String fraction = "";
         // With no integer part, the fraction is always kept, so .5 stays .5 rather than gaining a
         // zero.
         if (((CharSequence) parts.get(0)).length() == 0) {
            fraction = this.decimalSeparator + (String) parts.get(1);
         } else if (((CharSequence) parts.get(1)).length() != 0 || !this.processing) {
            fraction = this.decimalSeparator + (String) parts.get(1);
         }

         result = result + fraction;
      }

      return result;
   }

   /**
    * Registers the internal watcher, attaches the touch listener and restricts typing through
    * AmountKeyListener.
    */
   public final void init(AttributeSet attrs) {
      this.addTextWatcher(this.textWatcher);
      this.getInnerInput().setEllipsize(TextUtils.TruncateAt.END);
      this.setOnTouchListener(this.touchListener);
      Context context = this.getContext();
      // The minimum height is 36dp converted to pixels, or 0 when there is no context.
      this.setMinHeight(context != null ? DisplayUtils.dpToPx(context, 36.0F) : 0);
      String acceptedChars;
      // The thousands separator is accepted as a key so that typing it at the end can be turned
      // into the decimal separator by the watcher.
      if (this.decimalPlaces > 0) {
         StringBuilder builder = new StringBuilder();
         builder.append("0123456789");
         builder.append(this.decimalSeparator);
         builder.append(this.thousandsSeparator);
         acceptedChars = builder.toString();
      } else {
         acceptedChars = "0123456789";
      }

      this.getInnerInput().setKeyListener(new AmountKeyListener(acceptedChars));
      // The field starts out showing the empty-state icon.
      this.updateClearIcon(false);
   }

   public final void updateClearIcon(boolean visible) {
      if (visible) {
         // A clear icon of 0 means none was set, so the default clear drawable is used.
         this.setIconImage(this.getClearIcon() == 0 ? Drawables.ui_ic_clear : this.getClearIcon());
         Context context = this.getContext();
         DisplayUtils.dpToPx(context, 5.0F);
      } else {
         int icon = this.customIcon;
         if (icon == 0) {
            icon = 0;
         }

         // Without a custom icon, the icon is removed.
         this.setIconImage(icon == 0 ? null : icon);

         Context context = this.getContext();
         DisplayUtils.dpToPx(context, 5.0F);
      }

   }

   public static final boolean isProcessing(ApMaterialAmountEditText editText) {
      return editText.processing;
   }

   public static final char getThousandsSeparator(ApMaterialAmountEditText editText) {
      return editText.thousandsSeparator;
   }

   /**
    * Strips one leading separator, which grouping leaves whenever the digit count is a multiple of
    * three. With a comma, 123456 comes back as ,123,456 before this call.
    */
   public final String removePrefix(String text, String prefix) {
      if (text.length() == 0) {
         return text;
      } else if (prefix.length() == 0) {
         return text;
      } else {
         if (s_2.u(text, prefix, false, 2, null)) {
            text = text.substring(prefix.length());
         }

         return text;
      }
   }

   /**
    * Empty input is returned as is; otherwise a StringBuilder reverses it.
    */
   public final String reverse(String text) {
      if (text.length() == 0) {
         return text;
      }

      return new StringBuilder(text).reverse().toString();
   }

   public static final char getDecimalSeparator(ApMaterialAmountEditText editText) {
      return editText.decimalSeparator;
   }

   public static final boolean isSeparatorDeleted(ApMaterialAmountEditText editText) {
      return editText.separatorDeleted;
   }

   /**
    * Cuts count characters off the end. An empty text or a zero count returns the text unchanged,
    * and a count above the length makes substring throw.
    */
   public final String dropLast(String text, int count) {
      if (text.length() != 0 && count != 0) {
         if (text.length() == count) {
            return "";
         } else {
            text = text.substring(0, text.length() - count);
            return text;
         }
      } else {
         return text;
      }
   }

   public static final String dropLastOf(ApMaterialAmountEditText editText, String text, int count) {
      return editText.dropLast(text, count);
   }

   public static final String getLastValidText(ApMaterialAmountEditText editText) {
      return editText.lastValidText;
   }

   public static final int getDecimalPlaces(ApMaterialAmountEditText editText) {
      return editText.decimalPlaces;
   }

   /**
    * The extra watchers and the internal watcher are all removed before setText and added back
    * after, so the formatted write triggers none of them.
    */
   public final void setTextWithoutWatchers(String text) {
      this.settingText = true;
      this.detachWatchers();
      this.getInnerInput().removeTextChangedListener(this.textWatcher);
      this.setText(text);
      this.addTextWatcher(this.textWatcher);
      this.reattachWatchers();
      this.settingText = false;
   }

   /**
    * Moves the caret by how much the text length changed since previousLength. Example: typing 4
    * after 123 gives previousLength 4 and caret 4; the text becomes 1,234, so the caret goes to 4
    * + (5 - 4) = 5.
    */
   public final void updateSelection(int previousLength, int selectionStart) {
      String text = this.getText();
      int selection = selectionStart + (text.length() - previousLength);
      if (1 <= selection && selection <= text.length()) {
         this.getInnerInput().setSelection(selection);
      } else if (selection < 0) {
         this.getInnerInput().setSelection(0);
      } else if (this.processing) {
         this.getInnerInput().setSelection(0);
      } else {
         this.getInnerInput().setSelection(text.length());
      }

      // Clearing the flags here ends each formatted edit, so the next edit starts without them.
      this.processing = false;
      this.separatorDeleted = false;
   }

   public static final void setClearPressed(ApMaterialAmountEditText editText, boolean pressed) {
      editText.clearPressed = pressed;
   }

   public static final void updateClearIconOf(ApMaterialAmountEditText editText, boolean visible) {
      editText.updateClearIcon(visible);
   }

   public static final void setProcessing(ApMaterialAmountEditText editText, boolean processing) {
      editText.processing = processing;
   }

   public static final void setSeparatorDeleted(ApMaterialAmountEditText editText, boolean deleted) {
      editText.separatorDeleted = deleted;
   }

   public static final void setLastValidText(ApMaterialAmountEditText editText, String text) {
      editText.lastValidText = text;
   }

   public static final void updateSelectionOf(ApMaterialAmountEditText editText, int previousLength, int selectionStart) {
      editText.updateSelection(previousLength, selectionStart);
   }

   public static final void setTextWithoutWatchersOf(ApMaterialAmountEditText editText, String text) {
      editText.setTextWithoutWatchers(text);
   }

   public final void reattachWatchers() {
      for (TextWatcher watcher : this.watchers) {
         this.addTextWatcher(watcher);
      }

   }

   public final void detachWatchers() {
      for (TextWatcher watcher : this.watchers) {
         this.getInnerInput().removeTextChangedListener(watcher);
      }

   }

   /**
    * A null error is ignored; otherwise the error is shown and focus moves to the input.
    */
   public final void setErrorWithFocus(String error) {
      if (error == null) {
         return;
      }

      this.setError(error);
      this.requestInputFocus();
      this.focusInnerInputIfNeeded();
   }

   public final void setValue(String value) {
      if (value == null) {
         return;
      }

      // The value must be a plain long string such as 1500; anything else makes parseLong throw
      // NumberFormatException.
      this.setNumericValue(Long.parseLong(value));
   }

   public final void setNumericValue(Long value) {
      // Zero empties the field instead of showing a formatted zero, while a null value still goes
      // to format.
      if (value != null && value.longValue() == 0L) {
         this.clearText();
      } else {
         String formatted = AmountFormatter.Companion.getInstance().format(value);
         // A null formatted result leaves the current text in place.
         if (formatted != null) {
            this.setText(formatted);
         }
      }
   }

   /**
    * The shown text, separators included, is handed to AmountFormatter to parse.
    */
   public final Long getNumericValue() {
      return AmountFormatter.Companion.getInstance().parse(this.getText());
   }

   /**
    * The lambda is called by the touch listener on every press, after any clear-icon handling.
    */
   public final void setLambdaInOnTouchListener(gv.a_2<p_2> lambda) {
      this.lambdaInOnTouchListener = lambda;
   }

   public final gv.a_2<p_2> getLambdaInOnTouchListener() {
      return this.lambdaInOnTouchListener;
   }

   public final boolean isTextEmpty() {
      return this.getText().length() == 0;
   }

   /**
    * Holds no members; the constructor with a marker argument ignores it and delegates to the
    * no-argument one.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(hv.g_2 marker) {
         this();
      }
   }
}
