/*
 * Persisted service type made of a type ID with fa and en names, filled by parseServiceType from
 * one comma-separated string.
 */
package com.cyvirel.app.models.persistent.merchant;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ServiceType")
public class ServiceType implements Serializable {
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "type_id")
    private String type_id;

    @DatabaseField(columnName = "name_fa")
    private String name_fa;

    @DatabaseField(columnName = "name_en")
    private String name_en;

    /**
     * Needs three fields: "x,y,z" sets type_id x, name_fa y, name_en z. Nothing is caught, so
     * fewer fields throw after earlier ones are set, and split drops trailing empties, so "x,y,"
     * throws. Extra fields are ignored.
     */
    public void parseServiceType(String merchantRaw) {
        String[] tmp = merchantRaw.split(",");
        this.type_id = tmp[0];
        this.name_fa = tmp[1];
        this.name_en = tmp[2];
    }

    public String getNameEn() {
        return name_en;
    }

    public String getNameFa() {
        return name_fa;
    }

    public String getTypeId() {
        return type_id;
    }
}
