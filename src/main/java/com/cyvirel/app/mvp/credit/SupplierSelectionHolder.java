package com.cyvirel.app.mvp.credit;

import java.util.List;

import shared.core.app.presentation.credit.SupplierDataSourceImpl;

/**
 * The credit pages' supplier selection: the shared supplier data source's list.
 */
public final class SupplierSelectionHolder implements SupplierSelection {
    private static final SupplierSelectionHolder INSTANCE = new SupplierSelectionHolder();

    public static SupplierSelectionHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public List getSuppliers() {
        return SupplierDataSourceImpl.getInstance().getSuppliers();
    }
}
