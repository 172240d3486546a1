/*
 * Pairs an oid of type v_2 with a value of type g, taken either directly or from a d0_2 through
 * s(0) and s(1). toASN1Primitive writes the pair back as a w1_2 built from an h that holds the oid
 * first and the value second. getInstance5 returns an existing instance unchanged and wraps any
 * other non-null object through d0_2.q.
 */
package app.asn1.x500;

import ut.a0_2;
import ut.d0_2;
import ut.g;
import ut.h;
import ut.t_2;
import ut.v_2;
import ut.w1_2;

/*
 * Single attribute type and value in a Distinguished Name.
 */
public class AttributeTypeAndValue extends t_2 {
    public v_2 oid;
    public g value;

    public AttributeTypeAndValue(v_2 oid, g value) {
        this.oid = oid;
        this.value = value;
    }

    public AttributeTypeAndValue(d0_2 seq) {
        // The cast throws ClassCastException when seq.s(0) is not a v_2.
        this.oid = (v_2) seq.s(0);
        this.value = seq.s(1);
    }

    public static AttributeTypeAndValue getInstance5(Object o) {
        if (o instanceof AttributeTypeAndValue) {
            return (AttributeTypeAndValue) o;
        } else if (o != null) {
            return new AttributeTypeAndValue(d0_2.q(o));
        } else {
            // Null input throws here, whereas the getInstance methods of RelativeDistinguishedName
            // and X500Name2 return null for null.
            throw new IllegalArgumentException("null value in getInstance()");
        }
    }

    public v_2 getType() {
        return oid;
    }

    public g getValue() {
        return value;
    }

    @Override
    public a0_2 toASN1Primitive() {
        h v = new h(2);
        v.a(oid);
        v.a(value);
        return new w1_2(v);
    }
}
