/*
 * Shows a frameless dialog filling its window with a progress bar, or a caller-supplied icon in
 * its place, plus an optional message in an optional typeface. Callers set the public fields
 * before showing it, because onCreateView reads them only once when it builds the view. onStart
 * then stretches the window, and onDismiss passes the dismissal on to the optional listener.
 */
package asg.mojtaba.progressdialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

public class ProgressDialog extends DialogFragment {

    public DialogInterface.OnDismissListener dismissListener;
    public String message;
    public Drawable icon;
    public Typeface typeface;
    private TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog frame but keeps the fragment's current theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, getTheme());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_progress, container, false);

        ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.prg_default);
        ImageView imageView = (ImageView) root.findViewById(R.id.img_progress);
        messageView = (TextView) root.findViewById(R.id.txt_message);

        // The icon and the spinner never show together: with an icon the progress bar is set GONE,
        // and without one the spinner stays.
        if (icon != null) {
            imageView.setImageDrawable(icon);
            progressBar.setVisibility(View.GONE);
        }

        if (message != null)
            messageView.setText(message);

        if (typeface != null)
            messageView.setTypeface(typeface);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // getDialog() is null when the fragment is not showing as a dialog, and then there is no
        // window to resize.
        if (getDialog() == null || getDialog().getWindow() == null)
            return;

        Window window = getDialog().getWindow();

        // Copying the current attributes first keeps everything except the size, which is then set
        // to fill the parent both ways.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
    }
}
