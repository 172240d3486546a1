/*
 * A SessionStore whose clearSession empties the public permissions list and refills it with the
 * current mobile operators. getSessionKeys returns that same list object.
 */
package app.mobileoperator2;

import app.mobileoperator.MobileOperatorList;
import app.session4.SessionStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DefaultPermissionsSource implements SessionStore {
    public final List permissions = new ArrayList<>();

    @Override
    public void clearSession() {
        this.permissions.clear();
        this.permissions.addAll((Collection) MobileOperatorList.getMobileOperators());
    }

    @Override
    public List getSessionKeys() {
        return this.permissions;
    }
}
