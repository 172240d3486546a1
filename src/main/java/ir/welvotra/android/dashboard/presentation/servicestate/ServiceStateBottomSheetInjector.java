package ir.welvotra.android.dashboard.presentation.servicestate;

/**
 * The object returned by ServiceStateBottomSheetBase.generatedComponent() must implement this, or
 * injectBottomSheet fails its cast.
 */
public interface ServiceStateBottomSheetInjector {
    void injectServiceStateBottomSheet(ServiceStateBottomSheet serviceStateBottomSheet);
}
