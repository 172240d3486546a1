/*
 * Binds a ConstraintLayout root to nine child views it must contain: a confirm button, a contacts
 * button, a mobile input, three RecyclerViews, a switch and two text views. bind looks each one up
 * by its ViewIds id in a fixed order and stops at the first one missing, throwing an exception
 * that names that id. Only when every lookup succeeds does it cast the root and call the
 * constructor. The result exposes the views as public final fields, and getRoot returns the root
 * itself.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources9.ViewIds;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText;

public final class ContactsBinding implements ViewBinding {

    /**
     * The same object that was passed to bind, held with its ConstraintLayout type; getRoot
     * returns it as is.
     */
    public final ConstraintLayout rootView;

    public final APStickyBottomButton confirmButton;

    public final AppCompatButton contactsButton;

    public final NewAppCardEditText mobileInput;

    public final RecyclerView mobileNumberList;

    public final RecyclerView recentPurchaseList;

    public final RecyclerView simOperatorList;

    public final SwitchCompat tarabordSwitch;

    public final AppCompatTextView enterMobileText;

    public final AppCompatTextView recentPurchaseText;

    /**
     * Stores each argument as given with no null checks, so the fields are non-null only when the
     * binding is built through bind, which checks every view first.
     */
    public ContactsBinding(ConstraintLayout rootView,
                           APStickyBottomButton confirmButton,
                           AppCompatButton contactsButton,
                           NewAppCardEditText mobileInput,
                           RecyclerView mobileNumberList,
                           RecyclerView recentPurchaseList,
                           RecyclerView simOperatorList,
                           SwitchCompat tarabordSwitch,
                           AppCompatTextView enterMobileText,
                           AppCompatTextView recentPurchaseText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.contactsButton = contactsButton;
        this.mobileInput = mobileInput;
        this.mobileNumberList = mobileNumberList;
        this.recentPurchaseList = recentPurchaseList;
        this.simOperatorList = simOperatorList;
        this.tarabordSwitch = tarabordSwitch;
        this.enterMobileText = enterMobileText;
        this.recentPurchaseText = recentPurchaseText;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * findChildViewById searches the descendants of view, not view itself. Its generic result is
     * cast at each assignment, so a view found under an id but of another class throws
     * ClassCastException there.
     */
    public static ContactsBinding bind(View view) {
        // id is overwritten just before each lookup, so after a miss it still holds the id that
        // failed and the exception can name it.
        int id = ViewIds.btn_confirm;
        APStickyBottomButton confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = ViewIds.btn_contacts;
            AppCompatButton contactsButton = ViewBindings.findChildViewById(view, id);
            // Each check gates the next lookup; for example, if btn_contacts is absent, et_mobile
            // and the rest are never searched and id stays ViewIds.btn_contacts.
            if (contactsButton != null) {
                id = ViewIds.et_mobile;
                NewAppCardEditText mobileInput = ViewBindings.findChildViewById(view, id);
                if (mobileInput != null) {
                    id = ViewIds.rv_mobile_number_list;
                    RecyclerView mobileNumberList = ViewBindings.findChildViewById(view, id);
                    if (mobileNumberList != null) {
                        id = ViewIds.rv_recent_purchase;
                        RecyclerView recentPurchaseList = ViewBindings.findChildViewById(view, id);
                        if (recentPurchaseList != null) {
                            id = ViewIds.rv_sim_operator;
                            RecyclerView simOperatorList = ViewBindings.findChildViewById(view, id);
                            if (simOperatorList != null) {
                                id = ViewIds.sc_tarabord;
                                SwitchCompat tarabordSwitch = ViewBindings.findChildViewById(view, id);
                                if (tarabordSwitch != null) {
                                    id = ViewIds.tv_enter_mobile;
                                    AppCompatTextView enterMobileText = ViewBindings.findChildViewById(view, id);
                                    if (enterMobileText != null) {
                                        id = ViewIds.tv_recent_purchase;
                                        AppCompatTextView recentPurchaseText = ViewBindings.findChildViewById(view, id);
                                        if (recentPurchaseText != null) {
                                            // The root is cast only here, after all nine lookups,
                                            // so a missing child is reported before a wrong root
                                            // class would be.
                                            return new ContactsBinding((ConstraintLayout) view, confirmButton, contactsButton, mobileInput, mobileNumberList, recentPurchaseList, simOperatorList, tarabordSwitch, enterMobileText, recentPurchaseText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
