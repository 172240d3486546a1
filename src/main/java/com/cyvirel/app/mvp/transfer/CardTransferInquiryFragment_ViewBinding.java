/*
 * Connects CardTransferInquiryFragment to its layout: the constructor finds each required view by
 * id, checks its type and assigns it to the fragment's field. It also attaches a debouncing click
 * listener to the inquiry button that calls onInquiryClicked. unbind reverses all of this and may
 * run only once.
 */
package com.cyvirel.app.mvp.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelDestinationCard;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

public class CardTransferInquiryFragment_ViewBinding implements Unbinder {
	/**
	 * Holds the fragment until unbind; null marks the bindings as already cleared.
	 */
	public CardTransferInquiryFragment target;

	/**
	 * Kept apart from target.mInquiry so unbind can still remove the click listener after the
	 * field is nulled.
	 */
	public View inquiryButton;

	public CardTransferInquiryFragment_ViewBinding(final CardTransferInquiryFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup throws when the id is missing or the view has another type; the quoted text
		// names the field in that error.
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
		target.etSourceCard = Utils.findRequiredViewAsType(source, R.id.et_source_card, "field 'etSourceCard'", ApLabelAutoComplete.class);
		target.etDestinationCard = Utils.findRequiredViewAsType(source, R.id.et_destination_card, "field 'etDestinationCard'", ApLabelDestinationCard.class);
		target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", ApLabelPriceEditText.class);
		target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", ApLabelEditText.class);
		target.ivSourceCardList = Utils.findRequiredViewAsType(source, R.id.iv_source_card_list_card_transfer_activity, "field 'ivSourceCardList'", ImageView.class);
		target.tvSourceCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_source_card_desc_card_transfer_activity, "field 'tvSourceCardDesc'", TextView.class);
		target.lytSourceCardList = Utils.findRequiredView(source, R.id.lyt_source_card_list_card_transfer_activity, "field 'lytSourceCardList'");
		// One lookup serves both the mInquiry field and the click listener.
		view = Utils.findRequiredView(source, R.id.bt_inquiry, "field 'mInquiry' and method 'onInquiryClicked'");
		target.mInquiry = Utils.castView(view, R.id.bt_inquiry, "field 'mInquiry'", AppCompatButton.class);
		inquiryButton = view;
		// Taps that come too quickly after an earlier one are dropped, so a double tap starts only
		// one inquiry.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onInquiryClicked();
			}
		});
	}

	@Override
	public void unbind() {
		CardTransferInquiryFragment target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDescription = null;
		target.etSourceCard = null;
		target.etDestinationCard = null;
		target.etAmount = null;
		target.etDescription = null;
		target.ivSourceCardList = null;
		target.tvSourceCardDesc = null;
		target.lytSourceCardList = null;
		target.mInquiry = null;

		inquiryButton.setOnClickListener(null);
		inquiryButton = null;
	}
}
