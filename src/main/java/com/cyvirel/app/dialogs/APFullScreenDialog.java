/*
 * Base for frameless full-screen dialog fragments. onCreate sets the style and takes a
 * ServiceFactory from the app component. onCreateView inflates the subclass layout, and
 * onViewCreated passes the view to setupViews. Subclasses can call initToolbar there to set up the
 * shared toolbar with their title, a hidden help icon and handlers for up and back.
 */
package com.cyvirel.app.dialogs;

import app.ui.extensions.ThemeUtils;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.app.App;
import com.dorlerio.aspardproject.app.R;

import app.api.ServiceFactory;
import app.core.main.dialog.BackClickListener;
import app.core.main.dialog.UpClickListener;
import app.di.AppComponent;

/**
 * base full screen dialog
 */
public abstract class APFullScreenDialog extends DialogFragment {

    /**
     * Null until onCreate has run.
     */
    public ServiceFactory component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.NewAppTheme_DialogActivity);
        component = ((AppComponent) App.getComponent()).getServiceFactory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews(view);
    }

    abstract public void setupViews(View view);

    abstract public String getTitleText();

    abstract public int getLayoutId();

    public Toolbar initToolbar(View view) {
        // The layout must contain toolbar_default with img_help, txt_title, img_up and img_back
        // inside it. A missing id ends in a NullPointerException.
        Toolbar toolbarDefault = (Toolbar) view.findViewById(R.id.toolbar_default);
        toolbarDefault.findViewById(R.id.img_help).setVisibility(View.GONE);

        TextView tvTitle = (TextView) toolbarDefault.findViewById(R.id.txt_title);
        // Adds 16dp, converted to pixels for this screen, to the title's right padding and keeps
        // the other three sides unchanged.
        tvTitle.setPadding(tvTitle.getPaddingLeft(), tvTitle.getPaddingTop(), tvTitle.getPaddingRight() +
                ThemeUtils.dpToPx(getActivity(), 16.0F), tvTitle.getPaddingBottom());
        tvTitle.setText(getTitleText());

        toolbarDefault.findViewById(R.id.img_up).setOnClickListener(new UpClickListener(
                APFullScreenDialog.this));

        toolbarDefault.findViewById(R.id.img_back).setOnClickListener(new BackClickListener(
                APFullScreenDialog.this));

        return toolbarDefault;
    }
}
