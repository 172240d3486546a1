/*
 * Runs the card-to-card transfer form, with source card, destination card, amount and description
 * fields, and talks to the presenter through the CardTransferFormView callbacks. onViewReady binds
 * the views and installs the text watchers and click listeners. It then preselects the default
 * saved card when that card qualifies, subscribes the presenter and hands it the activity intent.
 * Cards are picked in child dialogs whose listeners fragmentAttachListener wires as each child
 * attaches. Picks flow back into onCardSelected or fillDestinationCard, and the chosen destination
 * is kept as the destination input's tag. Lifecycle callbacks forward to the presenter for card
 * login, pause and start steps, and the saved next-enabled flag.
 */
package app.cardtransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentOnAttachListener;

import javax.inject.Inject;

import ui.theme.ThemeController;

import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet;
import com.cyvirel.app.hybrid.HybridFragment;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.mvp.card.AlviBexDialog;
import com.cyvirel.app.mvp.card.ShaparakPrefs;
import com.cyvirel.app.mvp.card.model.CardRegisterInfoRepo;
import com.cyvirel.app.mvp.transfer.HiltInjectableFragment;
import com.cyvirel.app.mvp.transfer.TransferAnalytics;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;

import di.module.AppDatabaseHelper;

import app.analytics2.AnalyticsHelper;

import ir.welvotra.android.analytics.model.AnalyticMethodType;
import ir.welvotra.android.analytics.model.AnalyticServiceType;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardNumberWatcher;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.Bank;
import ir.welvotra.android.core.currency.NewAppAmountEditText;
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.NewAppEditText;
import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.FrequentlyInputType;

import java.util.ArrayList;

import app.frequently.FrequentlyDestCardDao;

import app.logging.AppLogger;

import com.cyvirel.app.mvp.transfer.DestinationCardSelectedType;
import com.cyvirel.app.mvp.transfer.HubNeededMode;
import com.cyvirel.app.mvp.transfer.SourceCardSelectedType;

import app.dialog2.MessageDialog;

import app.alvibex.DestinationAlviBexFragment;

import ui.click.DebouncedClickListener;

import app.util2.Text2Kt;

import app.barcode.NumberToWords;

import app.wallet3.DefaultBank;

import app.config5.ConfigStore;

import app.text.StringUtils;

import app.di.PaymentApplication;

import app.ui.extensions.ActivityExtensionsKt;

import app.ui.extensions.ViewExtensionsKt;

import app.ralrivan.AlviBexItem;

import app.belvotix.BelvoTixTracker;

@CustomerSupportMarker("f1")
public class CardTransferInquiryFragment extends HiltInjectableFragment implements CardTransferFormView {

    /**
     * Injected fields; presenter2 is also what createPresenter returns, and getPresenter casts the
     * base class's presenter back to BaseCardTransferPresenter.
     */
    @Inject
    public CardTransferPresenter2 presenter2;
    @Inject
    public FrequentlyDestCardDao transferSettings;
    @Inject
    public AppDatabaseHelper requestHelper;
    @Inject
    public CardDao cardSelector;
    @Inject
    public ThemeController deviceInfo;
    @Inject
    public ConfigStore appVersionProvider;

    /**
     * Most recent source card picker, assigned when onCardLoginCancelled creates one and again
     * whenever an AlviBexDialog child attaches; the option sheet listener drives its loading and
     * refresh.
     */
    public AlviBexDialog cardRegisterFragment;
    /**
     * Most recent destination picker, assigned by showDestinationCardDialog and again when a
     * DestinationAlviBexFragment child attaches.
     */
    public DestinationAlviBexFragment destCardFragment;

    public TextView descriptionText;
    public NewAppEditText sourceCardInput;
    public NewAppEditText destCardInput;
    public NewAppAmountEditText amountInput;
    public NewAppEditText descriptionInput;
    public ImageView bannerImage;
    public TextView amountInLettersText;
    public View lettersSpace;
    public APStickyBottomButton inquiryButton;
    /**
     * Card set by onCardSelected; getSourceCard prefers it over the typed text, and the source
     * watcher clears it when the field becomes empty.
     */
    public UserCard selectedSourceCard;
    public ConstraintLayout supportedBanksLayout;

    /**
     * Value returned by getTrackingId: null until a destination is chosen, then the picked row
     * number, or 0 when a number was typed and confirmed.
     */
    public Integer selectedFrequentlyInputId = null;
    /**
     * Defaults to USER; onViewReady replaces it with the intent's source_type extra, and the
     * inquiry button passes it to the presenter.
     */
    public SourceType sourceType = SourceType.USER;

    public boolean hasFrequentCards = true;

    @Override
    public int getLayoutResId() {
        return LayoutIds.fragment_card_transfer_inquiry;
    }

    @Override
    public BaseCardTransferPresenter createPresenter() {
        return presenter2;
    }

    @Override
    public BaseCardTransferPresenter getPresenter() {
        return (BaseCardTransferPresenter) super.getPresenter();
    }

    /**
     * Puts the given text on the destination field as its error; input focus is requested first
     * only when the field is not in button mode, which onViewReady turns on.
     */
    @Override
    public void setDestCardNumber(String value) {
        if (!destCardInput.isButtonMode()) {
            destCardInput.requestInputFocus();
        }
        destCardInput.setError(value);
    }

    /**
     * Routes the message to the amount field, which shows it and takes focus.
     */
    @Override
    public void setDestCardError(String value) {
        amountInput.setErrorWithFocus(value);
    }

    /**
     * Same pattern as setDestCardNumber for the source field, but focus is requested on the field
     * view itself rather than through requestInputFocus.
     */
    @Override
    public void setSourceCardNumber(final String value) {
        if (!sourceCardInput.isButtonMode()) {
            sourceCardInput.requestFocus();
        }
        sourceCardInput.setError(value);
    }

    /**
     * One-button dialog with the general error title and confirm label, attached to the child
     * fragment manager with an empty tag.
     */
    @Override
    public void showTransferError(String error, boolean showAttempts) {
        MessageDialog messageDialog = MessageDialog.newOneAction(
                2,
                getString(StringResourceIds.ap_general_error),
                error,
                getString(StringResourceIds.ap_general_confirm));
        messageDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void setSourceOwnerName(String value) {
        // Blank names hide the text instead of showing an empty line; for example "  " trims to
        // length 0 and goes to GONE.
        if (value != null && value.trim().length() > 0) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(value);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNextButtonText(String value) {
        inquiryButton.setText(value);
    }

    /**
     * Shows or hides the supported-banks link layout; descriptionText is handled by
     * setSourceOwnerName instead.
     */
    @Override
    public void setDescriptionVisible(boolean visible) {
        if (visible) {
            supportedBanksLayout.setVisibility(View.VISIBLE);
        } else {
            supportedBanksLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void restoreRequest(CardTransferRequest request) {
        // Each part of the request is applied only when present, so a partial request leaves other
        // fields as they are; setting a card text fires that field's watchers, and a 16 or 19
        // character source text refreshes the limit.
        if (request.getCardProfile() != null) {
            sourceCardInput.setText(request.getCardProfile().getCardNo());
        }
        if (request.getDestinationCard() != null) {
            destCardInput.setText(request.getDestinationCard().getCardNo());
        }
        if (request.getAmount() != null) {
            amountInput.setNumericValue(request.getAmount());
        }
        if (request.getBriefDescription() != null) {
            descriptionInput.setText(request.getBriefDescription());
        }
        // This method only ever disables the fields and never re-enables them, so a later request
        // without these flags keeps an earlier lock.
        if (request.isDestinationCardFieldDisabled()) {
            destCardInput.setEnable(false);
        }
        // Boolean.TRUE.equals treats a null flag as false without unboxing it.
        if (Boolean.TRUE.equals(request.getAmountFieldDisabled())) {
            amountInput.setEnable(false);
        }
    }

    @Override
    public ImageView getCardImage() {
        return bannerImage;
    }

    @Override
    public void onViewReady(final View view, Bundle savedInstanceState) {
        // Views must be bound before listeners are attached and before any step below touches the
        // inputs, since every step uses the bound fields.
        bindViews(view);
        setupListeners(view);
        // Any failure while reading the extra, such as a value that is not a SourceType, is
        // logged, and sourceType keeps its default.
        try {
            if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().hasExtra("source_type")) {
                sourceType = (SourceType) getActivity().getIntent().getSerializableExtra("source_type");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Copies the active card list only to test whether it is empty; hasFrequentCards is true
        // when at least one active card exists.
        hasFrequentCards = !new ArrayList<>(transferSettings.getActiveCards()).isEmpty();
        destCardInput.getInnerInput().addTextChangedListener(new CardNumberWatcher(destCardInput.getInnerInput(), destCardInput.getStartLogoImage(), true));
        // Button mode is set before the click listener; setDestCardNumber checks this mode to
        // decide whether to request focus.
        destCardInput.setIsButtonMode(true);
        destCardInput.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDestinationCardDialog();
            }
        });
        sourceCardInput.getInnerInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 16 typed characters refresh the source card limit and show the
                // logo, while 15 or 17 change nothing; s.length() counts every character in the
                // field, not only digits.
                if (s.length() == 16 || s.length() == 19) {
                    getPresenter().refreshSourceCardLimit();
                    sourceCardInput.getStartLogoImage().setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    selectedSourceCard = null;
                    sourceCardInput.getStartLogoImage().setImageDrawable(null);
                    sourceCardInput.getStartLogoImage().setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // check for reset
                if (s.toString().isEmpty()) {
                    // Runs after onTextChanged has already cleared the selection, so the presenter
                    // resets with no source card held.
                    getPresenter().resetInquiry();
                }
            }
        });
        // Keeps the source hint in step with the detected bank: the label plus the bank name in
        // parentheses once a bank id is known, or the bare label when the number is incomplete or
        // the bank has no name.
        sourceCardInput.addTextWatcher(new CardNumberWatcher(sourceCardInput.getInnerInput(), sourceCardInput.getStartLogoImage(), new CardNumberWatcher.CardNumberListener() {
            @Override
            public void onCardNumberChanged(String value) {
            }

            @Override
            public void onBankIdChanged(Long bankId) {
                Bank bank = Bank.getById(bankId);
                if (bank.getBankName(requireContext()) != null) {
                    sourceCardInput.setHint(getString(StringResourceIds.ap_card_transfer_source_card_label) + " (" + bank.getBankName(requireContext()) + ")");
                } else {
                    sourceCardInput.setHint(getString(StringResourceIds.ap_card_transfer_source_card_label));
                }
            }

            @Override
            public void onCardNumberIncomplete() {
                sourceCardInput.setHint(getString(StringResourceIds.ap_card_transfer_source_card_label));
            }
        }));

        // This is the destination field's second CardNumberWatcher; the one added above goes
        // straight onto the inner input with the true flag and no listener, and this one only
        // updates the hint.
        destCardInput.addTextWatcher(new CardNumberWatcher(destCardInput.getInnerInput(), destCardInput.getStartLogoImage(), new CardNumberWatcher.CardNumberListener() {
            @Override
            public void onCardNumberChanged(String value) {
            }

            @Override
            public void onBankIdChanged(Long bankId) {
                Bank bank = Bank.getById(bankId);
                if (bank.getBankName(requireContext()) != null) {
                    destCardInput.setHint(getString(StringResourceIds.ap_card_transfer_destination_card_label) + " (" + bank.getBankName(requireContext()) + ")");
                } else {
                    destCardInput.setHint(getString(StringResourceIds.ap_card_transfer_destination_card_label));
                }
            }

            @Override
            public void onCardNumberIncomplete() {
                destCardInput.setHint(getString(StringResourceIds.ap_card_transfer_destination_card_label));
            }
        }));
        // Tapping the source field hides the keyboard and opens the source card picker through
        // onCardLoginCancelled.
        DebouncedClickListener click = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ActivityExtensionsKt.hideKeyboard(getActivity());
                onCardLoginCancelled();
            }
        };
        sourceCardInput.setOnClickListener(click);
        // A default card whose BIN is in the hub list is preselected only for PRIMARY or SECONDARY
        // tokenize types, and only when a Shaparak key exists. Any other default card is
        // preselected unless its type is PRIMARY. A null hub list sends every card to the second
        // branch.
        UserCard defaultUserCard = cardSelector.getDefaultCard();
        if (defaultUserCard != null) {
            if (CardRegisterInfoRepo.Companion.getCardTransferHubBinList() != null && defaultUserCard.getCardBin() != null && CardRegisterInfoRepo.Companion.getCardTransferHubBinList().contains(defaultUserCard.getCardBin())) {
                if (defaultUserCard.getTokenizeType() == DefaultBank.PRIMARY || defaultUserCard.getTokenizeType() == DefaultBank.SECONDARY) {
                    if (ShaparakPrefs.Companion.getShaparakKey() != null) {
                        onCardSelected(defaultUserCard);
                    }
                }
            } else {
                if (defaultUserCard.getTokenizeType() != DefaultBank.PRIMARY) {
                    onCardSelected(defaultUserCard);
                }
            }

        }
        // Runs after the views, watchers and default card are set, so any view call the presenter
        // makes while handling the intent finds bound fields.
        getPresenter().subscribeEvents();
        getPresenter().handleIntent(getActivity().getIntent());
    }

    /**
     * The sheet attaches as a child fragment, so fragmentAttachListener gives it the listener that
     * routes its events to the source or destination picker by input type.
     */
    private void showFrequentlyInputDialog(final Integer frequentlyInputType, final Parcelable model) {
        FrequentlyOptionBottomSheet frequentlyOptionBottomSheet = FrequentlyOptionBottomSheet.newInstance(frequentlyInputType, model, true);
        frequentlyOptionBottomSheet.show(getChildFragmentManager(), frequentlyOptionBottomSheet.getTag());
    }

    /**
     * Counts only digit characters; for example "1234-5678-9012-3456" gives 16, and an empty
     * string gives 0.
     */
    public final int countDigits(String value) {
        int count = 0;
        for (char currentChar : value.toCharArray()) {
            if (Character.isDigit(currentChar)) {
                count++;
            }
        }
        return count;
    }

    /**
     * With at least 16 digits already present, the picker opens prefilled with the raw field text,
     * separators included; otherwise it opens empty.
     */
    public void showDestinationCardDialog() {
        if (countDigits(destCardInput.getText()) >= 16) {
            destCardFragment = DestinationAlviBexFragment.createWithCardNumber(destCardInput.getText());
        } else {
            destCardFragment = DestinationAlviBexFragment.createInstance();
        }
        destCardFragment.show(getChildFragmentManager(), destCardFragment.getTag());
    }

    @Override
    public Long getTransferAmount() {
        return amountInput.getNumericValue();
    }

    @Override
    public String getDescription() {
        return descriptionInput.getText().toString();
    }

    @Override
    public UserCard getSourceCard() {
        // A picked card wins; otherwise a card is built from the digits of the typed text, so
        // "1234 5678" becomes "12345678".
        if (selectedSourceCard != null) {
            return selectedSourceCard;
        }
        String digitsOnlyCardNo = Text2Kt.digitsOnly(sourceCardInput.getText().toString());
        UserCard card = UserCard.fromCardNo(digitsOnlyCardNo);
        return card;
    }

    @Override
    public UserCard getDestCard() {
        // The tag holds the UserCard set by fillDestinationCard or fillDestinationCardNumber, or
        // null before any destination is chosen; each call strips non-digits from that tagged
        // object's number in place.
        UserCard userCard = (UserCard) destCardInput.getTag();
        if (userCard != null) {
            userCard.setCardNo(Text2Kt.digitsOnly(userCard.getCardNo()));
        }
        // remove non digits
        return userCard;
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Calls setEnabled only when the state actually changes.
        if (inquiryButton.isEnabled() != enabled) {
            inquiryButton.setEnabled(enabled);
        }
    }

    @Override
    public void openInquiry(Intent intent, boolean isCardLogin) {
        // A card-login inquiry goes through intentLauncher, so a cancelled result reaches
        // handleRemoveSourceCard; other inquiries start with no result callback.
        if (isCardLogin) {
            intentLauncher.launch(intent);
        } else {
            getActivity().startActivity(intent);
        }
    }

    private void bindViews(View contentView) {
        descriptionText = contentView.findViewById(ResourceIds.tv_description);
        sourceCardInput = contentView.findViewById(ResourceIds.et_source_card);
        destCardInput = contentView.findViewById(ResourceIds.et_destination_card);
        amountInput = contentView.findViewById(ResourceIds.et_amount);
        descriptionInput = contentView.findViewById(ResourceIds.et_description);
        inquiryButton = contentView.findViewById(ResourceIds.btn_inquiry);
        bannerImage = contentView.findViewById(ResourceIds.iv_card_transfer_banner);
        supportedBanksLayout = contentView.findViewById(ResourceIds.cl_supported_banks_link);
        amountInLettersText = contentView.findViewById(ResourceIds.tv_amount_in_letters);
        lettersSpace = contentView.findViewById(ResourceIds.v_letters_space);
    }

    /**
     * The tagged card is what getDestCard later returns. If no amount has been entered yet, focus
     * moves to the amount field and the soft keyboard is shown 100 ms later on the main thread.
     */
    public final void fillDestinationCard(UserCard userCard) {
        destCardInput.setText(userCard.getCardNo());
        destCardInput.setTag(userCard);
        if (userCard.getLogoResource() != 0) {
            destCardInput.getStartLogoImage().setImageDrawable(ContextCompat.getDrawable(getActivity(), userCard.getLogoResource()));
            destCardInput.getStartLogoImage().setVisibility(View.VISIBLE);
        } else {
            destCardInput.getStartLogoImage().setImageDrawable(null);
            destCardInput.getStartLogoImage().setVisibility(View.GONE);
        }
        if (amountInput.isEmpty()) {
            amountInput.requestInputFocus();
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> ViewExtensionsKt.showSoftKeyboard(amountInput.getInnerInput()), 100);
        }
    }

    /**
     * Unlike fillDestinationCard, the logo is left to the card-number watchers; the tag is a card
     * built from the number as given, and getDestCard strips its non-digits later.
     */
    public final void fillDestinationCardNumber(String cardNumber) {
        destCardInput.setText(cardNumber);
        destCardInput.setTag(UserCard.fromCardNo(cardNumber));
        if (amountInput.isEmpty()) {
            amountInput.requestInputFocus();
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> ViewExtensionsKt.showSoftKeyboard(amountInput.getInnerInput()), 100);
        }
    }


    private void setupListeners(View contentView) {
        // The inquiry button's only action is to hand the current sourceType to the presenter's
        // onSourceTypeChanged.
        inquiryButton.setOnClickListener(v -> getPresenter().onSourceTypeChanged(sourceType));
        supportedBanksLayout.setOnClickListener(v -> {
            // A null or blank getDescription2 skips the page and the service event, but the
            // source-bank click below is logged either way.
            if (getPresenter().getDescription2() != null && getPresenter().getDescription2().trim().length() > 0) {
                Intent intent = new HybridFragment.HybridArgsBuilder()
                        .setHelpId(0)
                        .setPageTitle("")
                        .setActivityName(getPresenter().getDescription2())
                        .createIntent(requireActivity());
                startActivity(intent);

                AnalyticsHelper.INSTANCE.sendServiceEvent(-34,
                        getPresenter().getDescription2(), AnalyticMethodType.NativePage,
                        getString(StringResourceIds.ap_card_transfer_business_title),
                        deviceInfo.getThemeId(),
                        appVersionProvider.current().getVersion().getValue(), AnalyticServiceType.NATIVE);
            }
            TransferAnalytics.logSourceBankClicked();
        });
        amountInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Amount in words (Persian) is shown only for a right-to-left language, as on the
                // QR amount sheet. A null amount counts as 0.
                if (PaymentApplication.getComponent().getLanguage().isRtl()) {
                    String amountText = String.valueOf(amountInput.getNumericValue() == null ? 0L : amountInput.getNumericValue().longValue());
                    // For example, 125000 gives "125000", length 6, so "12500" is converted; 7 or
                    // a null amount gives one character, which hides the words and shows the
                    // spacer.
                    if (amountText.length() > 1) {
                        amountInLettersText.setVisibility(View.VISIBLE);
                        lettersSpace.setVisibility(View.GONE);
                        // the last digit is dropped before converting to words
                        String text = amountText.substring(0, amountText.length() - 1);
                        amountInLettersText.setText(NumberToWords.toPersianWords(text));
                    } else {
                        amountInLettersText.setVisibility(View.GONE);
                        lettersSpace.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Added in onAttach and removed in onDetach, so every child that attaches in between,
     * including one the fragment manager restores, gets its listener here rather than where it was
     * created.
     */
    public final FragmentOnAttachListener fragmentAttachListener = (fragmentManager, childFragment) -> {
        // Keeping this reference lets the option sheet listener below drive the picker's loading
        // and refresh.
        if (childFragment instanceof AlviBexDialog) {
            cardRegisterFragment = (AlviBexDialog) childFragment;
            cardRegisterFragment.setListener(new AlviBexDialog.AlviBexListener() {
                @Override
                public void onCardSelected(UserCard userCard) {
                    // A saved source card chosen this way opens the options sheet instead of being
                    // selected.
                    showFrequentlyInputDialog(FrequentlyInputType.CARD.getId(), userCard);
                }

                @Override
                public void onCardPicked(AlviBexItem alviBexItem, SourceCardAnalyticInfo analyticInfo) {
                    // The method code starts as ACTIVE; enrollment and reactivation statuses open
                    // a presenter link instead of selecting the card and change the code, and
                    // analytics is logged for every status.
                    int method = HubNeededMode.ACTIVE.getCode();
                    switch (alviBexItem.getCardSelectionStatus()) {
                        case SHAPARAK_ENROLLMENT:
                            getPresenter().openPaymentLink();
                            method = HubNeededMode.ENROLLMENT.getCode();
                            break;
                        case SHAPARAK_REACTIVATION:
                            getPresenter().openSecondLink();
                            method = HubNeededMode.REACTIVATION.getCode();
                            break;
                        default:
                            CardTransferInquiryFragment.this.onCardSelected(alviBexItem.getUserCard());
                            break;
                    }
                    TransferAnalytics.logSourceCardSelected(analyticInfo.getSelectedType(), method, alviBexItem.getUserCard().isApCard(), analyticInfo.getRowNumber(), alviBexItem.getUserCard().getBankId2().toString());
                }

                @Override
                public void onDismissRequested() {

                }

                @Override
                public void onCardNumberChanged(String value) {
                    String digitsOnlyCardNo = Text2Kt.digitsOnly(value);
                    int method = HubNeededMode.ACTIVE.getCode();
                    // Digit strings longer than 6 whose first six digits are in the hub BIN list
                    // go to enrollment; for example "1234567890123456" is checked by "123456".
                    // Exactly six digits, or a null list, take the select branch.
                    if (CardRegisterInfoRepo.Companion.getCardTransferHubBinList() != null && digitsOnlyCardNo.length() > 6
                            && CardRegisterInfoRepo.Companion.getCardTransferHubBinList().contains(digitsOnlyCardNo.substring(0, 6))) {
                        getPresenter().openPaymentLink();
                        method = HubNeededMode.ENROLLMENT.getCode();
                    } else {
                        // onCardSelected writes the masked number, then setText puts the value
                        // back as typed, while selectedSourceCard stays the parsed card.
                        CardTransferInquiryFragment.this.onCardSelected(UserCard.fromCardNo(digitsOnlyCardNo));
                        sourceCardInput.setText(value);
                    }
                    TransferAnalytics.logSourceCardSelected(SourceCardSelectedType.FILLED_MANUALLY, method, false, 0, UserCard.fromCardNo(value).getBankId2().toString());
                }
            });
        } else if (childFragment instanceof DestinationAlviBexFragment) {
            destCardFragment = (DestinationAlviBexFragment) childFragment;
            destCardFragment.setAlviBexListener(new DestinationAlviBexFragment.Listener() {
                @Override
                public void onCardSelected(UserCard card, DestinationCardAnalyticInfo analyticInfo) {
                    // The picked row number becomes the tracking id; a typed and confirmed number
                    // uses 0 instead.
                    selectedFrequentlyInputId = analyticInfo.getRowNumber();
                    fillDestinationCard(card);
                    TransferAnalytics.logDestinationCardSelected(analyticInfo.getSelectedType(), analyticInfo.isPinned(), transferSettings.countPinned(), BelvoTixTracker.INSTANCE.getUsageCount(card.getCardNo()), analyticInfo.getRowNumber(), card.getBankId2().toString());
                }

                @Override
                public void onCardNumberConfirmed(String cardNumber) {
                    selectedFrequentlyInputId = 0;
                    fillDestinationCardNumber(cardNumber);
                    // Dashes are removed for the usage-count lookup, while the bank id comes from
                    // the number as given.
                    TransferAnalytics.logDestinationCardSelected(DestinationCardSelectedType.FILLED_MANUALLY, false, transferSettings.countPinned(), BelvoTixTracker.INSTANCE.getUsageCount(cardNumber.replaceAll("-", "")), 0, UserCard.fromCardNo(cardNumber).getBankId2().toString());
                }

                @Override
                public void onFrequentlyInputSelected(FrequentlyInput input) {
                    showFrequentlyInputDialog(FrequentlyInputType.DEST_CARD.getId(), input);
                }
            });
        } else if (childFragment instanceof FrequentlyOptionBottomSheet) {
            ((FrequentlyOptionBottomSheet) childFragment).setListener(new FrequentlyOptionBottomSheet.FrequentlyOptionListener() {
                @Override
                public void onLoadingShown(int inputType) {
                    // CARD events go to the source picker and every other type goes to the
                    // destination picker; the matching field already holds a picker, because the
                    // sheet is only opened from that picker's callback.
                    if (inputType == FrequentlyInputType.CARD.getId()) {
                        cardRegisterFragment.showLoadingView();
                        // While loading, the source picker can't be dismissed; onLoadingHidden
                        // makes it cancelable again.
                        cardRegisterFragment.setCancelable(false);
                    } else {
                        destCardFragment.showLoading();
                    }
                }

                @Override
                public void onLoadingHidden(int inputType) {
                    if (inputType == FrequentlyInputType.CARD.getId()) {
                        cardRegisterFragment.hideLoadingView();
                        cardRegisterFragment.setCancelable(true);
                    } else {
                        destCardFragment.hideLoading();
                    }
                }

                @Override
                public void onItemChanged(int inputType, Parcelable model) {
                    if (inputType == FrequentlyInputType.CARD.getId()) {
                        cardRegisterFragment.scrollToTop();
                    } else {
                        destCardFragment.scrollListToTop();
                    }
                }

                @Override
                public void onItemRemoved(int inputType, Parcelable model) {
                    if (inputType == FrequentlyInputType.CARD.getId()) {
                        cardRegisterFragment.refreshAdapter();
                    } else {
                        destCardFragment.reloadAdapter();
                    }
                }

                @Override
                public void onItemUpdated(int inputType, Parcelable model) {
                    if (inputType == FrequentlyInputType.CARD.getId()) {
                        cardRegisterFragment.refreshAdapter();
                    } else {
                        destCardFragment.reloadAdapter();
                    }
                }

                @Override
                public void onShowDialog(MessageDialog messageDialog) {
                    // Sheet dialogs are shown through onCardLoggedIn on the activity's fragment
                    // manager.
                    onCardLoggedIn(messageDialog);
                }
            });
        }
    };

    /**
     * Registered in a field initializer, so registration happens before the fragment is created,
     * as registerForActivityResult allows. Only a cancelled result is acted on, and its data
     * intent, which may be null, goes to handleRemoveSourceCard.
     */
    public final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            data -> {
                Intent intent = data.getData();
                if (data.getResultCode() == Activity.RESULT_CANCELED) {
                    getPresenter().handleRemoveSourceCard(intent);
                }
            });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Added on each attach and removed in onDetach, so reattaching does not stack listeners.
        getChildFragmentManager().addFragmentOnAttachListener(fragmentAttachListener);
    }

    @Override
    public void onDestroy() {
        // The presenter dismisses card login before the base class tears the fragment down.
        getPresenter().dismissCardLogin();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getChildFragmentManager().removeFragmentOnAttachListener(fragmentAttachListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests card login and then starts the step, including a return from an
        // inquiry activity.
        getPresenter().requestCardLogin();
        getPresenter().onStartStep();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saves the presenter's next-enabled flag under firstClickState for onViewCreated to
        // restore.
        state.putBoolean("firstClickState", getPresenter().isNextEnabled());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores only when the key was saved; the default true applies only if the stored value
        // is not a boolean.
        if (savedInstanceState != null && savedInstanceState.containsKey("firstClickState")) {
            getPresenter().setNextEnabled(savedInstanceState.getBoolean("firstClickState", true));
        }
    }

    @Override
    public void onCardLoggedIn(MessageDialog messageDialog) {
        // Skips showing while detached; the dialog goes on the activity's fragment manager, not
        // this fragment's child manager.
        if (getActivity() != null) {
            messageDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void clearSourceCard() {
        // Emptying the field fires the source watchers, which clear selectedSourceCard and reset
        // the inquiry.
        sourceCardInput.setText("");
    }

    @Override
    public void onCardSelected(UserCard card) {
        // A null card is ignored.
        if (card != null) {
            // Setting the text fires the source watchers while selectedSourceCard still holds the
            // previous card; it is reassigned further down.
            sourceCardInput.setText(card.getMaskedCardNo());
            // Moves the cursor to the end of the masked number.
            sourceCardInput.getInnerInput().setSelection(card.getMaskedCardNo().length());
            Bank bank = Bank.getById(card.getBankId2());
            if (bank.getBankName(requireContext()) != null) {
                sourceCardInput.setHint(getString(StringResourceIds.ap_card_transfer_source_card_label) + " (" + bank.getBankName(requireContext()) + ")");
            } else {
                sourceCardInput.setHint(getString(StringResourceIds.ap_card_transfer_source_card_label));
            }
            if (card.getLogoResource() != 0) {
                sourceCardInput.getStartLogoImage().setImageDrawable(ContextCompat.getDrawable(getActivity(), card.getLogoResource()));
                sourceCardInput.getStartLogoImage().setVisibility(View.VISIBLE);
                sourceCardInput.getStartLogoImage().setContentDescription(bank.getBankName(requireContext()));
            } else {
                sourceCardInput.getStartLogoImage().setImageDrawable(null);
                sourceCardInput.getStartLogoImage().setVisibility(View.GONE);
            }
            selectedSourceCard = card;
            // If a destination is tagged but its number is empty, the keyboard is hidden;
            // otherwise, including when nothing is tagged, focus moves to the amount field if it
            // is empty.
            if (getDestCard() != null &&
                    StringUtils.isEmpty(getDestCard().getCardNo())) {
                ActivityExtensionsKt.hideKeyboard(getActivity());
            } else if (StringUtils.isEmpty(amountInput.getText())) {
                amountInput.requestInputFocus();
            }
        }
    }

    @Override
    public void onCardLoginCancelled() {
        // Opens a new source card picker with the hub BIN list; fragmentAttachListener wires its
        // listener when it attaches.
        cardRegisterFragment = AlviBexDialog.newInstance(null, CardRegisterInfoRepo.Companion.getCardTransferHubBinList(), false, false);
        cardRegisterFragment.show(getChildFragmentManager(), cardRegisterFragment.getTag());
    }

    @Override
    public Integer getTrackingId() {
        return selectedFrequentlyInputId;
    }
}
