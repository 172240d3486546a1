/*
 * Exposes the required widgets of an inflated QR scanner layout as typed public fields. bind_
 * looks up five children beneath the root in a fixed order and throws a NullPointerException with
 * the resource name of the first missing ID. Once all are found, it casts the root to
 * ConstraintLayout and passes everything to the constructor, which only stores the references for
 * callers and for getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;
import ir.welvotra.android.core.util.scanner.views.ScannerView;

public final class ScannerBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the first absent ID in this order is reported. Reassigning viewId before each lookup
     * keeps the message matched to that ID.
     */
    @NonNull
    public static ScannerBinding bind_(@NonNull View view) {
        int viewId = ViewIds.cl_qr_body;
        ConstraintLayout clQrBody = ViewBindings.findChildViewById(view, viewId);
        if (clQrBody == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.cv_scanner;
        // The result type is taken from the variable, so a widget that is not a CardView under
        // cv_scanner throws ClassCastException at this assignment.
        CardView cvScanner = ViewBindings.findChildViewById(view, viewId);
        if (cvScanner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, viewId);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The ScannerView reference is kept as given; the binding does not start or stop it.
        viewId = ViewIds.scanner_view;
        ScannerView scannerView = ViewBindings.findChildViewById(view, viewId);
        if (scannerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.tv_qr_title;
        AppCompatTextView tvQrTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvQrTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root cast follows all five lookups, so a missing child is reported before a root of
        // the wrong class.
        return new ScannerBinding(
                (ConstraintLayout) view,
                clQrBody,
                cvScanner,
                loadingView,
                scannerView,
                tvQrTitle
        );
    }
    /**
     * The view passed to bind_; getRoot returns it unchanged.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clQrBody;

    @NonNull
    public final CardView cvScanner;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ScannerView scannerView;

    @NonNull
    public final AppCompatTextView tvQrTitle;

    /**
     * Copies references without validation; NonNull does not reject null at run time.
     */
    public ScannerBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ConstraintLayout clQrBody,
                           @NonNull CardView cvScanner,
                           @NonNull LoadingView loadingView,
                           @NonNull ScannerView scannerView,
                           @NonNull AppCompatTextView tvQrTitle) {
        this.rootView = rootView;
        this.clQrBody = clQrBody;
        this.cvScanner = cvScanner;
        this.loadingView = loadingView;
        this.scannerView = scannerView;
        this.tvQrTitle = tvQrTitle;
    }
}
