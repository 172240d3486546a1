package shared.core.app.presentation.credit;

import com.cyvirel.app.models.Supplier;

import java.util.List;

/**
 * The supplier list answer (GetSuppliers, 340).
 */
public final class SupplierListResponse {
    public List<Supplier> suppliers;
}
