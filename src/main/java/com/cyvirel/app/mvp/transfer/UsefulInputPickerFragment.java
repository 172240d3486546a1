/*
 * Shows a dialog with a labelled input field above a list of saved entries the user can pick from,
 * such as mobile numbers, bill ids or cards. newInstance packs the title, hint, starting text, the
 * ssk flag and the wanted entry types into the arguments. onViewReady reads them back, wires up
 * the field and then calls setupAdapter, which loads each type from its repository into one list
 * and groups it under headers only when more than one type has entries. Typing filters the list
 * through the adapter's filter, and a picked entry goes to the host listener as either a card or a
 * frequent input. When the flag is on, a left icon toggles the keyboard between number and text
 * mode.
 */
package com.cyvirel.app.mvp.transfer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.models.persistent.frequentlyinput.IFrequentlyInput;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import java.util.ArrayList;
import java.util.List;

import app.base.core.activity.APBaseActivity;
import app.base.core.data.card.UserCardRepository;
import app.base.core.data.frequent.DestinationCardRepository;
import app.base.core.data.frequent.FrequentlyInputRepository;
import app.base.core.data.frequent.MerchantRepository;
import app.base.core.data.frequent.MobileRepository;
import app.base.core.data.frequent.PhoneRepository;
import app.base.core.input.KeyListeners;
import app.base.core.ui.dialog.BaseDialogFragment;
import app.base.core.ui.dialog.InputPickerAdapter;
import app.base.core.widget.watcher.InputTextWatcher;
import app.lib.android.keyboard.KeyboardUtils;

import shared.app.common.res.R;
import shared.app.common.ui.view.ErrorView;
import shared.app.common.ui.view.direction.LayoutDirectionProvider;

public class UsefulInputPickerFragment extends BaseDialogFragment implements ErrorView, InputPickerAdapter.OnItemPickedListener {
    /**
     * Read from the "ssk" argument in onViewReady. When true, the field shows a left icon that
     * toggles input mode, and setTextInput and setNumberInput swap that icon.
     */
    public boolean sskEnabled;
    public ApLabelEditText inputField;

    /**
     * List of frequently used inputs to pick from.
     */
    public ListView resultList;

    /**
     * Stays null when no types were passed, which is why the filtering watcher checks it before
     * use.
     */
    public InputPickerAdapter adapter;
    /**
     * Set in onAttach only when the host context implements InputPickerListener; otherwise it
     * stays null and every callback is skipped.
     */
    public UsefulInputPickerFragment.InputPickerListener listener;
    public LayoutDirectionProvider layoutDirectionProvider;
    /**
     * Current keyboard mode; updateInputType reads it to decide which way to toggle.
     */
    public InputType inputType = InputType.TEXT;

    public UsefulInputPickerFragment() {
    }

    /**
     * the method creates new-instance.
     *
     * @param title         title
     * @param inputHint     input hint.
     * @param frequentTypes frequentTypes
     * @return new-instance.
     */
    public static UsefulInputPickerFragment newInstance(String title,
                                                        String inputHint,
                                                        ArrayList<IFrequentlyInput.Type> frequentTypes,
                                                        String inputValue,
                                                        boolean sskEnabled) {
        // These argument keys must match the ones onViewReady reads back.
        Bundle bundle = new Bundle();
        bundle.putString("lblDKey", inputHint);
        bundle.putString("lblTKey", title);
        bundle.putString("lblDVKey", inputValue);
        bundle.putBoolean("ssk", sskEnabled);
        // When no types are given the key is left out, so onViewReady passes null to setupAdapter
        // and no list is built.
        if (frequentTypes != null) {
            bundle.putSerializable("frdKey", new ArrayList<>(frequentTypes));
        }
        UsefulInputPickerFragment result = new UsefulInputPickerFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    public boolean isBackAllowed() throws Exception {

        if (getActivity() instanceof APBaseActivity) {
            return ((APBaseActivity) getActivity()).isBackAllowed();
        } else
            throw new Exception("The owner activity +of this fragment must extend from APBaseActivity");
    }

    /**
     * the method used for initializing adapter.
     *
     * @param frequentTypes received input frequently type
     */
    public void setupAdapter(ArrayList<IFrequentlyInput.Type> frequentTypes, Context context) {

        // Returns without creating an adapter, which leaves adapter null and the list empty.
        if (frequentTypes == null) {
            return;
        }
        ArrayList<UsefulInputPickerModel> items = new ArrayList<UsefulInputPickerModel>();
        int sizec;
        List<? extends IFrequentlyInput> list;
        for (int i = 0; i < frequentTypes.size(); i++) {
            IFrequentlyInput.Type type = frequentTypes.get(i);
            // Headers are added only when several types are requested, and each header is tagged
            // with its section's type.
            if (frequentTypes.size() > 1) {
                items.add(new UsefulInputPickerModel(type, getTypeLabel(context, type)));
            }
            // sizec is taken right after the header is added, so sizec - 1 is the header's index,
            // and an unchanged size afterwards means the section came back empty.
            sizec = items.size();
            switch (type) {
                case MOBILE:
                    items.addAll(UsefulInputPickerModel.fromFrequentlyInputs(new MobileRepository().getAll(),
                            type));
                    break;
                case CARD:
                    items.addAll(UsefulInputPickerModel.fromCards(new UserCardRepository().getAll()));
                    break;
                case BILL:
                    items.addAll(UsefulInputPickerModel.fromFrequentlyInputs(new FrequentlyInputRepository().getByTypeId(IFrequentlyInput.Type.BILL.getId()),
                            type));
                    break;
                case PHONE:
                    items.addAll(UsefulInputPickerModel.fromFrequentlyInputs(new PhoneRepository().getAll(),
                            type));
                    break;
                case MERCHANT:
                    items.addAll(UsefulInputPickerModel.fromFrequentlyInputs(new MerchantRepository().getAll(),
                            type));
                    break;
                case DEST_CARD:

                    // This repository may return null, so an empty list is substituted before
                    // conversion.
                    list = new DestinationCardRepository().getAll(false);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    items.addAll(UsefulInputPickerModel.fromFrequentlyInputs(list, type));
                    break;
                case WIMAX:
                    items.addAll(UsefulInputPickerModel.fromFrequentlyInputs(new FrequentlyInputRepository().getByTypeId(IFrequentlyInput.Type.WIMAX.getId()), type));
                    break;
                case ADSL:
                    items.addAll(UsefulInputPickerModel.fromFrequentlyInputs(new FrequentlyInputRepository().getByTypeId(IFrequentlyInput.Type.ADSL.getId()),
                            type));
                    break;
            }
            // drop the section header when its type has no items
            if (frequentTypes.size() > 1 && sizec == items.size()) {
                // Example: for types [MOBILE, CARD] with two saved mobiles and no cards, MOBILE
                // leaves header, m1, m2. CARD adds its header at index 3 and sets sizec to 4, then
                // adds nothing, so index 3 is removed.
                items.remove(sizec - 1);
            }
        }

        // The first item's type, whether header or entry, sets the starting keyboard mode. An
        // empty list leaves the mode as it was.
        if (items.size() > 0) {
            applyNumericInputFor(items.get(0).getType());
        }
        // Counts headers and stops once a second one is found, since only an exact count of one
        // matters.
        int mcc = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader()) {
                mcc++;
            }
            if (mcc > 1) {
                break;
            }
        }
        // a single remaining section needs no header
        if (mcc == 1) {
            // Index 0 is that header, because whenever headers are used each surviving section
            // starts with its own. Continuing the example, only MOBILE is left, so its header is
            // dropped and the list becomes m1, m2.
            items.remove(0);
        }

        // resultList must already be bound, which onViewReady does before calling this.
        adapter = new InputPickerAdapter(getActivity(), items, this);
        resultList.setAdapter(adapter);
    }

    /**
     * Switches to number mode for each listed type; any other type leaves the mode unchanged.
     */
    public final void applyNumericInputFor(IFrequentlyInput.Type type) {
        switch (type) {
            case CARD:
            case ADSL:
            case WIMAX:
            case MOBILE:
            case BILL:
            case PHONE:
            case MERCHANT:
            case DEST_CARD:
                setNumberInput();
                break;
        }
    }

    /**
     * the method used for updating input type.
     */
    private void refreshInputMode() {
        updateInputType();
    }

    /**
     * Toggles rather than sets: TEXT switches to number and NUMBER switches to text. The small
     * text size is then reapplied.
     */
    public final void updateInputType() {
        switch (inputType) {
            case TEXT:
                setNumberInput();
                break;
            case NUMBER:
                setTextInput();
                break;
        }
        updateTextSize();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_input_picker;
    }

    @Override
    public String getConfirmLabel() {
        return getString(R.string.confirm);
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        // Shows the message in a transaction-error announce dialog with a confirm button, under an
        // empty tag.
        AnnounceDialog.Builder dialog = AnnounceDialog.newBuilder();
        dialog.setType(AnnounceDialog.AnnounceDialogType.TRANSACTION_ERROR);
        dialog.setMessage(errorMessage);
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.show(getContext(), "");
    }

    @Override
    public void onItemPicked(UsefulInputPickerModel target) {
        if (listener != null) {
            // Card entries carry a UserCard value and go to onCardSelected; every other type's
            // value is cast to IFrequentlyInput.
            if (target.getType() == IFrequentlyInput.Type.CARD) {
                listener.onCardSelected((UserCard) target.getValue());
            } else
                listener.onFrequentInputSelected((IFrequentlyInput) target.getValue());
        }
    }

    @Override
    public void onViewReady(View view) {
        ViewGroup contentContainer = getContentContainer(view);
        TextView txtTitle = (TextView) contentContainer.findViewById(R.id.txt_title);
        if (layoutDirectionProvider.getDirection() != -1) {
            txtTitle.setGravity(Gravity.END);
        }

        // Tapping the title hands the field's current text to the listener.
        contentContainer.findViewById(R.id.txt_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTitleClicked(inputField.getText().toString());
                }
            }
        });
        inputField = (ApLabelEditText) view.findViewById(R.id.et_input_picker_fragment);
        resultList = (ListView) view.findViewById(R.id.rv_input_picker_fragment);


        // Watchers run in the order they are added, so this one runs before the filtering watcher
        // attached below.
        inputField.getInnerInput().addTextChangedListener(new InputTextWatcher((EditText) inputField.getInnerInput(),
                inputField.getRightImageView(),
                null,
                true, true));

        String title = getArguments().getString("lblTKey");
        String prompt = getArguments().getString("lblDKey");
        String defaultValue = getArguments().getString("lblDVKey");

        inputField.setLabel(title);
        inputField.setHint(prompt);
        // Set before the filtering watcher is attached and before the adapter exists, so the
        // default value does not filter the list on open.
        inputField.setText(defaultValue);
        updateTextSize();

        inputField.getInnerInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

                if (adapter != null) {
                    // Each change re-filters the adapter with the full current text.
                    adapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });


        // Read before setupAdapter runs, so a switch to number mode already shows the matching
        // left icon.
        sskEnabled = getArguments().getBoolean("ssk", false);
        if (sskEnabled) {
            inputField.setLeftImage(R.drawable.ic_numeric);
            inputField.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips between number and text mode.
                    refreshInputMode();
                }
            });
        } else
            // no left image
            inputField.setLeftImage(0);

        // Unchecked cast of the list stored by newInstance; when the key is absent, null is passed
        // on.
        ArrayList<IFrequentlyInput.Type> inputTypes = getArguments().containsKey("frdKey") ?
                (ArrayList<IFrequentlyInput.Type>) getArguments().getSerializable("frdKey") : null;

        Context context = getActivity();
        // Must run last, because it needs resultList and inputField bound and sskEnabled already
        // read.
        setupAdapter(inputTypes, context);
    }

    /**
     * This method sets input type to text. Also, updates the ui to reflect the underlying logic.
     */
    public final void setTextInput() {
        inputType = InputType.TEXT;
        inputField.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        if (sskEnabled) {
            inputField.setLeftImage(R.drawable.ic_numeric);
        }
    }

    /**
     * This method sets input type to number. Also, updates the ui to reflect the underlying logic.
     */
    public final void setNumberInput() {
        inputType = InputType.NUMBER;
        inputField.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        // Beyond the number input class, this key listener restricts which keys the field accepts.
        inputField.getInnerInput().setKeyListener(KeyListeners.numberKeyListener());
        if(sskEnabled){
            // In number mode the icon switches to the alphabet drawable, and setTextInput puts the
            // numeric one back.
            inputField.setLeftImage(R.drawable.ic_alphabet);
        }
    }

    public final void updateTextSize() {
        // Unit 0 is pixels in TypedValue, which matches getDimension's pixel result, so the size
        // is not scaled twice.
        inputField.getInnerInput().setTextSize(0, getResources().getDimension(R.dimen.text_font_size_small));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof UsefulInputPickerFragment.InputPickerListener) {
            listener = (UsefulInputPickerFragment.InputPickerListener) context;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the soft keyboard when the dialog closes so it does not stay open over the
        // activity.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public enum InputType {
        NUMBER,
        TEXT
    }

    /**
     * Listener of the layout.
     */
    public interface InputPickerListener {
        /**
         * On selection of a card in card search field.
         *
         * @param card The selected card obj.
         */
        void onCardSelected(UserCard card);

        /**
         * On selection of a frequently used input.
         *
         * @param contact The selected input;
         */
        void onFrequentInputSelected(IFrequentlyInput contact);

        /**
         * Called on the title of this field being clicked.
         *
         * @param title The current text of the input field.
         */
        void onTitleClicked(String title);
    }

    /**
     * Gives the header text for a section; any unlisted type gets an empty label.
     */
    public final String getTypeLabel(Context context, IFrequentlyInput.Type type) {

        switch (type) {
            case CARD:
                return context.getString(R.string.lbl_source_card);
            case BILL:
                return context.getString(R.string.lbl_report_bill_id);
            case MOBILE:
                return context.getString(R.string.mobile_no);
            case PHONE:
                return context.getString((R.string.phone_no));
            case ADSL:
                return context.getString(R.string.adsl_id_label_fa);
            case WIMAX:
                return context.getString(R.string.wimax_id_label_fa);
            case MERCHANT:
                return context.getString(R.string.merchant_name);
            case DEST_CARD:
                return context.getString(R.string.lbl_destination_card);
            default:
                return "";
        }
    }
}
