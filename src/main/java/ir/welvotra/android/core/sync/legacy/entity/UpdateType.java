/*
 * Two update policies, each with an integer id stored in the database and a one-letter code used
 * in server sync lists. Lookup by id falls back to PRE_UPDATE for null or unknown ids, while
 * lookup by code returns null for anything unmatched.
 */
package ir.welvotra.android.core.sync.legacy.entity;

import java.util.Objects;

public enum UpdateType {
    PRE_UPDATE(1, "p"),
    ON_DEMAND(2, "o");

    private final int typeId;
    private final String typeString;

    UpdateType(int typeId, String code) {
        this.typeId = typeId;
        this.typeString = code;
    }

    public static UpdateType getInstance(Integer typeId) {
        if (typeId != null) {
            for (UpdateType updateType : UpdateType.values()) {
                // The Integer is unboxed for the comparison, which is safe because null was
                // excluded above.
                if (updateType.typeId == typeId) {
                    return updateType;
                }
            }
        }
        return UpdateType.PRE_UPDATE;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeString(){return typeString;}

    public static UpdateType getInstance(String typ) {
        if (typ != null) {
            for (UpdateType updateType : UpdateType.values()) {
                if (Objects.equals(updateType.typeString, typ)) {
                    return updateType;
                }
            }
        }
        // Returning null lets updateLastVersions leave a row's stored update type unchanged when
        // the code is unknown.
        return null;
    }
}
