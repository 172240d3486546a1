/*
 * Gives typed access to a ConstraintLayout-rooted layout with twelve children: a button, an image,
 * a plain View, a toolbar and eight text views. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind resolves each id in a
 * fixed order and stops at the first one not found, so an instance is built only when all twelve
 * were found. Otherwise bind throws a NullPointerException naming the missing resource. Every
 * field is a final public reference set once by the constructor.
 */
package app.dsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources21.LayoutRes;
import app.resources21.ResourceIds;

public final class FragmentDsignAlreadyPayedBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button alreadyPayedBtn;

    public final AppCompatImageView alreadyPayedIcon;

    /**
     * Typed as plain View, so bind applies no subclass cast when it looks this one up.
     */
    public final View alreadyPayedLine;

    public final Toolbar alreadyPayedToolbar;

    /**
     * alreadyPayedTxt1 through alreadyPayedTxt8 are looked up in numeric order in bind, each from
     * the ResourceIds entry of the same name.
     */
    public final TextView alreadyPayedTxt1;

    public final TextView alreadyPayedTxt2;

    public final TextView alreadyPayedTxt3;

    public final TextView alreadyPayedTxt4;

    public final TextView alreadyPayedTxt5;

    public final TextView alreadyPayedTxt6;

    public final TextView alreadyPayedTxt7;

    public final TextView alreadyPayedTxt8;

    /**
     * Stores the references as given, with no null checks; only bind guarantees that every
     * argument is non-null, so direct callers must supply real views themselves.
     */
    public FragmentDsignAlreadyPayedBinding(ConstraintLayout root, Button alreadyPayedBtn,
            AppCompatImageView alreadyPayedIcon, View alreadyPayedLine,
            Toolbar alreadyPayedToolbar, TextView alreadyPayedTxt1, TextView alreadyPayedTxt2,
            TextView alreadyPayedTxt3, TextView alreadyPayedTxt4, TextView alreadyPayedTxt5,
            TextView alreadyPayedTxt6, TextView alreadyPayedTxt7, TextView alreadyPayedTxt8) {
        this.root = root;
        this.alreadyPayedBtn = alreadyPayedBtn;
        this.alreadyPayedIcon = alreadyPayedIcon;
        this.alreadyPayedLine = alreadyPayedLine;
        this.alreadyPayedToolbar = alreadyPayedToolbar;
        this.alreadyPayedTxt1 = alreadyPayedTxt1;
        this.alreadyPayedTxt2 = alreadyPayedTxt2;
        this.alreadyPayedTxt3 = alreadyPayedTxt3;
        this.alreadyPayedTxt4 = alreadyPayedTxt4;
        this.alreadyPayedTxt5 = alreadyPayedTxt5;
        this.alreadyPayedTxt6 = alreadyPayedTxt6;
        this.alreadyPayedTxt7 = alreadyPayedTxt7;
        this.alreadyPayedTxt8 = alreadyPayedTxt8;
    }

    public static FragmentDsignAlreadyPayedBinding bind(View view) {
        // id always holds the id of the lookup in progress, so when a lookup fails, the code after
        // the nested checks reports exactly that id.
        int id = ResourceIds.alreadyPayedBtn;
        // Each cast in this chain assumes the found view has the declared class; a layout giving
        // one of these ids to another type throws ClassCastException rather than the
        // NullPointerException below.
        Button v = (Button) ViewBindings.findChildViewById(view, id);
        if (v != null) {
            id = ResourceIds.alreadyPayedIcon;
            AppCompatImageView v1 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (v1 != null) {
                id = ResourceIds.alreadyPayedLine;
                View v2 = ViewBindings.findChildViewById(view, id);
                if (v2 != null) {
                    id = ResourceIds.alreadyPayedToolbar;
                    Toolbar v3 = (Toolbar) ViewBindings.findChildViewById(view, id);
                    if (v3 != null) {
                        id = ResourceIds.alreadyPayedTxt1;
                        TextView v4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (v4 != null) {
                            id = ResourceIds.alreadyPayedTxt2;
                            TextView v5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (v5 != null) {
                                id = ResourceIds.alreadyPayedTxt3;
                                TextView v6 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (v6 != null) {
                                    id = ResourceIds.alreadyPayedTxt4;
                                    TextView v7 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (v7 != null) {
                                        id = ResourceIds.alreadyPayedTxt5;
                                        TextView v8 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (v8 != null) {
                                            id = ResourceIds.alreadyPayedTxt6;
                                            TextView v9 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (v9 != null) {
                                                id = ResourceIds.alreadyPayedTxt7;
                                                TextView v10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (v10 != null) {
                                                    id = ResourceIds.alreadyPayedTxt8;
                                                    TextView v11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (v11 != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the root cast requires the view passed in to be a
                                                        // ConstraintLayout.
                                                        return new FragmentDsignAlreadyPayedBinding((ConstraintLayout) view, v, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if the toolbar is missing, id
        // still equals ResourceIds.alreadyPayedToolbar, the message names that resource, and the
        // eight text view ids are never checked.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    public static FragmentDsignAlreadyPayedBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, is returned and bound;
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.fragment_dsign_already_payed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // After bind, this is the same object that bind received as its view argument.
        return root;
    }
}
