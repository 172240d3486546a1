package base;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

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

    /**
     * A menu item's title with its icon before the text: the leading "*" is a placeholder the
     * icon is drawn over, the spaces set the gap before the title.
     */
    public CharSequence createMenuTitle(String title, int icon) {
        SpannableStringBuilder span = new SpannableStringBuilder("*    " + title);
        span.setSpan(new ImageSpan(this, icon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
