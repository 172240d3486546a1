package encoding;

/** Writes a charge product's id as the product code the POS payment takes (its decimal digits). */
public class ProductCodeEncoder {
    public String encode(int productId) {
        return Integer.toString(productId);
    }
}
