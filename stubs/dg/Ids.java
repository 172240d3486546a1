/*
 * Stand-in for the liveness SDK's view ids (its R; ir/raldero's SDK internals are not in the tree
 * and not served): the app's ids of the same names.
 */
package dg;

import com.dorlerio.aspardproject.app.R;

public final class Ids {
    private Ids() {
    }

    public static final int surfaceView = R.id.surfaceView;
    public static final int imgShadowTop = R.id.imgShadowTop;
    public static final int imgShadowBottom = R.id.imgShadowBottom;
    public static final int captureButton = R.id.captureButton;
    public static final int imgBgWord = R.id.imgBgWord;
    public static final int txtTitle = R.id.txtTitle;
    public static final int txtTimer = R.id.txtTimer;
    public static final int txtWord = R.id.txtWord;
    public static final int txtPreRecordCounter = R.id.txtPreRecordCounter;
    public static final int tutorialPopup = R.id.tutorialPopup;
    public static final int btnOk = R.id.btnOk;
    public static final int txtMessage = R.id.txtMessage;
    public static final int cameraView = R.id.cameraView;
    public static final int btnCapture = R.id.btnCapture;
    public static final int rootLayout = R.id.rootLayout;
    public static final int bottomFillView = R.id.bottomFillView;
    public static final int topFillView = R.id.topFillView;
    public static final int imgSignature = R.id.imgSignature;
}
