package base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cyvirel.app.activities.APBaseActivity;

/**
 * Plain screen of the older service pages (no presenter): the screen builds its page in
 * onCreateContent and sets up its toolbar with initToolbar (help icon shown; showHelp answers it).
 */
public abstract class BaseActivity extends APBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public Toolbar initToolbar(int toolbarRes) {
        return setupToolbar(toolbarRes);
    }

    @Override
    public void finish() {
        onFinish();
        super.finish();
    }

    /** Called as the page finishes; a page resets what it set (such as the payment's source type). */
    public void onFinish() {
    }
}
