package app.ui.inquiry;

import ir.welvotra.android.albedor.ui.inquiry.InquiryFragment;

/*
 * Injector for the digital-signature inquiry page (InquiryFragment).
 */
public interface InquiryComponent {
    /**
     * Takes the page whose members the implementing component assigns.
     */
    void injectInquiryFragment(InquiryFragment fragment);
}
