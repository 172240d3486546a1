package app.barcode;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast.makeText needs a thread with a Looper, normally the main one; elsewhere it throws.
 */
public abstract class ToastUtils {

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A failure notice (long toast); nothing is shown without a context. */
    public static void showErrorToast(Context context, String message) {
        if (context != null) {
            showLongToast(context, message);
        }
    }

    /** A confirmation notice (short toast); nothing is shown without a context. */
    public static void showSuccessToast(Context context, String message) {
        if (context != null) {
            showShortToast(context, message);
        }
    }
}
