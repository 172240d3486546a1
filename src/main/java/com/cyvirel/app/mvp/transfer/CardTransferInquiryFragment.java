/*
 * Runs the card-to-card transfer inquiry form, made up of source card, destination card, amount
 * and description fields, and passes user actions to a presenter that sends back text, errors and
 * enabled states through the view methods. initView binds the views, reads the source type from
 * the host activity's intent, adds card-number watchers, and fills and locks the destination field
 * when saved cards exist. It then starts the presenter, passes it the intent and registers for bus
 * event 1000 last. Later lifecycle callbacks forward pause, resume, the saved first-click flag and
 * activity results to the presenter.
 */
package com.cyvirel.app.mvp.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.models.persistent.frequentlyinput.FrequentlyDestCard;
import com.cyvirel.app.models.profile.base.IRequest;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelDestinationCard;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

import e.j.a.g.BaseFragment;
import app.logging.AppLogger;
import e.j.a.o.f0.CardListHelper;
import e.j.a.o.f0.CardSelectionCallback;
import e.j.a.o.ViewHelper;
import e.j.a.o.v.EventBus;
import e.j.a.o.v.EventListener;
import e.j.a.p.w.PaymentInfo;
import e.j.a.q.w.CardTransferInquiryView;
import e.j.a.q.w.CardTransferInquiryPresenter;
import e.j.a.q.w.CardTransferInquiryPresenterImpl;
import e.j.a.t.j.FrequentDestCardRepository;
import e.j.a.t.j.FrequentSourceCardRepository;
import e.j.a.v.f0.StringUtils;
import e.j.a.v.ImageKeyBuilder;
import e.j.a.v.LoadingImageLoader;
import e.j.a.x.e.CardNumberTextWatcher;
import e.k.a.h.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class CardTransferInquiryFragment extends BaseFragment<CardTransferInquiryPresenter>
        implements CardTransferInquiryView, EventListener {

    /**
     * Assigned from the layout when ButterKnife.bind runs in initView, so none of these may be
     * used before that call.
     */
    @BindView(R.id.tv_description) public TextView tvDescription;
    @BindView(R.id.et_source_card) public ApLabelAutoComplete etSourceCard;
    @BindView(R.id.et_destination_card) public ApLabelDestinationCard etDestinationCard;
    @BindView(R.id.et_amount) public ApLabelPriceEditText etAmount;
    @BindView(R.id.et_description) public ApLabelEditText etDescription;
    @BindView(R.id.iv_source_card_list_card_transfer_activity) public ImageView ivSourceCardList;
    @BindView(R.id.tv_source_card_desc_card_transfer_activity) public TextView tvSourceCardDesc;
    @BindView(R.id.lyt_source_card_list_card_transfer_activity) public View lytSourceCardList;
    @BindView(R.id.bt_inquiry) public AppCompatButton mInquiry;



    /**
     * Set in onAttach only when the host context implements the interface; if it stays null,
     * tapping the destination field does nothing.
     */
    public DestinationCardPickListener listener;
    /**
     * Defaults to USER unless the intent carries a "source_type" extra; passed to the presenter on
     * every inquiry click.
     */
    public IRequest.SourceType sourceType = IRequest.SourceType.USER;
    /**
     * Set by picking a suggestion and cleared by onCardCleared; while null, getSourceCard builds a
     * card from the typed text instead.
     */
    public UserCard selectedSourceCard;
    /**
     * Chooses which prompt string the destination picker receives, and is passed on to the
     * listener as its flag.
     */
    public boolean frequentCardsAvailable = true;

    @Override
    public CardTransferInquiryPresenter createPresenter() {
        return new CardTransferInquiryPresenterImpl();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_card_transfer_inquiry;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        ViewHelper.setupRootView(view.findViewById(R.id.lyt_root));
        // A failing extra lookup or cast is logged rather than allowed to stop view setup, and
        // sourceType then keeps its USER default.
        try{
            if (getActivity().getIntent().getExtras() != null &&
                    getActivity().getIntent().hasExtra("source_type")) {
                sourceType = (IRequest.SourceType) getActivity().getIntent().getSerializableExtra("source_type");
            }
        } catch (Exception ex){
            AppLogger.logException(ex);
        }


        etSourceCard.getInnerInput().addTextChangedListener(
                new CardNumberTextWatcher(
                        etSourceCard.getInnerInput(),
                        etSourceCard.getRightImageView()));

        FrequentDestCardRepository cardRepository = new FrequentDestCardRepository();
        FrequentSourceCardRepository frequentSourceCardRepository = new FrequentSourceCardRepository();

        //include frequently dest cards and source cards
        List<Object> frequentObjects = new ArrayList<>();
        frequentObjects.addAll(cardRepository.getAll());
        // Measured before the source cards are appended, so it counts destination cards only: with
        // 0 destination and 2 source cards, the list holds 2 but the flag is false.
        frequentCardsAvailable = frequentObjects.size() > 0;
        frequentObjects.addAll(frequentSourceCardRepository.getAll());

        etDestinationCard.getInnerInput().addTextChangedListener(
                new CardNumberTextWatcher(
                        etDestinationCard.getInnerInput(),
                        etDestinationCard.getRightImageView(),true));


        // The picker setup runs when either repository returned entries, even if only source cards
        // exist.
        if (frequentObjects.size() > 0) {
            FrequentlyDestCard frequentlyDestCard = cardRepository.getLast();

            // Prefills only an empty field, so text already present is not overwritten by the last
            // saved destination.
            if (frequentlyDestCard != null && etDestinationCard.getText().toString().trim().length() == 0) {
                etDestinationCard.getInnerInput().setText(frequentlyDestCard.getValue());
            }

            // With focus disabled the field takes no typing, and the whole-view click listener
            // below is the only way to change it.
            etDestinationCard.getInnerInput().setFocusable(false);

            etDestinationCard.setClickOnHoleViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Amount takes focus first; the listener receives the current destination
                        // text, a prompt chosen by frequentCardsAvailable, and that flag.
                        etAmount.requestFocus();
                        listener.onDestinationCardPicked(etDestinationCard.getText().toString(),
                                frequentCardsAvailable ? getString(R.string.pick_useful_input_destination_card) :
                                        getString(R.string.pick_useful_input_destination_card_without_card_name),
                                frequentCardsAvailable);
                    }
                }
            });
        }
        // Fires onSourceCardCompleted on every change that leaves exactly 19 characters, including
        // an edit that replaces one character, and onSourceCardCleared whenever the text becomes
        // empty.
        etSourceCard.getInnerInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a complete card number with separators is 19 characters long
                if (s.length() == 19) {
                    getPresenter().onSourceCardCompleted();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    getPresenter().onSourceCardCleared();
                }
            }
        });

        // start runs before handleIntent, and the bus registration comes after both, so bus events
        // reach a presenter that has already seen the intent.
        getPresenter().start();
        getPresenter().handleIntent(getActivity().getIntent());

        EventBus.getInstance().register(1000, this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same id as the registration in initView, so the bus stops calling this fragment
        // once it is destroyed.
        EventBus.getInstance().unregister(1000, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void setDescriptionText(String text) {
        tvDescription.setText(text);
    }

    @Override
    public void setSourceCardDesc(String text) {
        // The presenter may call back after the fragment is detached; such calls are skipped.
        if(!isAdded()){
            return;
        }
        tvSourceCardDesc.setText(text);
    }

    @Override
    public void setInquiryButtonText(String text) {
        mInquiry.setText(text);
    }

    @Override
    public void setInquiryEnabled(boolean isInquiry) {
        // Calls setEnabled only when the state actually changes.
        if (mInquiry.isEnabled() != isInquiry) {
            mInquiry.setEnabled(isInquiry);
        }
    }

    @Override
    public void showSourceCardSuggestions(List<UserCard> lastUserCards, UserCard lastUserCard) {
        // When the field already holds text, no last-used card is passed to the helper.
        if (etSourceCard.getText().toString().trim().length() > 0) {
            lastUserCard = null;
        }
        CardListHelper.bind(lastUserCards, etSourceCard.getInnerInput(),
                etSourceCard.getRightImageView(), lastUserCard,
                new CardSelectionCallback<UserCard>() {
                    @Override
                    public void onCardSelected(UserCard item) {
                        selectedSourceCard = item;

                        // After a pick the keyboard is hidden if the destination is still empty;
                        // otherwise, if the amount is empty, it takes focus; if both are filled,
                        // focus stays put.
                        if (StringUtils.isEmpty(getDestinationCardNumber())) {
                            KeyboardUtil.hideKeyboard(getActivity());
                        } else if (StringUtils.isEmpty(etAmount.getText().toString())){
                            etAmount.getInnerInput().requestFocus();
                        }
                    }

                    @Override
                    public void onCardCleared() {
                        selectedSourceCard = null;
                    }
                });
    }

    @Override
    public void setSourceCardListVisible(boolean isVisible) {
        if(!isAdded()){
            return;
        }
        lytSourceCardList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public UserCard getSourceCard() {
        if (selectedSourceCard == null) {
            // Fallback for typed numbers: the text is normalized by KeyboardUtil before
            // UserCard.fromCardNumber wraps it.
            return UserCard.fromCardNumber(KeyboardUtil.normalizeCardNumber(etSourceCard.getText().toString()));
        }
        return selectedSourceCard;
    }

    @Override
    public String getDestinationCardNumber() {
        String cardNumber = etDestinationCard.getText().toString();
        return KeyboardUtil.normalizeCardNumber(cardNumber);
    }

    @Override
    public String getAmount() {
        return etAmount.getText().toString();
    }

    @Override
    public String getDescription() {
        return etDescription.getText().toString();
    }

    @Override
    public void showErrorDialog(String msg, boolean isFinish) {
        // Shows a cancelable GLOBAL_ERROR announce dialog in the child fragment manager with an
        // empty tag.
        AnnounceDialog.AnnounceDialogBuilder builder = AnnounceDialog.builder();
        builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.show(getChildFragmentManager(), "");
    }

    @Override
    public void startIntent(Intent in, boolean isSent) {
        // Launching for a result with request code 101 is what lets onActivityResult route the
        // reply to the presenter; otherwise the activity is started with no result expected.
        if (isSent) {
            getActivity().startActivityFromFragment(this, in, 101);
        } else {
            getActivity().startActivity(in);
        }
    }

    @Override
    public void openSourceAlviBex() {
        if (!isAdded()) {
            return;
        }
        // Skipped when detached because the loader needs the host activity; the image goes into
        // ivSourceCardList.
        LoadingImageLoader.getInstance().load(getActivity(), ImageKeyBuilder.build("card_", "sourceCard"),
                ivSourceCardList);
    }

    @Override
    public ImageView getSourceCardListIcon() {
        return ivSourceCardList;
    }

    @Override
    public void clearSourceCard() {
        etSourceCard.setText("");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the flag written by onSaveInstanceState; the presence check means the true
        // default is never used.
        if (savedInstanceState != null && savedInstanceState.containsKey("firstClickState")) {
            getPresenter().setFirstClickState(savedInstanceState.getBoolean("firstClickState", true));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onActivityCreated so the presenter's first-click state survives recreation.
        outState.putBoolean("firstClickState", getPresenter().isFirstClickState());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to the request-101 launch from startIntent with result code 0 reach the
        // presenter; every other result is dropped.
        if (requestCode == 101 && resultCode == 0) {
            getPresenter().onResultReceived(data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DestinationCardPickListener) {
            listener = (DestinationCardPickListener) context;
        }
    }

    @Override
    public void showSourceCardError(String msg) {
        // Focus is requested before setError so the message appears on the field now in focus.
        etSourceCard.getInnerInput().requestFocus();
        etSourceCard.getInnerInput().setError(msg);
    }

    @Override
    public void showAmountError(String msg) {
        etAmount.getInnerInput().requestFocus();
        etAmount.getInnerInput().setError(msg);
    }

    @Override
    public void showDestinationCardError(String msg) {
        etDestinationCard.getInnerInput().requestFocus();
        etDestinationCard.getInnerInput().setError(msg);
    }

    /**
     * Not part of the view interface, so outside code can write a chosen destination; focus moves
     * to amount only when amount is empty.
     */
    public void fillDestinationCard(String destinationCard) {
        etDestinationCard.setText(destinationCard);
        if (StringUtils.isEmpty(etAmount.getText().toString())) {
            etAmount.getInnerInput().requestFocus();
        }
    }

    @Override
    public void applyPaymentInfo(PaymentInfo paymentInfo) {
        // Each non-null part of the payment info overwrites its field; a null part leaves the
        // current text unchanged.
        if (paymentInfo.getCard() != null) {
            etSourceCard.setText(paymentInfo.getCard().getCardNo());
        }
        if (paymentInfo.getDestinationCard() != null) {
            etDestinationCard.setText(paymentInfo.getDestinationCard().getCardNo());
        }
        if (paymentInfo.getAmount() != null) {
            etAmount.setText(paymentInfo.getAmount());
        }
        if (paymentInfo.getDescription() != null) {
            etDescription.setText(paymentInfo.getDescription());
        }
        if (paymentInfo.isDestinationCardDisabled()) {
            // A locked destination is disabled, faded to 0.75 alpha, and made non-clickable on the
            // input, the container and the right icon.
            etDestinationCard.getInnerInput().setEnabled(false);
            etDestinationCard.setAlpha(0.75f);

            etDestinationCard.getInnerInput().setClickable(false);
            etDestinationCard.setClickable(false);
            etDestinationCard.getRightImageView().setClickable(false);
        }
        if (paymentInfo.getAmountFieldDisabled()) {
            // A locked amount is only disabled and faded; its clickability is not changed.
            etAmount.getInnerInput().setEnabled(false);
            etAmount.setAlpha(0.75f);
        }
    }

    @OnClick(R.id.bt_inquiry)
    public void onInquiryClicked() {
        // Invoked by the debouncing listener set up in the binding class.
        getPresenter().inquiry(sourceType);
    }

    @Override
    public void onEvent(int event, Object... args) {
        // Other event ids are ignored; 1000 matches the id registered in initView.
        if (event == 1000) {
            getPresenter().onEventReceived();
        }
    }

    /**
     * Implemented by the host activity: receives the current destination text, the prompt to show,
     * and whether saved destination cards exist.
     */
    public interface DestinationCardPickListener {
        void onDestinationCardPicked(String currentDestinationCard, String description, boolean forCacheNames);
    }

}
