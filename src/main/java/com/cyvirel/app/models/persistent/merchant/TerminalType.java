/*
 * Persisted terminal type made of a type code with fa and en names, filled by parseTerminalType
 * from one comma-separated string.
 */
package com.cyvirel.app.models.persistent.merchant;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TerminalType")
public class TerminalType implements Serializable{
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "type_id")
    private String type;

    @DatabaseField(columnName = "name_fa")
    private String name_FA;

    @DatabaseField(columnName = "name_en")
    private String name_EN;

    /**
     * Needs three fields: "x,y,z" sets type x, name_FA y, name_EN z. Nothing is caught, so fewer
     * fields throw after earlier ones are set, and split drops trailing empties, so "x,y," throws.
     * Extra fields are ignored.
     */
    public void parseTerminalType(String terminalTypeRaw) {
        String[] tmp = terminalTypeRaw.split(",");
        this.type = tmp[0];
        this.name_FA = tmp[1];
        this.name_EN = tmp[2];
    }


    public String getNameEn() {
        return name_EN;
    }

    public String getNameFa() {
        return name_FA;
    }

    public String getType() {
        return type;
    }
}
