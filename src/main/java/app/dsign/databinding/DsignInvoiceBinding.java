/*
 * Holds typed references to the views of the invoice screen layout so callers can reach them
 * without repeated lookups. A caller either calls inflate, which builds the layout from
 * LayoutRes.fragment_dsign_invoice and then hands the new root to bind, or calls bind directly on
 * a root that already exists. bind resolves all nineteen child views by ID in a fixed order and
 * constructs the binding only once every one is found, so every field is non-null after
 * construction. If any lookup fails, no binding is produced and a NullPointerException names the
 * first missing ID.
 */
package app.dsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.welvotra.android.core.ui.loading.LoadingView;

import app.resources21.LayoutRes;
import app.resources21.ResourceIds;

public final class DsignInvoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view whose ID is ResourceIds.guide1, not an ID named guide, so renaming either
   * side means updating the lookup in bind as well.
   */
  @NonNull
  public final View guide;

  @NonNull
  public final Button invoiceBtn;

  @NonNull
  public final MaterialCardView invoiceDefinitionCard;

  @NonNull
  public final TextView invoiceDescTxt;

  @NonNull
  public final AppCompatImageView invoiceIconImg;

  @NonNull
  public final AppCompatImageView invoiceMoreArrow;

  @NonNull
  public final TextView invoiceMoreInfoTxt;

  @NonNull
  public final MaterialCardView invoicePriceCard;

  @NonNull
  public final TextView invoicePriceMarkTxt;

  @NonNull
  public final TextView invoicePriceTitleTxt;

  @NonNull
  public final TextView invoicePriceValueTxt;

  @NonNull
  public final MaterialCardView invoiceProsCard;

  @NonNull
  public final TextView invoiceProsDescTxt;

  @NonNull
  public final TextView invoiceProsTitleTxt;

  @NonNull
  public final TextView invoiceTitleTxt;

  /**
   * Bound under ResourceIds.invoiceToolbar, so the field name and the ID name differ.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final View noPreview;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Only stores the references it is given and checks none of them. bind checks that each view was
   * found before it calls this.
   */
  public DsignInvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull View guide,
      @NonNull Button invoiceBtn, @NonNull MaterialCardView invoiceDefinitionCard,
      @NonNull TextView invoiceDescTxt, @NonNull AppCompatImageView invoiceIconImg,
      @NonNull AppCompatImageView invoiceMoreArrow, @NonNull TextView invoiceMoreInfoTxt,
      @NonNull MaterialCardView invoicePriceCard, @NonNull TextView invoicePriceMarkTxt,
      @NonNull TextView invoicePriceTitleTxt, @NonNull TextView invoicePriceValueTxt,
      @NonNull MaterialCardView invoiceProsCard, @NonNull TextView invoiceProsDescTxt,
      @NonNull TextView invoiceProsTitleTxt, @NonNull TextView invoiceTitleTxt,
      @NonNull Toolbar toolbar, @NonNull LoadingView loadingView, @NonNull View noPreview,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.guide = guide;
    this.invoiceBtn = invoiceBtn;
    this.invoiceDefinitionCard = invoiceDefinitionCard;
    this.invoiceDescTxt = invoiceDescTxt;
    this.invoiceIconImg = invoiceIconImg;
    this.invoiceMoreArrow = invoiceMoreArrow;
    this.invoiceMoreInfoTxt = invoiceMoreInfoTxt;
    this.invoicePriceCard = invoicePriceCard;
    this.invoicePriceMarkTxt = invoicePriceMarkTxt;
    this.invoicePriceTitleTxt = invoicePriceTitleTxt;
    this.invoicePriceValueTxt = invoicePriceValueTxt;
    this.invoiceProsCard = invoiceProsCard;
    this.invoiceProsDescTxt = invoiceProsDescTxt;
    this.invoiceProsTitleTxt = invoiceProsTitleTxt;
    this.invoiceTitleTxt = invoiceTitleTxt;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.noPreview = noPreview;
    this.scrollview = scrollview;
  }

  /**
   * Returns the same ConstraintLayout the binding was built around, typed more narrowly than the
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false, since
   * the attach step calls parent.addView.
   */
  @NonNull
  public static DsignInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent to build the root's
    // layout params without adding it yet. The explicit addView below then attaches it, so the
    // root is never added twice.
    View root = inflater.inflate(LayoutRes.fragment_dsign_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown while the root
    // already sits in parent.
    return bind(root);
  }

  /**
   * Finds each required child under rootView and builds the binding, or throws when one is absent.
   */
  @NonNull
  public static DsignInvoiceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each search, so when a search fails
    // it still names the view that was not found by the time control reaches the throw.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the error path below.
    // Reaching the end of the block means every lookup succeeded.
    missingId: {
      id = ResourceIds.guide1;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = ResourceIds.invoiceBtn;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // another class under this ID throws ClassCastException here rather than being reported as
      // missing.
      Button invoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBtn == null) {
        break missingId;
      }

      id = ResourceIds.invoiceDefinitionCard;
      MaterialCardView invoiceDefinitionCard = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDefinitionCard == null) {
        break missingId;
      }

      id = ResourceIds.invoiceDescTxt;
      TextView invoiceDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDescTxt == null) {
        break missingId;
      }

      id = ResourceIds.invoiceIconImg;
      AppCompatImageView invoiceIconImg = ViewBindings.findChildViewById(rootView, id);
      if (invoiceIconImg == null) {
        break missingId;
      }

      id = ResourceIds.invoiceMoreArrow;
      AppCompatImageView invoiceMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (invoiceMoreArrow == null) {
        break missingId;
      }

      id = ResourceIds.invoiceMoreInfoTxt;
      TextView invoiceMoreInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (invoiceMoreInfoTxt == null) {
        break missingId;
      }

      id = ResourceIds.invoicePriceCard;
      MaterialCardView invoicePriceCard = ViewBindings.findChildViewById(rootView, id);
      if (invoicePriceCard == null) {
        break missingId;
      }

      id = ResourceIds.invoicePriceMarkTxt;
      TextView invoicePriceMarkTxt = ViewBindings.findChildViewById(rootView, id);
      if (invoicePriceMarkTxt == null) {
        break missingId;
      }

      id = ResourceIds.invoicePriceTitleTxt;
      TextView invoicePriceTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (invoicePriceTitleTxt == null) {
        break missingId;
      }

      id = ResourceIds.invoicePriceValueTxt;
      TextView invoicePriceValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (invoicePriceValueTxt == null) {
        break missingId;
      }

      id = ResourceIds.invoiceProsCard;
      MaterialCardView invoiceProsCard = ViewBindings.findChildViewById(rootView, id);
      if (invoiceProsCard == null) {
        break missingId;
      }

      id = ResourceIds.invoiceProsDescTxt;
      TextView invoiceProsDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (invoiceProsDescTxt == null) {
        break missingId;
      }

      id = ResourceIds.invoiceProsTitleTxt;
      TextView invoiceProsTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (invoiceProsTitleTxt == null) {
        break missingId;
      }

      id = ResourceIds.invoiceTitleTxt;
      TextView invoiceTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitleTxt == null) {
        break missingId;
      }

      id = ResourceIds.invoiceToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.noPreview;
      View noPreview = ViewBindings.findChildViewById(rootView, id);
      if (noPreview == null) {
        break missingId;
      }

      id = ResourceIds.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. The child lookups above do not
      // check this, so a different root type fails here only after all children were found.
      return new DsignInvoiceBinding((ConstraintLayout) rootView, guide, invoiceBtn,
          invoiceDefinitionCard, invoiceDescTxt, invoiceIconImg, invoiceMoreArrow,
          invoiceMoreInfoTxt, invoicePriceCard, invoicePriceMarkTxt, invoicePriceTitleTxt,
          invoicePriceValueTxt, invoiceProsCard, invoiceProsDescTxt, invoiceProsTitleTxt,
          invoiceTitleTxt, toolbar, loadingView, noPreview, scrollview);
    }
    // Turns the numeric ID into its resource name for the message. With several views missing,
    // only the first in lookup order is reported: if both invoiceBtn and scrollview are absent,
    // the message names invoiceBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
