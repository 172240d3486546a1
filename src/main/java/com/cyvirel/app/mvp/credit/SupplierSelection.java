package com.cyvirel.app.mvp.credit;

import java.util.List;

/**
 * The suppliers the credit pages choose from.
 */
public interface SupplierSelection {
    List getSuppliers();
}
