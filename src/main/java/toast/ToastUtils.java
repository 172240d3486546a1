package toast;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the older screens. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
