/*
 * Holds a changeable pairing of an OpCode with a transaction filter subtype and a flag that marks
 * the filter as important; the constructor sets all three, and each one has a plain getter and
 * setter.
 */
package com.cyvirel.app.models.tran;

import com.cyvirel.app.webservices.api.OpCode;

public class TransactionOpcode {
	public OpCode opCode;
	public TransactionFilter.TransactionFilterSubType transactionFilterSubType;
	/**
	 * Read through isImportantFilter() and changed through setImportantFilter, but the field is
	 * also public, so callers can set it directly.
	 */
	public boolean isImportantFilter;

	public TransactionOpcode(OpCode opCode, TransactionFilter.TransactionFilterSubType transactionFilterSubType,
			boolean isImportantFilter) {
		this.opCode = opCode;
		this.transactionFilterSubType = transactionFilterSubType;
		this.isImportantFilter = isImportantFilter;
	}

	public OpCode getOpCode() {
		return opCode;
	}

	public TransactionFilter.TransactionFilterSubType getTransactionFilterSubType() {
		return transactionFilterSubType;
	}

	public boolean isImportantFilter() {
		return isImportantFilter;
	}

    public void setImportantFilter(boolean importantFilter) {
        isImportantFilter = importantFilter;
    }

    public void setOpCode(OpCode opCode) {
        this.opCode = opCode;
    }

    public void setTransactionFilterSubType(TransactionFilter.TransactionFilterSubType transactionFilterSubType) {
        this.transactionFilterSubType = transactionFilterSubType;
    }
}
