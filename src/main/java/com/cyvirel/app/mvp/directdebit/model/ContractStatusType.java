/*
 * Gives each contract status a fixed integer code, stored explicitly so that reordering the
 * constants leaves the codes unchanged.
 */
package com.cyvirel.app.mvp.directdebit.model;

/** 0- InProgress,
 *  1- Confirmed,
 *  2- Active,
 *  3- Failed,
 *  4- Canceled,
 *  5- Expired
 * */
public enum ContractStatusType {
    InProgress(0),
    Confirmed(1),
    Active(2),
    Failed(3),
    Canceled(4),
    Expired(5);

    public final int code;

    ContractStatusType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
