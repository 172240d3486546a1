package voipres;

import com.dorlerio.aspardproject.app.R;

/**
 * Attributes of the voice call screen's feature buttons, by the names of the app's generated R.
 */
public final class StyleableIds {
    public static final int[] VoipCallFeatureButton = R.styleable.VoipCallFeatureButton;
    public static final int VoipCallFeatureButton_android_src = R.styleable.VoipCallFeatureButton_android_src;
    public static final int VoipCallFeatureButton_feature = R.styleable.VoipCallFeatureButton_feature;

    private StyleableIds() {
    }
}
