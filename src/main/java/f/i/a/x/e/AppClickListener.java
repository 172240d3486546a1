package f.i.a.x.e;

import android.view.View;

/**
 * Click listener whose subclasses handle the click in onViewClicked.
 */
public abstract class AppClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    public abstract void onViewClicked(View view);
}
