package modules.app.android.features.flight.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An airline logo: the image scaled to fit inside the view. */
public class LogoImageView extends AppCompatImageView {
    public LogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
