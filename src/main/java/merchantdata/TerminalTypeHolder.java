package merchantdata;

import com.cyvirel.app.models.persistent.merchant.TerminalType;

/** The merchant menu's stored TerminalType list (the merchant report filter offers it). */
public class TerminalTypeHolder extends MerchantTableHolder<TerminalType> {
    public TerminalTypeHolder() {
        super(TerminalType.class);
    }
}
