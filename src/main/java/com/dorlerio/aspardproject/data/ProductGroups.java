package com.dorlerio.aspardproject.data;

import java.util.ArrayList;

/**
 * The charge products the server offers for a mobile number, grouped by how they are paid. Each
 * product is "kind:amount": kind 1 a charge code, 2 a strange (special offer) charge, 3 a direct
 * charge; a direct charge of amount 0 means any amount may be charged.
 */
public final class ProductGroups {
    public static final String CODE = "1";
    public static final String STRANGE = "2";
    public static final String DIRECT = "3";

    private ProductGroups() {
    }

    public static ArrayList<Long> getCodeProducts(ArrayList products) {
        return amounts(products, CODE);
    }

    public static ArrayList<Long> getStrangeProducts(ArrayList products) {
        return amounts(products, STRANGE);
    }

    public static ArrayList<Long> getDirectProducts(ArrayList products) {
        return amounts(products, DIRECT);
    }

    /** Whether a direct charge of any amount is offered. */
    public static boolean allowsCustomAmount(ArrayList products) {
        return products.contains(DIRECT + ":0");
    }

    /** The amounts (above 0) of the products of one kind, in the server's order. */
    private static ArrayList<Long> amounts(ArrayList products, String kind) {
        ArrayList<Long> amounts = new ArrayList<Long>();
        for (Object product : products) {
            String[] parts = String.valueOf(product).split(":");
            if (parts.length == 2 && parts[0].trim().equals(kind)) {
                long amount = Long.parseLong(parts[1].trim());
                if (amount > 0) {
                    amounts.add(amount);
                }
            }
        }
        return amounts;
    }
}
