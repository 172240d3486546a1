package com.cyvirel.app.models.charge;

import com.google.gson.annotations.SerializedName;

/**
 * The charge products a top-up offers, as the server's inquiry sends them: entry 0 and entry 1 of
 * the inquiry data (a notification's "inquiry" array or a pushed transaction's inquiry). They
 * travel with the charge request.
 */
public class ChargeProducts {
    @SerializedName("products")
    private final String products;
    @SerializedName("products_extra")
    private final String productsExtra;

    private ChargeProducts(String products, String productsExtra) {
        this.products = products;
        this.productsExtra = productsExtra;
    }

    /**
     * From the two inquiry entries of a pushed transaction.
     */
    public static ChargeProducts of(String products, String productsExtra) {
        return new ChargeProducts(products, productsExtra);
    }

    /**
     * From the two inquiry entries of a notification's protocol data.
     */
    public static ChargeProducts fromProtocol(String products, String productsExtra) {
        return new ChargeProducts(products, productsExtra);
    }

    public String getProducts() {
        return products;
    }

    public String getProductsExtra() {
        return productsExtra;
    }
}
