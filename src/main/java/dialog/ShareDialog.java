package dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.dorlerio.aspardproject.app.R;

import java.util.concurrent.Executor;

/**
 * Shows a link (e.g. the privacy policy) with two actions: open it in the browser or share it with
 * another app. The builder also takes the caller's background executor, which this plain dialog
 * needs for nothing.
 */
public class ShareDialog {
    public final Context context;
    public final String url;
    public final Executor executor;
    public AlertDialog dialog;

    public ShareDialog(Context context, String url, Executor executor) {
        this.context = context;
        this.url = url;
        this.executor = executor;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setMessage(url)
                .setPositiveButton(R.string.share_dialog_open, (d, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNeutralButton(R.string.share_dialog_share, (d, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, url);
                    context.startActivity(Intent.createChooser(send, null));
                })
                .create();
        dialog.show();
    }

    public static class ShareDialogBuilder {
        public final Context context;
        public String url;
        public Executor executor;

        public ShareDialogBuilder(Context context) {
            this.context = context;
        }

        public ShareDialogBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareDialogBuilder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(context, url, executor);
        }
    }
}
