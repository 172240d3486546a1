package core.app.main.util;

import android.content.Context;
import android.widget.Toast;

/** The older pages' toast: one short toast a page keeps and fills with each message it shows. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeToast(Context context) {
        return Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }
}
