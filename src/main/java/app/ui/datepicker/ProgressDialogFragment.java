/*
 * A full-screen, non-cancelable progress dialog with a percentage label and a cancel button.
 * progress, message and cancelListener are kept in fields, so values set before the view exists
 * take effect when bindViews runs from onCreateView; after that, the setters update the views
 * directly. The instance is retained across configuration changes, and onStart stretches the
 * dialog window to fill the screen.
 */
package app.ui.datepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.ThemeStyles;
import ui.click.DebouncedClickListener;
import app.logging.AppLogger;

import java.util.Locale;

public class ProgressDialogFragment extends DialogFragment {


    public ProgressBar progressBar;
    public TextView progressText;
    public Button cancelButton;
    public View.OnClickListener cancelListener;
    public int progress;
    public String message;

    public ProgressDialogFragment() {
        super();
        // Back presses and outside taps do not cancel, so closing goes through the cancel button
        // or dismiss().
        setCancelable(false);
    }

    public final void bindViews(View root) {
        progressBar = root.findViewById(ResourceIds.progress_upload);
        progressText = root.findViewById(ResourceIds.txt_progress);
        cancelButton = root.findViewById(ResourceIds.btn_cancel);

        progressBar.setProgress(progress);
        progressText.setText(message);

        // Without a cancel listener the button dismisses; with one, the listener runs instead and
        // dismissing is left to it.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelListener == null) {
                    dismiss();
                } else {
                    cancelListener.onClick(v);
                }
            }
        });
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        try {
            // Stored first, so that if the button is not bound yet and the next line throws,
            // bindViews still routes clicks to this listener.
            this.cancelListener = cancelListener;

            // Once the views are bound, this replaces the click handler set in bindViews.
            cancelButton.setOnClickListener(DebouncedClickListener.wrap(this.cancelListener));
        } catch (Exception ignored) {
        }
    }

    public void setProgress(int progress) {
        try {
            // Locale.US keeps ASCII digits. For example, 42 gives "42%". Before bindViews runs,
            // the bar receives the stored value there.
            this.progress = progress;
            // Overwrites the message text that bindViews put in the label.
            progressText.setText(String.format(Locale.US, "%d%%", progress));
            progressBar.setProgress(progress);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the stored progress, message and listener survive a configuration change.
        setRetainInstance(true);
        setStyle(STYLE_NO_FRAME, ThemeStyles.ProgressDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_upload_progress, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // Skipped when there is no dialog or window, leaving the size unchanged.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Copies the current attributes first, so only width and height change.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }
}
