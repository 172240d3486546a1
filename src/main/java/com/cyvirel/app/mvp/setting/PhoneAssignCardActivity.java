/*
 * Screen that shows the card currently assigned on the server, lets the user type or pick a
 * different card to assign, and lets them remove it. It is the view for an injected presenter that
 * makes every server call. onCreate binds views, attaches the card picker and text watchers, then
 * asks the presenter to load. The presenter's callbacks then show either the assigned-card box
 * (showAssignedCard) or the card entry box (showAddCardMode). Edit, cancel and save move between
 * the two boxes through switchViewState, whose running animations are counted in pendingOps so
 * that clicks and back presses wait for them. Save and delete go back to the presenter, which
 * reports through success, warning or retry dialogs.
 */
package com.cyvirel.app.mvp.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvirel.app.views.widgets.edittext.ApLabelCardEditText;

import validation.ValidationError;
import validation.ValidationErrorListener;
import validation.Validator;

import ir.welvotra.android.appayment.card.CardNumberWatcher;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.Bank;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

import app.dialog2.MessageDialog;

import cardinput.CardPickListener;
import cardinput.CardPicker;
import textwatcher.SimpleTextWatcher;

import anim.Animations;

import util.ViewUtils;

import callback.Action;

@AndroidEntryPoint
public class PhoneAssignCardActivity extends BaseMvpActivity implements PhoneAssignCardView,
        View.OnClickListener, CardPickListener {

    /**
     * Tag under which showErrorDialog shows its dialog. dismissDialogFragment looks the dialog up
     * by this same tag, so the two must stay in step.
     */
    public final String dialogTag = "dialogMessage";

    /**
     * Hands the base class the Hilt-injected presenter. The calls below cast getPresenter() to
     * AbstractPhoneAssignCardPresenter to reach assignCard, removeCard and loadAssignedCard.
     */
    @Override
    public AbstractPhoneAssignCardPresenter createPresenter() {
        return presenter;
    }

    /**
     * VIEW_MODE shows the assigned-card box and EDIT_MODE shows the card-number entry box;
     * switchViewState animates between them.
     */
    public enum ViewState {
        EDIT_MODE, VIEW_MODE
    }

    @Inject
    public PhoneAssignCardPresenter presenter;

    public ApLabelCardEditText cardInput;
    public TextView cardNameView;
    public TextView cardNumberView;
    public TextView bottomDescView;
    public ImageView bankLogoView;
    public View cardBoxLayout;
    public View cardAddBox;
    public ir.welvotra.android.appayment.card.CardProvider cardFormatter;
    public Button cancelButton;

    /**
     * Number of scale animations now running: each start adds one and each end subtracts one.
     * onClick and handleBackPressed ignore input while it is nonzero, so a second transition
     * cannot begin mid-animation.
     */
    public int pendingOps;
    /**
     * True once the card input text changes, and reset by refreshCardView. Save reads it to skip
     * the server call when nothing was typed over an already assigned card.
     */
    public boolean cardEdited;

    /**
     * Last card loaded from the server. It stays null until showAssignedCard runs, and null also
     * means no card is assigned yet.
     */
    public PhoneAssignCardResponse cardResponse;
    /**
     * Card chosen through the picker. While set, it wins over the typed number in getCardOrInput.
     */
    public UserCard selectedCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_phone_assign_card_activity);
        setTitle(Strings.assign_number_to_card_title);

        // The back arrow sits in an optional toolbar, so both the toolbar and its image are
        // null-checked. Its clicks reach onClick's img_back branch.
        View toolbar1 = findOptionalView(Ids.toolbar_default);
        if (toolbar1 != null) {
            View backView1 = toolbar1.findViewById(Ids.img_back);
            if (backView1 != null) {
                backView1.setOnClickListener(this);
            }
        }

        // Views must be bound before initCardFormatting uses cardInput, and before the load
        // request whose callbacks write into them.
        this.bindViews();
        this.initCardFormatting();
        ((AbstractPhoneAssignCardPresenter) this.getPresenter()).loadAssignedCard(this);
    }

    /**
     * Attaches the card picker to the inner input and its right image, with this activity as
     * listener. A picked card therefore reaches onCardPicked and becomes selectedCard.
     */
    private void initCardFormatting() {
        CardPicker.attach(
            cardFormatter.getCards(),
            cardInput.getInnerInput(),
            cardInput.getRightImageView(),
            null,
            PhoneAssignCardActivity.this,
            "-"
        );
    }

    private void bindViews() {
        this.cardInput = (ApLabelCardEditText) this.findViewById(Ids.et_phone_assign_card_num);
        this.cardNameView = (TextView) this.findViewById(Ids.tv_phone_assign_card_name);
        this.cardNumberView = (TextView) this.findViewById(Ids.tv_phone_assign_card_card_no);
        this.bankLogoView = (ImageView) this.findViewById(Ids.iv_phone_assign_card_bankId);
        this.cardBoxLayout = this.findViewById(Ids.lyt_phone_assign_card_box);
        // Both boxes start hidden; the load result decides which one becomes visible.
        this.cardBoxLayout.setVisibility(View.GONE);
        this.cardAddBox = this.findViewById(Ids.lyt_phone_assign_card_add_box);
        this.cardAddBox.setVisibility(View.GONE);

        this.bottomDescView = (TextView) this.findViewById(Ids.tv_phone_assign_card_bottom_desc);
        this.bottomDescView.setVisibility(View.GONE);

        this.findViewById(Ids.iv_phone_assign_card_delete).setOnClickListener(this);
        this.findViewById(Ids.iv_phone_assign_card_edit).setOnClickListener(this);
        this.findViewById(Ids.iv_phone_assign_card_save).setOnClickListener(this);
        this.cancelButton = (Button) this.findViewById(Ids.iv_phone_assign_card_cancel);
        this.cancelButton.setOnClickListener(this);

        this.cardInput.getInnerInput().addTextChangedListener(new CardNumberWatcher(
                this.cardInput.getInnerInput(),
                this.cardInput.getRightImageView(), false));
        // Any text change marks the card as edited, including text set by code. That is why
        // refreshCardView clears the flag only after it writes the input.
        this.cardInput.getInnerInput().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged() {
                cardEdited = true;
            }
        });
    }

    /**
     * Swaps the two boxes by scaling out the leaving box and scaling in the arriving one. scaleOut
     * and scaleIn are shared Animation objects read from Animations, so each call replaces their
     * listeners. The pendingOps guard keeps calls from overlapping.
     */
    public final void switchViewState(final ViewState viewState) {
        Animation scaleOut = Animations.scaleOut;
        Animation scaleIn = Animations.scaleIn;

        switch (viewState) {
            case VIEW_MODE: {
                scaleOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        pendingOps++;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the entry box is gone, refreshCardView puts the assigned card's
                        // number back into the input, dropping anything typed, and clears
                        // cardEdited.
                        cardAddBox.setVisibility(View.INVISIBLE);
                        refreshCardView();
                        pendingOps--;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cardAddBox.startAnimation(scaleOut);

                scaleIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The incoming box becomes visible when its animation starts rather than
                        // when it ends, so it can be seen scaling in.
                        cardBoxLayout.setVisibility(View.VISIBLE);
                        pendingOps++;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        pendingOps--;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cardBoxLayout.startAnimation(scaleIn);
                // The keyboard is hidden because the entry box holding the input is leaving.
                ViewUtils.hideKeyboard(this);
            }
            break;

            case EDIT_MODE:
                scaleOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        pendingOps++;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cardBoxLayout.setVisibility(View.INVISIBLE);
                        pendingOps--;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cardBoxLayout.startAnimation(scaleOut);

                scaleIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        cardAddBox.setVisibility(View.VISIBLE);
                        pendingOps++;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        pendingOps--;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cardAddBox.startAnimation(scaleIn);
                break;
        }
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks during a box transition are dropped; see pendingOps.
        if (pendingOps != 0) {
            return;
        }
        if (v.getId() == Ids.iv_phone_assign_card_delete) {
            showDeleteConfirmation();
        } else if (v.getId() == Ids.iv_phone_assign_card_edit) {
            switchViewState(ViewState.EDIT_MODE);
        } else if (v.getId() == Ids.iv_phone_assign_card_cancel) {
            switchViewState(ViewState.VIEW_MODE);
        } else if (v.getId() == Ids.iv_phone_assign_card_save) {
            // Example: the user presses edit, then save without typing. cardEdited is false and
            // cardResponse is set, so the screen only returns to view mode and sends no request.
            // With no card assigned yet, save always validates and sends.
            if (!cardEdited && cardResponse != null) {
                switchViewState(ViewState.VIEW_MODE);
            } else {
                if (validateCardInput()) {
                    ((AbstractPhoneAssignCardPresenter) getPresenter()).assignCard(this, getCardOrInput());
                }
            }
        } else if (v.getId() == Ids.img_back) {
            ViewUtils.hideKeyboard(this);
            finish();
        }
    }

    /**
     * A picked card comes first. Otherwise a card is built from the typed text after
     * ViewUtils.normalizeNumber. Once a card is picked, typed text is ignored until
     * clearSelectedCard resets selectedCard.
     */
    public final UserCard getCardOrInput() {
        if (selectedCard != null) {
            return selectedCard;
        } else {
            return UserCard.fromCardNo(ViewUtils.normalizeNumber(cardInput.getText().toString()));
        }
    }

    /**
     * Checks the same card that save would send. On failure the error text is set on the inner
     * input and focus returns to the card field; the result is the validator's isValid.
     */
    public final boolean validateCardInput() {
        return Validator.getInstance().check(Validator.Rules.card(getCardOrInput()), new ValidationErrorListener() {
            @Override
            public void onError(ValidationError error) {
                cardInput.getInnerInput().setError(error.getMessage(
                        PhoneAssignCardActivity.this));

                cardInput.requestFocus();
            }
        }).isValid();
    }

    public void setCard(UserCard card) {
        selectedCard = card;
    }

    /**
     * A null response clears the input. Otherwise the card number is written in and the bank's
     * logo is shown on both image views. An unknown bank id sets resource 0, which leaves no logo.
     */
    public final void refreshCardView() {
        if (cardResponse == null) {
            cardInput.setText(null);
        } else {
            cardInput.setTextWithClearOnTouch(cardResponse.getCardNumber());
            Bank bank = Bank.getById(cardResponse.getBankId());
            if (bank != null) {
                bankLogoView.setImageResource(bank.getBankLogoResource());
                cardInput.setRightImage(bank.getBankLogoResource());
            } else {
                bankLogoView.setImageResource(0);
                cardInput.setRightImage(0);
            }
        }
        // This must come last, because setting the text above fires the watcher that sets
        // cardEdited to true.
        cardEdited = false;
    }

    @Override
    public void showAssignError(String errorDesc) {
        // Retry (true) resends the card from getCardOrInput; cancel (false) only closes the error
        // dialog.
        showErrorDialog(errorDesc, new Action() {
            public void handleResult(Boolean value) {
                if (value) {
                    ((AbstractPhoneAssignCardPresenter) getPresenter()).assignCard(PhoneAssignCardActivity.this,
                            getCardOrInput());
                } else {
                    dismissDialogFragment();
                }
            }

            @Override
            public void call(Object o) {
                handleResult((Boolean) o);
            }
        });
    }

    @Override
    public void showRemoveSuccess(String errorDesc) {
        showSuccessDialog(errorDesc, true);
    }

    @Override
    public void showAssignSuccess(String desc) {
        showSuccessDialog(desc, true);
    }

    /**
     * One-button success dialog. With closeOnConfirm true, as both callers pass, confirming ends
     * the activity. It is shown without a tag, so dismissDialogFragment cannot find it.
     */
    private void showSuccessDialog(String desc, final boolean closeOnConfirm) {
        MessageDialog dialogFragment =
                MessageDialog.newOneAction(1,
                        getString(Strings.ap_general_success_title),
                        desc,
                        getString(Strings.ap_general_confirm));
        dialogFragment.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
            @Override
            public Unit invoke(Integer integer, View view) {
                if (closeOnConfirm) {
                    closeScreen();
                }
                return null;
            }
        });
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showLoadError(String errorDesc) {
        // The server's errorDesc is not shown here; the dialog uses a fixed retrieve-failure text.
        // Retry reloads the card, and cancel finishes the activity.
        showErrorDialog(getString(Strings.ap_general_error_retrieve_server_data), new Action() {
            public void handleResult(Boolean value) {
                if (value) {
                    ((AbstractPhoneAssignCardPresenter) getPresenter()).loadAssignedCard(PhoneAssignCardActivity.this);
                } else {
                    finish();
                }
            }

            @Override
            public void call(Object o) {
                handleResult((Boolean) o);
            }
        });
    }

    /**
     * Two-button error dialog: the first button (retry) calls finish with TRUE and the second
     * (cancel) with FALSE. The Action passed in decides what each means. It is tagged with
     * dialogTag so dismissDialogFragment can close it.
     */
    public final void showErrorDialog(String errorDesc, final Action finish) {
        MessageDialog dialogFragment = MessageDialog.newTwoActions(2,
                getString(Strings.ap_general_error),
                errorDesc,
                getString(Strings.ap_general_retry),
                getString(Strings.ap_general_cancel));

        dialogFragment.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
            @Override
            public Unit invoke(Integer integer, View view) {
                finish.call(Boolean.TRUE);
                return null;
            }
        });

        dialogFragment.setAction2Callback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                finish.call(Boolean.FALSE);
                return null;
            }
        });

        dialogFragment.show(getSupportFragmentManager(), dialogTag);
    }

    @Override
    public void showRemoveError(String errorDesc) {
        // Retry repeats the remove request; cancel closes the dialog.
        showErrorDialog(errorDesc, new Action() {
            public void handleResult(Boolean value) {
                if (value) {
                    ((AbstractPhoneAssignCardPresenter) getPresenter()).removeCard(PhoneAssignCardActivity.this);
                } else {
                    dismissDialogFragment();
                }
            }

            @Override
            public void call(Object o) {
                handleResult((Boolean) o);
            }
        });
    }

    /**
     * Finds only a dialog shown under dialogTag, which means one from showErrorDialog.
     */
    public final void dismissDialogFragment() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(dialogTag);
        if (f != null && f instanceof MessageDialog) {
            ((MessageDialog) f).dismiss();
        }
    }

    @Override
    public void showAddCardMode() {
        // With no card assigned, the entry box is shown and the card box stays invisible. Cancel
        // is hidden because it switches to VIEW_MODE, and there is no card to show there.
        cardAddBox.setVisibility(View.VISIBLE);
        cardBoxLayout.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCardPicked(Object cardData) {
        setCard((UserCard) cardData);
    }

    @Override
    public void showAssignedCard(PhoneAssignCardResponse data) {
        // cardResponse is set before refreshCardView, which reads it to fill the input and the
        // logo.
        cardBoxLayout.setVisibility(View.VISIBLE);
        cardResponse = data;
        // The owner name is placed into a string template; Locale.US fixes the formatting locale.
        cardNameView.setText(String.format(Locale.US,
                getString(Strings.lbl_phone_assign_card_name), data.getOwnerName()));
        cardNumberView.setText(data.getCardNumber());
        refreshCardView();
    }

    @Override
    public void showBottomDescription(String description) {
        // An empty or null text hides the footer instead of showing an empty view.
        if (!TextUtils.isEmpty(description)) {
            bottomDescView.setVisibility(View.VISIBLE);
            bottomDescView.setText(description);
        } else {
            bottomDescView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks before removing. Only the confirm button gets a callback here, and it sends the remove
     * request.
     */
    public final void showDeleteConfirmation() {
        MessageDialog dialogFragment =
                MessageDialog.newTwoActions(4, null,
                        getString(Strings.phone_assign_delete_confirmation),
                        getString(Strings.ap_general_confirm),
                        getString(Strings.ap_general_cancel));
        dialogFragment.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
            @Override
            public Unit invoke(Integer integer, View view) {
                ((AbstractPhoneAssignCardPresenter) getPresenter()).removeCard(PhoneAssignCardActivity.this);
                return null;
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void clearSelectedCard() {
        selectedCard = null;
    }

    @Override
    public void handleBackPressed() {
        // an animation is still running
        if (pendingOps > 0) {
            return;
        }

        // hide the keyboard
        ViewUtils.hideKeyboard(this);

        // In the entry box with a card already assigned, back returns to view mode. In add mode
        // with no card, or in view mode, it falls through to the base back handling.
        if (cardAddBox.getVisibility() == View.VISIBLE &
                cardResponse != null) {
            switchViewState(ViewState.VIEW_MODE);
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    public void showAssignWarning(String issue, String description) {
        // Shows only the issue text with a single confirm button and no callback, so the screen
        // stays as it is.
        MessageDialog dialogFragment =
                MessageDialog.newOneAction(9,
                        getString(Strings.ap_general_attention),
                        issue,
                        getString(Strings.ap_general_confirm));
        dialogFragment.show(getSupportFragmentManager(), "");
    }


}
