/*
 * Mobile operator lookup by name, code or integer id, plus a full listing, cache clearing and a
 * string-to-label mapping.
 */
package app.operator;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import java.util.List;

public interface MobileOperatorRepository {
    MobileOperator findByName(final String name);

    List<MobileOperator> getAll();

    MobileOperator findByCode(final String code);

    MobileOperator findById(final int id);

    void clearCache();

    String getLabel(String s);
}
