/*
 * Lets the user rename one saved input item or one card and choose whether it is the default.
 * onCreate reads the "title" and "data_type" extras. It then takes either a parcelled
 * FrequentlyInput from "data_input" or a card looked up in cardManager by "card_id". From these it
 * fills the read-only value text, the alias field and the default switch, and caps the alias
 * length for the type. The bottom button writes the alias to both language slots and stores the
 * switch state, through cardManager for cards or FrequentlyInputHelper otherwise, then closes the
 * screen. onPause hides the soft keyboard.
 */
package com.cyvirel.app.activities.setting;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import ir.welvotra.android.appayment.card.CardManager;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.Bank;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.FrequentlyInputType;
import ir.welvotra.android.frequently.entity.FrequentlyMerchant;

import java.util.ArrayList;
import java.util.List;

import listeners.SafeClickListener;

import app.barcode.NumberNormalizer;

public class EditInputDataActivity extends EditInputDataBaseActivity {
    public ApLabelEditText inputEditText;
    public FrequentlyInput input;
    public FrequentlyInputType inputType;
    public SwitchCompat defaultSwitch;
    /**
     * Used only for the CARD type; it stays null when no card matches the id, and then the save
     * button just closes the screen.
     */
    public UserCard selectedCard = null;

    /**
     * Never assigned in this class, yet dereferenced for CARD screens in onCreate and on save, so
     * it must hold a manager by then.
     */
    public CardManager cardManager;

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(StringRes.ap_edit_item_usefull_input_help_title), getString(StringRes.ap_edit_item_usefull_input_help_text), Integer.valueOf(DrawableRes.verify_help)));
        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    /**
     * Card types get 18 characters and every other type 40; for example, DEST_CARD gives 18 and
     * MOBILE gives 40.
     */
    public final int getMaxLength(FrequentlyInputType type) {
        int maxLength = 40;
        if (type == FrequentlyInputType.CARD || type == FrequentlyInputType.DEST_CARD) {
            maxLength = 18;
        }
        return maxLength;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) LayoutRes.activity_edit_input_data);
        setupToolbar();
        // getExtras() is dereferenced without a check, so the launching intent must carry extras;
        // InputDataListActivity always puts "title" and "data_type".
        setTitle(getIntent().getExtras().getString("title"));
        this.inputType = FrequentlyInputType.getInstance(getIntent().getExtras().getInt("data_type"));
        this.input = (FrequentlyInput) getIntent().getParcelableExtra("data_input");

        TextView input_data = (TextView) findViewById(IdRes.input_data);
        this.defaultSwitch = (SwitchCompat) findViewById(IdRes.default_switch);
        this.inputEditText = (ApLabelEditText) findViewById(IdRes.edt_frequently_input);
        APStickyBottomButton storeAlias = (APStickyBottomButton) findViewById(IdRes.store_alias_name_button);

        // Picks which of the two stored names is shown; the same flag later decides which name
        // slot is written first on save.
        final boolean isPersianLocale = "fa".equals(com.cyvirel.app.App.getLanguageManager().getCurrentLanguage());
        // With a merchant code such as "123", the text is " (" + label + " 123) " followed by the
        // company name; with a null or empty code, only the company name is shown. Only the prefix
        // passes through NumberNormalizer.
        if (this.inputType == FrequentlyInputType.MERCHANT) {
            // The cast relies on a MERCHANT extra always being a FrequentlyMerchant.
            FrequentlyMerchant input = (FrequentlyMerchant) this.input;
            input_data.setText(
                    NumberNormalizer.normalize("" +
                            (
                                    (input.getMerchantCode() != null && !input.getMerchantCode().isEmpty()) ?
                                            " (" + getString(StringRes.ap_edit_usefull_merchant_item) + " " + input.getMerchantCode() + ") " :
                                            ""
                            )) +
                            input.getMerchantCompanyName());
            this.inputEditText.setText(NumberNormalizer.normalize(input.getName(isPersianLocale)));
            this.defaultSwitch.setChecked(this.input.isDefault());
        } else if (this.inputType == FrequentlyInputType.DEST_CARD) {
            input_data.setText(this.input.getValue());
            this.inputEditText.setText(this.input.getName(isPersianLocale));
            this.defaultSwitch.setChecked(this.input.isDefault());
        } else if (this.inputType == FrequentlyInputType.CARD) {
            // Cards arrive as an id and are reloaded from cardManager, so the edit applies to the
            // stored card object.
            this.selectedCard = (UserCard) this.cardManager.getCard(getIntent().getExtras().getInt("card_id"));
            if (this.selectedCard != null) {
                input_data.setText(this.selectedCard.getValue());
                if (isPersianLocale) {
                    this.inputEditText.setText(this.selectedCard.getName(true));
                } else {
                    this.inputEditText.setText(this.selectedCard.getName(false));
                }
                // The bank logo is shown only when the card has a bank id and that bank's logo
                // resource is greater than zero.
                if (!(this.selectedCard.getBankId() == null || Bank.getById(this.selectedCard.getBankId()).getBankLogoResource() <= 0)) {
                    this.inputEditText.setLeftImage(Bank.getById(this.selectedCard.getBankId()).getBankLogoResource());
                }
                this.defaultSwitch.setChecked(this.selectedCard.isDefault());
            }
        } else {
            input_data.setText(this.input.getValue());
            this.inputEditText.setText(this.input.getName(isPersianLocale));
            this.defaultSwitch.setChecked(this.input.isDefault());
        }
        // Replaces any existing filters on the inner field with just this length limit.
        this.inputEditText.getInnerInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxLength(this.inputType))});
        storeAlias.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (EditInputDataActivity.this.inputType == FrequentlyInputType.CARD) {
                    if (EditInputDataActivity.this.selectedCard == null) {
                        EditInputDataActivity.this.finish();
                        return;
                    }
                    // The same text goes into both language slots, true and false. update persists
                    // the name, and the default flag is applied separately through setDefault.
                    EditInputDataActivity.this.selectedCard.setName(EditInputDataActivity.this.inputEditText.getText().toString(), true);
                    EditInputDataActivity.this.selectedCard.setName(EditInputDataActivity.this.inputEditText.getText().toString(), false);
                    EditInputDataActivity.this.cardManager.update(EditInputDataActivity.this.selectedCard);
                    EditInputDataActivity.this.cardManager.setDefault(EditInputDataActivity.this.selectedCard, EditInputDataActivity.this.defaultSwitch.isChecked());
                } else {
                    // The alias is stored for both languages
                    EditInputDataActivity.this.input.setName(EditInputDataActivity.this.inputEditText.getText().toString(), isPersianLocale);
                    // Writing both slots means the alias survives a later language switch.
                    EditInputDataActivity.this.input.setName(EditInputDataActivity.this.inputEditText.getText().toString(), !isPersianLocale);
                    EditInputDataActivity.this.input.setDefault(EditInputDataActivity.this.defaultSwitch.isChecked());
                    inputdata.FrequentlyInputHelper.save(EditInputDataActivity.this.input, EditInputDataActivity.this.inputType, false, true);
                }
                EditInputDataActivity.this.finish();
            }
        });
    }

    @Override
    public void onPause() {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.inputEditText.getWindowToken(), 0);
        super.onPause();
    }
}
