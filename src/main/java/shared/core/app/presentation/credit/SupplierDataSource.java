package shared.core.app.presentation.credit;

import android.content.Context;

import com.cyvirel.app.models.Supplier;

import java.util.List;

/**
 * The suppliers the user buys from on credit.
 */
public interface SupplierDataSource {
    List<Supplier> getSuppliers();

    void fetchSuppliers(Context context);
}
