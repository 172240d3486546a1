/*
 * Fragment shown after OTP data has been wiped, which only offers a way back out. Going back
 * reports the DELETED status to the calling activity and closes it. The back button and the
 * start-again button both trigger the activity's back handling.
 */
package ir.welvotra.android.core.otp.credential.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import ir.welvotra.android.core.otp.models.OtpStatus;

import com.dorlerio.aspardproject.app.R;
import extensions.ViewUtils;
import ir.welvotra.android.core.otp.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WipeDataMessageFragment extends BaseFragment {

    public WipeDataMessageFragment() {
        super(R.layout.opt_fragment_data_wiped_message);
    }

    @Override
    public void handleBack() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            // The caller reads the outcome under the key result_key_status, using the value of
            // OtpStatus.DELETED.
            intent.putExtra("result_key_status", OtpStatus.DELETED.getValue());
            // The result code is 1 rather than RESULT_OK (-1), so callers must check for this
            // specific code.
            activity.setResult(1, intent);
            // Both calls are skipped when the fragment is detached and getActivity returns null.
            activity.finish();
        }
    }

    /**
     * Sets the screen title and makes the back button trigger activity back handling, and it needs
     * the inflated view containing tv_title and ib_back.
     */
    public final void setupViews(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.opt_ap_one_time_password);
        final class BackClickAction extends Lambda implements Function1 {
            public final void onBackClick(ImageButton it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ComponentActivity activity = WipeDataMessageFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public Object invoke(Object obj) {
                onBackClick((ImageButton) obj);
                return Unit.INSTANCE;
            }

            public BackClickAction() {
                super(1);
            }
        }
        ViewUtils.setOnClick(view.findViewById(R.id.ib_back), new BackClickAction());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The superclass runs first so that BaseFragment setup happens before these views are
        // wired.
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        // Behaves the same as the back button: starting again simply leaves this screen through
        // back handling.
        final class StartAgainClickAction extends Lambda implements Function1 {
            public final void onStartAgainClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ComponentActivity activity = WipeDataMessageFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public Object invoke(Object obj) {
                onStartAgainClick((View) obj);
                return Unit.INSTANCE;
            }

            public StartAgainClickAction() {
                super(1);
            }
        }
        ViewUtils.setOnClick(view.findViewById(R.id.btn_start_again), new StartAgainClickAction());
    }
}
