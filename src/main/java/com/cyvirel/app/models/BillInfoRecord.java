/*
 * ORMLite row in the BillInformation table holding paid and shown flags for one bill ID and
 * payment ID pair.
 */
package com.cyvirel.app.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BillInformation")
public class BillInfoRecord {

    @DatabaseField(columnName = "id", generatedId = true)
    private Long rowId;// id field

    /**
     * billID and paymentID share uniqueCombo, so only the pair must be unique, not each column
     * alone.
     */
    @DatabaseField(columnName = "billID", uniqueCombo = true)
    private String billID;

    @DatabaseField(columnName = "paymentID", uniqueCombo = true)
    private String paymentID;

    @DatabaseField(columnName = "isBillPayed")
    private boolean isBillPayed;

    @DatabaseField(columnName = "isBillShown")
    private boolean isBillShown;

}
