package common.app.core.feature.adsl;

import app.core.main.mvp.BasePresenter;
import ir.welvotra.android.core.message.domain.model.SourceType;

/**
 * What the ADSL purchase page asks of its presenter: its providers, a provider chosen on the
 * wheel and the inquiry of the typed payment id.
 */
public abstract class PurchaseADSLPresenter extends BasePresenter<PurchaseADSLView> {
    public abstract void onViewInitialized();

    public abstract void loadProviders();

    public abstract void onProviderSelected(int index);

    public abstract void submitInquiry(SourceType sourceType);
}
