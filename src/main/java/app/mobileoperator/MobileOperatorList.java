/*
 * Returns a fresh mutable ArrayList of six MobileOperator values taken from
 * MobileOperators.instance in a fixed order.
 */
package app.mobileoperator;

import app.mobileoperator.catalog.MobileOperators;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MobileOperatorList {
   public static final List getMobileOperators() {
      // A new list is built on every call, so a caller modifying it leaves later results
      // unchanged; the order matches the getter sequence.
      return (List)CollectionsKt.arrayListOf(new MobileOperator[]{MobileOperators.instance.getHamrahAval(), MobileOperators.instance.getIrancell(), MobileOperators.instance.getRightel(), MobileOperators.instance.getAptel(), MobileOperators.instance.getTalia(), MobileOperators.instance.getShatel()});
   }
}
