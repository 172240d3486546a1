package base;

import androidx.appcompat.widget.Toolbar;

import com.dorlerio.aspardproject.app.R;

/**
 * Plain screen of the older settings pages: the page's default toolbar, a loading cover over the
 * page, and whether the page is gone (replies that arrive after that are dropped).
 */
public abstract class AppBaseActivity extends BaseActivity {

    public Toolbar setupToolbar() {
        return setupToolbar(R.id.toolbar_default);
    }

    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        if (getRootLayout() != null) {
            getRootLayout().hideLoading();
        }
    }

    public boolean isActivityDestroyed() {
        return isDestroyed() || isFinishing();
    }
}
