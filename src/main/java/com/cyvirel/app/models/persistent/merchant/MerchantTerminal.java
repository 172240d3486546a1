/*
 * Persisted terminal row that links a merchant ID to a terminal ID and a terminal type ID.
 * parseTerminal fills the last two from a comma-separated string, and setMerchantId sets the link.
 */
package com.cyvirel.app.models.persistent.merchant;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import app.lifecycle.Logger2;

@DatabaseTable(tableName = "MerchantTerminal")
public class MerchantTerminal implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "merchant_id")
    private long merchantId;

    @DatabaseField(columnName = "terminal_id")
    private long terminalId;

    @DatabaseField(columnName = "terminal_type_id")
    private String terminalTypeId;

    /**
     * Expects "terminalId,typeId": "1024,POS" gives terminalId 1024 and type "POS". For "1024"
     * alone, terminalId is set, then the missing index throws and is logged, leaving the type
     * unchanged. A non-numeric ID fails before either field is assigned.
     */
    public void parseTerminal(String terminalRaw) {
        try {
            String[] tmp = terminalRaw.split(",");
            this.terminalId = Long.parseLong(tmp[0]);
            this.terminalTypeId = tmp[1];
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public long getTerminalId() {
        return terminalId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String toString() {
        // Renders only the terminal ID, so "1024,POS" prints as "1024".
        return String.valueOf(terminalId);
    }
}
