package posbill;

import com.cyvirel.app.mvp.bill.MobileBillView;

/**
 * The POS mobile bill payment screen as its presenter sees it: the mobile bill screen.
 */
public interface PosMobileBillPaymentView extends MobileBillView {
}
