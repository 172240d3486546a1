/*
 * A dialog fragment that cannot be cancelled and shows a title, a message, one or two buttons and
 * an optional check box. Companion.create puts the texts and any given colors into the arguments
 * Bundle and stores the check box text and action in fields. onViewCreated later reads these back
 * into the views. onAttach looks for an ActionListener among the host fragments and the activity.
 * Each button click first asks that listener through onAction. When no listener exists or it
 * returns false, the dialog dismisses itself, and the first button also runs the check box action
 * if the box is visible and checked.
 */
package ir.welvotra.android.core.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dorlerio.aspardproject.app.R;
import extensions.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnounceDialog extends DialogFragment {

    /**
     * Built through the DefaultConstructorMarker constructor with null, which only delegates to
     * the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Starts as the no-op action so that invokeCheckBoxActionIfChecked always has something to
     * call. create replaces it.
     */
    @NotNull
    public Function0<Unit> checkBoxAction = AnnounceDialog$NoOpCheckBoxAction.INSTANCE;

    /**
     * These view references are assigned in onViewCreated from the inflated layout and are unset
     * before then.
     */
    public TextView tvTitle;

    public TextView tvMessage;

    public Button btnAction1;

    public Button btnAction2;

    public CheckBox checkBox;

    /**
     * Kept as a field rather than in the arguments. When it is null or empty, the label and the
     * check box keep the visibility the layout gives them.
     */
    @Nullable
    public String checkBoxText;

    public TextView checkboxTextView;

    /**
     * Set by onAttach and cleared by onDetach. It is null when no host implements ActionListener,
     * and then both buttons simply dismiss the dialog.
     */
    public AnnounceDialog.ActionListener listener;

    public ConstraintLayout rootLayout;


    public static final class Companion {

        /**
         * Null colors are left out of the arguments, so that color is left as the layout sets it.
         */
        public final AnnounceDialog create(@NotNull String title,
                                           @NotNull String message,
                                           @NotNull String firstButtonText,
                                           @Nullable String secondButtonText,
                                           @Nullable String checkBoxText,
                                           @NotNull Function0<Unit> checkBoxAction,
                                           @ColorInt @Nullable Integer titleColor,
                                           @ColorInt @Nullable Integer messageColor,
                                           @ColorInt @Nullable Integer action1Color,
                                           @ColorInt @Nullable Integer action2Color
        ) {
            AnnounceDialog dialog = new AnnounceDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("action1", firstButtonText);
            // action2 is written even when null. onViewCreated then reads null for it and hides
            // the second button.
            args.putString("action2", secondButtonText);
            // onViewCreated checks containsKey for each color key, because getInt alone returns 0
            // for a missing key.
            if (titleColor != null) args.putInt("title_color", titleColor);
            if (messageColor != null) args.putInt("message_color", messageColor);
            if (action1Color != null) args.putInt("action1_color", action1Color);
            if (action2Color != null) args.putInt("action2_color", action2Color);
            dialog.setArguments(args);
            // The check box text and action go into instance fields, not into the arguments
            // Bundle.
            dialog.setCheckBoxText(checkBoxText);
            dialog.setCheckBoxAction(checkBoxAction);
            return dialog;
        }

        // Replaces every argument whose bit is set in mask with its default before calling create.
        public static AnnounceDialog createDefault(@NotNull AnnounceDialog.Companion companion, @NotNull String title, @NotNull String message, @NotNull String firstButtonText, @Nullable String secondButtonText, @Nullable String checkBoxText, @NotNull Function0 checkBoxAction, @ColorInt @Nullable Integer titleColor, @ColorInt @Nullable Integer messageColor, @ColorInt @Nullable Integer action1Color, @ColorInt Integer action2Color, int mask, Object marker) {
            // Bits 1, 2 and 4 are never tested, so the three required strings always pass through.
            // For example, mask 72 (8 + 64) nulls the second button text and the title color and
            // keeps everything else.
            String secondText = (mask & 8) != 0 ? (String)null : secondButtonText;
            String boxText = (mask & 16) != 0 ? (String)null : checkBoxText;
            // Bit 32 substitutes DefaultCheckBoxAction, which also does nothing, instead of the
            // field's NoOpCheckBoxAction.
            Function0 action = (mask & 32) != 0 ? AnnounceDialog$Companion$DefaultCheckBoxAction.INSTANCE : checkBoxAction;
            Integer titleValue = (mask & 64) != 0 ? (Integer)null : titleColor;
            Integer messageValue = (mask & 128) != 0 ? (Integer)null : messageColor;
            Integer action1Value = (mask & 256) != 0 ? (Integer)null : action1Color;
            return companion.create(title, message, firstButtonText, secondText, boxText, (Function0)action, titleValue, messageValue, action1Value, (mask & 512) != 0 ? (Integer)null : action2Color);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Used only by create, after the arguments are set.
     */
    private void setCheckBoxText(@Nullable String text) {
        this.checkBoxText = text;
    }

    private void setCheckBoxAction(Function0<Unit> action) {
        this.checkBoxAction = action;
    }

    // Runs the check box action only when the check box is shown and checked.
    public final void invokeCheckBoxActionIfChecked() {
        CheckBox checkBox = this.checkBox;

        // The check box is shown only when checkBoxText is non-empty. A hidden box means no check
        // box was offered, so the action is skipped even if the box is checked.
        boolean hidden = ViewUtils.isHidden(checkBox);
        if (!hidden) {
            if (checkBox.isChecked()) {
                checkBoxAction.invoke();
            }

        }
    }

    // Looks for the listener on the target fragment, the parent, the grandparent and then the activity.
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        AnnounceDialog.ActionListener found;
        // isInstance returns false for null, so a missing target, parent, grandparent or activity
        // moves the search on to the next candidate.
        if (AnnounceDialog.ActionListener.class.isInstance(getTargetFragment())) {
            found = (AnnounceDialog.ActionListener) this.getTargetFragment();
        } else if (AnnounceDialog.ActionListener.class.isInstance(this.getParentFragment())) {
            found = (AnnounceDialog.ActionListener) this.getParentFragment();
        } else {
            Fragment parent = getParentFragment();
            Fragment grandParent = parent == null ? null : parent.getParentFragment();
            if (AnnounceDialog.ActionListener.class.isInstance(grandParent)) {
                // The grandparent is looked up a second time for the cast. Both lookups reach the
                // same fragment.
                Fragment parent2 = getParentFragment();
                Fragment grandParent2 = parent2 == null ? null : parent2.getParentFragment();

                found = (ActionListener) grandParent2;
            } else if (AnnounceDialog.ActionListener.class.isInstance(getActivity())) {
                found = (AnnounceDialog.ActionListener) this.getActivity();
            } else {
                // With no listener, each button click skips onAction and dismisses the dialog.
                found = null;
            }
        }

        listener = found;
    }

    @Override
    public void onDetach() {
        // Cleared before detaching so the dialog keeps no reference to its former host.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the window has no title bar and the title
        // is shown by tvTitle instead.
        this.setStyle(1, R.style.DarkTheme_Dialog);
        // The back key and outside touches do not close the dialog. Only the button handlers call
        // dismissAllowingStateLoss.
        this.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        return inflater.inflate(R.layout.fragment_announce_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each lookup is cast to the type the layout is expected to hold. A different widget type
        // under one of these ids would throw ClassCastException here.
        View child = view.findViewById(R.id.tv_dialog_title);
        tvTitle = (TextView) child;

        child = view.findViewById(R.id.tv_dialog_message);
        tvMessage = (TextView) child;

        child = view.findViewById(R.id.btn_dialog_action_1);
        btnAction1 = (Button) child;

        child = view.findViewById(R.id.btn_dialog_action_2);
        btnAction2 = (Button) child;

        child = view.findViewById(R.id.dialog_checkbox);
        checkBox = (CheckBox) child;

        child = view.findViewById(R.id.checkbox_text);
        checkboxTextView = (TextView) child;

        child = view.findViewById(R.id.lyt_dialog);
        rootLayout = (ConstraintLayout) child;

        TextView label = checkboxTextView;

        // Tapping the separate label toggles the check box, so the label behaves like part of the
        // box.
        ViewUtils.setOnClick(label, new Function1() {
            public final void onClick(@NotNull TextView it) {
                CheckBox checkBox = AnnounceDialog.this.checkBox;

                checkBox.toggle();
            }

            @Override
            public Object invoke(Object o) {
                onClick((TextView) o);
                return Unit.INSTANCE;
            }

        });
        CharSequence textVal = (CharSequence) checkBoxText;
        // Null and an empty string both count as empty. For example, "" leaves the label and the
        // box as the layout sets them, while "Don't show again" shows both with that text.
        boolean isEmptyVal = textVal == null || textVal.length() == 0;
        if (!isEmptyVal) {
            TextView textView = checkboxTextView;

            ViewUtils.show(textView);
            textView.setText(checkBoxText);
            CheckBox box = checkBox;

            ViewUtils.show(box);
        }

        // Each block reads getArguments again and skips its views when no Bundle is present, as
        // with a dialog not built through create.
        Bundle titleArgs = getArguments();
        String value;
        if (titleArgs != null) {
            value = titleArgs.getString("title");
            if (value != null) {
                TextView titleView = tvTitle;

                titleView.setText(value);
            }
            // The color is applied only when the key exists, so a title without a color keeps the
            // layout's text color.
            if (titleArgs.containsKey("title_color")) tvTitle.setTextColor(titleArgs.getInt("title_color"));
        }

        Bundle messageArgs = getArguments();
        if (messageArgs != null) {
            value = messageArgs.getString("message");
            if (value != null) {
                TextView messageView = tvMessage;

                messageView.setText(value);
            }
            if (messageArgs.containsKey("message_color")) tvMessage.setTextColor(messageArgs.getInt("message_color"));
        }

        Bundle args = getArguments();
        if (args != null) {
            value = args.getString("action1");
            if (value != null) {
                btnAction1.setText(value);
            }
        }

        Bundle arg = getArguments();
        if (arg != null) {
            // Applied only when create wrote the key, which it does for non-null colors.
            int color = Integer.valueOf(arg.getInt("action1_color"));
            if (arg.containsKey("action1_color")) {
                btnAction1.setTextColor(color);
            }
        }

        Button btnAction1 = this.btnAction1;

        ViewUtils.setOnClick(btnAction1, new Function1() {
            public final void onClick(@NotNull Button it) {
                AnnounceDialog.ActionListener current = listener;
                // A listener that returns true has handled the click and keeps the dialog open,
                // and the check box action does not run. Otherwise the action runs first, while
                // checkBox can still be read, and then the dialog dismisses.
                if ((current == null || !current.onAction(AnnounceDialog.this, R.id.btn_dialog_action_1)) ? true : false) {
                    invokeCheckBoxActionIfChecked();
                    AnnounceDialog.this.dismissAllowingStateLoss();
                }

            }

            @Override
            public Object invoke(Object o) {
                onClick((Button) o);
                return Unit.INSTANCE;
            }

        });
        Bundle action2Args = getArguments();
        // A null action2, which create writes for a null secondButtonText, hides the second button
        // and skips its color and click handler.
        String text = action2Args == null ? null : action2Args.getString("action2");
        if (text != null) {
            btnAction2.setText(text);
            Bundle colorArgs = getArguments();
            if (colorArgs != null) {
                int color = ((Integer) colorArgs.getInt("action2_color")).intValue();
                if (colorArgs.containsKey("action2_color")) {
                    btnAction2.setTextColor(color);
                }
            }
            ViewUtils.setOnClick(btnAction2, new Function1() {
                public final void onClick(@NotNull Button it) {
                    AnnounceDialog.ActionListener current = listener;
                    // Unlike the first button, this button never runs the check box action, even
                    // when the box is checked.
                    if ((current == null || !current.onAction(AnnounceDialog.this, R.id.btn_dialog_action_2)) ? true : false)
                        AnnounceDialog.this.dismissAllowingStateLoss();
                }

                @Override
                public Object invoke(Object o) {
                    onClick((Button) o);
                    return Unit.INSTANCE;
                }

            });
        } else {
            // With only one button text given, the dialog shows just the first button.
            ViewUtils.hide(btnAction2);
        }
    }

    public interface ActionListener {
        // Returning true keeps the dialog from being dismissed.
        boolean onAction(@NotNull AnnounceDialog dialog, @IdRes int itemId);
    }
}
