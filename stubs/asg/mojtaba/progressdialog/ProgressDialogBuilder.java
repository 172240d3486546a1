package asg.mojtaba.progressdialog;

import android.graphics.Typeface;

/**
 * Stand-in for the progress-dialog library's builder (asg.mojtaba.progressdialog, not served):
 * only the fields its caller fills before copying them onto a {@link ProgressDialog}.
 */
public class ProgressDialogBuilder {
    public Typeface style;
    public String message;
}
