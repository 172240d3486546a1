/*
 * ORMLite row that links a menu id to an opcode, keyed by a row id the database generates.
 */
package com.cyvirel.app.models.menu;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MenuItemRecord")
public class MenuItemRecord {

    @DatabaseField(columnName = "id", generatedId = true)
    private Long rowId;

    /**
     * With uniqueCombo on both menuId and opcode, the same pair cannot be stored twice.
     */
    @DatabaseField(columnName = "menuId", uniqueCombo = true)
    private int menuId;

    @DatabaseField(columnName = "opcode", uniqueCombo = true)
    private int opcode;

    /**
     * ORMLite needs a no-arg constructor to build instances when reading rows.
     */
    @SuppressWarnings("unused")
    public MenuItemRecord() {
    }

    public MenuItemRecord(int menuId, int opcode) {
        this.menuId = menuId;
        this.opcode = opcode;
    }
}
