package click;

import android.view.View;

/**
 * Click listener of the older merchant pages: a tap goes to onClicked.
 */
public abstract class OnClickCallback implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onClicked(v);
    }

    public abstract void onClicked(View v);
}
