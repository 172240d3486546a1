/*
 * Stand-in for the liveness SDK's id resource ids (its R; ir/raldero's SDK internals are not in the
 * tree and not served): the app's resources of the same names.
 */
package resources;

import com.dorlerio.aspardproject.app.R;

public final class id {
    private id() {
    }

    public static final int cameraView = R.id.cameraView;
    public static final int btnCapture = R.id.btnCapture;
    public static final int txtTimer = R.id.txtTimer;
    public static final int rootLayout = R.id.rootLayout;
    public static final int bottomFillView = R.id.bottomFillView;
    public static final int shadow = R.id.shadow;
    public static final int layoutActionbar = R.id.layoutActionbar;
    public static final int imgActionbarBackButton = R.id.imgActionbarBackButton;
    public static final int txtTitle = R.id.txtTitle;
    public static final int btnOk = R.id.btnOk;
    public static final int imgSample = R.id.imgSample;
    public static final int imgConnection = R.id.imgConnection;
    public static final int txtMessage = R.id.txtMessage;
    public static final int btnAction = R.id.btnAction;
    public static final int loadingPopupCard = R.id.loadingPopupCard;
}
