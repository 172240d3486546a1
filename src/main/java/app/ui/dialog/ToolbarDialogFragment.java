/*
 * Abstract dialog base that inflates the subclass layout from getLayoutResId in onCreateView and
 * then hands the root view to initViews in onViewCreated. onCreate sets a frameless style and
 * theme before either step runs. setupToolbar is a helper that subclasses can call to inflate a
 * toolbar stub, title it with getTitle and make its back icon close the dialog.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.resources3.ResourceIds;
import app.resources3.ThemeStyles;

import app.util2.DimenUtils;

import reflection.ClassResolver;

import ui.click.DebouncedClickListener;

public abstract class ToolbarDialogFragment extends HiltDialogFragment {
    public ClassResolver presenter;

    public abstract int getLayoutResId();

    public abstract void initViews(@NonNull View view);

    public Toolbar setupToolbar(@NonNull View contentView) {
        // The layout must contain this stub, or inflate throws. A ViewStub removes itself once
        // inflated, so a second call to setupToolbar also fails here.
        ViewStub toolbarStub = contentView.findViewById(ResourceIds.toolbar_stub);
        toolbarStub.inflate();

        Toolbar toolbar = contentView.findViewById(ResourceIds.toolbar_default);
        toolbar.findViewById(ResourceIds.img_help).setVisibility(View.GONE);
        TextView txtTitle = toolbar.findViewById(ResourceIds.txt_title);
        // Widens only the right padding by DimenUtils.dpToPx(16) and leaves the other three sides
        // unchanged.
        txtTitle.setPadding(txtTitle.getPaddingLeft(), txtTitle.getPaddingTop(),
            txtTitle.getPaddingRight() + DimenUtils.dpToPx(16), txtTitle.getPaddingBottom());
        txtTitle.setText(getTitle());
        toolbar.findViewById(ResourceIds.img_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // dismissAllowingStateLoss still closes the dialog after the host has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        return toolbar;
    }

    @NonNull
    public abstract String getTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, ThemeStyles.NewAppTheme_DialogActivity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
    }
}
