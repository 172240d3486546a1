package shared.core.app.ui.listener;

import android.view.View;

/**
 * A button's click handler.
 */
public interface ButtonClickHandler extends View.OnClickListener {
}
