/*
 * Collects thirty child views of a card-activation screen, plus its root, into one holder of final
 * fields. bind walks the ids in a fixed order: buttons, then containers, images, the loading view,
 * the list, the space, text views, the gradient view and the two intro containers. It casts each
 * hit to its declared type and abandons the walk at the first null. Only when every lookup
 * succeeds does it call the constructor, whose parameters follow the same order. Otherwise it
 * converts the failing id to a resource name and throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;

public final class CardActivationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind. It is the view passed to bind, not a
   * child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnActivate;

  @NonNull
  public final AppCompatButton btnAddCard;

  @NonNull
  public final AppCompatButton btnAddCardForEmptyView;

  @NonNull
  public final AppCompatButton btnIntroClose;

  @NonNull
  public final AppCompatButton btnObmemexHelp;

  @NonNull
  public final AppCompatButton btnManageCards;

  /**
   * The five cl* fields and vIntro1/vIntro2 are ConstraintLayout containers beneath the root. bind
   * casts each one, so a layout that puts one of these ids on a different ViewGroup type throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clActivate;

  @NonNull
  public final ConstraintLayout clApcard;

  @NonNull
  public final ConstraintLayout clEmptyView;

  @NonNull
  public final ConstraintLayout clIntro;

  @NonNull
  public final ConstraintLayout clPage1;

  @NonNull
  public final AppCompatImageView ivApcard;

  @NonNull
  public final AppCompatImageView ivApcardClose;

  @NonNull
  public final AppCompatImageView ivEmptyView;

  @NonNull
  public final AppCompatImageView ivIntro;

  @NonNull
  public final AppCompatImageView ivIntroClose;

  /**
   * The id constant ViewIds.loading_view is also used by other bindings in this package. That
   * works because each bind searches only beneath its own root.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvSelectCardList;

  /**
   * The only framework android.widget.Space here, not an AppCompat type. The cast in bind accepts
   * exactly that class or a subclass.
   */
  @NonNull
  public final Space spaceIntro;

  @NonNull
  public final AppCompatTextView tvApcard;

  @NonNull
  public final AppCompatTextView tvDefaultCard;

  @NonNull
  public final AppCompatTextView tvDisableTitle;

  @NonNull
  public final AppCompatTextView tvEmptyViewBody;

  @NonNull
  public final AppCompatTextView tvEmptyViewTitle;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvManageCards;

  @NonNull
  public final AppCompatTextView tvSelectCard;

  /**
   * Declared as plain View, so bind assigns the lookup result without a cast and the layout may
   * use any view type for this id.
   */
  @NonNull
  public final View vCardListGradient;

  @NonNull
  public final ConstraintLayout vIntro1;

  @NonNull
  public final ConstraintLayout vIntro2;

  /**
   * Takes thirty-one parameters in the same order bind passes them. Several neighbours share a
   * type, such as the six buttons, so the compiler cannot catch two of them being passed in
   * swapped order.
   */
  public CardActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnActivate, @NonNull AppCompatButton btnAddCard,
      @NonNull AppCompatButton btnAddCardForEmptyView, @NonNull AppCompatButton btnIntroClose,
      @NonNull AppCompatButton btnObmemexHelp, @NonNull AppCompatButton btnManageCards,
      @NonNull ConstraintLayout clActivate, @NonNull ConstraintLayout clApcard,
      @NonNull ConstraintLayout clEmptyView, @NonNull ConstraintLayout clIntro,
      @NonNull ConstraintLayout clPage1, @NonNull AppCompatImageView ivApcard,
      @NonNull AppCompatImageView ivApcardClose, @NonNull AppCompatImageView ivEmptyView,
      @NonNull AppCompatImageView ivIntro, @NonNull AppCompatImageView ivIntroClose,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvSelectCardList,
      @NonNull Space spaceIntro, @NonNull AppCompatTextView tvApcard,
      @NonNull AppCompatTextView tvDefaultCard, @NonNull AppCompatTextView tvDisableTitle,
      @NonNull AppCompatTextView tvEmptyViewBody, @NonNull AppCompatTextView tvEmptyViewTitle,
      @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvManageCards,
      @NonNull AppCompatTextView tvSelectCard, @NonNull View vCardListGradient,
      @NonNull ConstraintLayout vIntro1, @NonNull ConstraintLayout vIntro2) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnAddCard = btnAddCard;
    this.btnAddCardForEmptyView = btnAddCardForEmptyView;
    this.btnIntroClose = btnIntroClose;
    this.btnObmemexHelp = btnObmemexHelp;
    this.btnManageCards = btnManageCards;
    this.clActivate = clActivate;
    this.clApcard = clApcard;
    this.clEmptyView = clEmptyView;
    this.clIntro = clIntro;
    this.clPage1 = clPage1;
    this.ivApcard = ivApcard;
    this.ivApcardClose = ivApcardClose;
    this.ivEmptyView = ivEmptyView;
    this.ivIntro = ivIntro;
    this.ivIntroClose = ivIntroClose;
    this.loadingView = loadingView;
    this.rvSelectCardList = rvSelectCardList;
    this.spaceIntro = spaceIntro;
    this.tvApcard = tvApcard;
    this.tvDefaultCard = tvDefaultCard;
    this.tvDisableTitle = tvDisableTitle;
    this.tvEmptyViewBody = tvEmptyViewBody;
    this.tvEmptyViewTitle = tvEmptyViewTitle;
    this.tvIntro = tvIntro;
    this.tvManageCards = tvManageCards;
    this.tvSelectCard = tvSelectCard;
    this.vCardListGradient = vCardListGradient;
    this.vIntro1 = vIntro1;
    this.vIntro2 = vIntro2;
  }

  /**
   * Returns the ConstraintLayout stored at construction. This narrows the View return type that
   * the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated root of the matching layout. All thirty lookups have to succeed
   * before anything is built, so a partly filled binding is never returned.
   */
  @NonNull
  public static CardActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each null result leaves this block through break, so nothing after the first failure runs.
    // For instance, if cl_intro is absent, the later twenty lookups are skipped and id still holds
    // ViewIds.cl_intro.
    missingId: {
      id = ViewIds.btn_activate;
      // The cast runs before the null check. A null result casts without error, while a non-null
      // view of another class throws ClassCastException here.
      AppCompatButton btnActivate = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = ViewIds.btn_add_card;
      AppCompatButton btnAddCard = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = ViewIds.btn_add_card_for_empty_view;
      AppCompatButton btnAddCardForEmptyView = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddCardForEmptyView == null) {
        break missingId;
      }

      id = ViewIds.btn_intro_close;
      AppCompatButton btnIntroClose = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnIntroClose == null) {
        break missingId;
      }

      id = ViewIds.btn_obmemex_help;
      AppCompatButton btnObmemexHelp = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnObmemexHelp == null) {
        break missingId;
      }

      id = ViewIds.btn_manage_cards;
      AppCompatButton btnManageCards = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnManageCards == null) {
        break missingId;
      }

      id = ViewIds.cl_activate;
      ConstraintLayout clActivate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clActivate == null) {
        break missingId;
      }

      id = ViewIds.cl_apcard;
      ConstraintLayout clApcard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clApcard == null) {
        break missingId;
      }

      id = ViewIds.cl_empty_view;
      ConstraintLayout clEmptyView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEmptyView == null) {
        break missingId;
      }

      id = ViewIds.cl_intro;
      ConstraintLayout clIntro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIntro == null) {
        break missingId;
      }

      id = ViewIds.cl_page_1;
      ConstraintLayout clPage1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPage1 == null) {
        break missingId;
      }

      id = ViewIds.iv_apcard;
      AppCompatImageView ivApcard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApcard == null) {
        break missingId;
      }

      id = ViewIds.iv_apcard_close;
      AppCompatImageView ivApcardClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApcardClose == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_view;
      AppCompatImageView ivEmptyView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = ViewIds.iv_intro;
      AppCompatImageView ivIntro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = ViewIds.iv_intro_close;
      AppCompatImageView ivIntroClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntroClose == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      // LoadingView is a project widget class. The layout must declare this class or a subclass
      // for the cast to pass.
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_select_card_list;
      RecyclerView rvSelectCardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelectCardList == null) {
        break missingId;
      }

      id = ViewIds.space_intro;
      Space spaceIntro = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_apcard;
      AppCompatTextView tvApcard = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApcard == null) {
        break missingId;
      }

      id = ViewIds.tv_default_card;
      AppCompatTextView tvDefaultCard = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultCard == null) {
        break missingId;
      }

      id = ViewIds.tv_disable_title;
      AppCompatTextView tvDisableTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisableTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_view_body;
      AppCompatTextView tvEmptyViewBody = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewBody == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_view_title;
      AppCompatTextView tvEmptyViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_intro;
      AppCompatTextView tvIntro = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_manage_cards;
      AppCompatTextView tvManageCards = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManageCards == null) {
        break missingId;
      }

      id = ViewIds.tv_select_card;
      AppCompatTextView tvSelectCard = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCard == null) {
        break missingId;
      }

      id = ViewIds.v_card_list_gradient;
      // No cast here, so the null check is the only test this view has to pass.
      View vCardListGradient = ViewBindings.findChildViewById(rootView, id);
      if (vCardListGradient == null) {
        break missingId;
      }

      id = ViewIds.v_intro_1;
      ConstraintLayout vIntro1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vIntro1 == null) {
        break missingId;
      }

      id = ViewIds.v_intro_2;
      ConstraintLayout vIntro2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vIntro2 == null) {
        break missingId;
      }

      // Reached only when none of the thirty checks broke out. The root cast is the last point
      // where bind can still fail, if the passed view is not a ConstraintLayout.
      return new CardActivationBinding((ConstraintLayout) rootView, btnActivate, btnAddCard,
          btnAddCardForEmptyView, btnIntroClose, btnObmemexHelp, btnManageCards, clActivate,
          clApcard, clEmptyView, clIntro, clPage1, ivApcard, ivApcardClose, ivEmptyView, ivIntro,
          ivIntroClose, loadingView, rvSelectCardList, spaceIntro, tvApcard, tvDefaultCard,
          tvDisableTitle, tvEmptyViewBody, tvEmptyViewTitle, tvIntro, tvManageCards, tvSelectCard,
          vCardListGradient, vIntro1, vIntro2);
    }
    // The label and this local are both named missingId without conflict, because Java keeps
    // statement labels in a separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, so callers
    // catching other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
