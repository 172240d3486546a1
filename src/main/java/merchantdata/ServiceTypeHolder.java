package merchantdata;

import com.cyvirel.app.models.persistent.merchant.ServiceType;

/** The merchant menu's stored ServiceType list (the merchant report filter offers it). */
public class ServiceTypeHolder extends MerchantTableHolder<ServiceType> {
    public ServiceTypeHolder() {
        super(ServiceType.class);
    }
}
