/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.cyvirel.app.mvp.bill;

public abstract class BillBase {
}
