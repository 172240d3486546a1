/*
 * Keeps its type/value pairs in an e0_2 and reads them back as AttributeTypeAndValue objects by
 * calling getInstance5 on each values.r(i). Every accessor converts on demand, and nothing is
 * cached. The single-pair constructor builds the same h-then-w1_2 shape that
 * AttributeTypeAndValue.toASN1Primitive produces and wraps it in an x1_2. toASN1Primitive returns
 * the stored e0_2 itself.
 */
package app.asn1.x500;

import ut.a0_2;
import ut.e0_2;
import ut.g;
import ut.h;
import ut.t_2;
import ut.v_2;
import ut.w1_2;
import ut.x1_2;

/*
 * A relative distinguished name in a Distinguished Name.
 */
public class RelativeDistinguishedName extends t_2 {
    public e0_2 values;

    public RelativeDistinguishedName(v_2 oid, g value) {
        h v = new h(2);
        v.a(oid);
        v.a(value);
        this.values = new x1_2(new w1_2(v));
    }

    public RelativeDistinguishedName(e0_2 values) {
        this.values = values;
    }

    public RelativeDistinguishedName(AttributeTypeAndValue[] attrTandVs) {
        this.values = new x1_2(attrTandVs);
    }

    public static RelativeDistinguishedName getInstance(Object o) {
        if (o instanceof RelativeDistinguishedName) {
            return (RelativeDistinguishedName) o;
        } else {
            // Null input yields null here, while AttributeTypeAndValue.getInstance5 throws.
            return o != null ? new RelativeDistinguishedName(e0_2.p(o)) : null;
        }
    }

    public boolean hasAttribute(v_2 attrType) {
        for (int i = 0; i != this.values.size(); i++) {
            // Stops at the first pair whose type matches through k; a pair that getInstance5
            // cannot convert throws rather than being skipped.
            if (AttributeTypeAndValue.getInstance5(this.values.r(i)).getType().k(attrType)) {
                return true;
            }
        }
        return false;
    }

    public AttributeTypeAndValue getFirst() {
        // An empty set returns null instead of throwing.
        if (this.values.size() == 0) {
            return null;
        }
        return AttributeTypeAndValue.getInstance5(this.values.r(0));
    }

    public AttributeTypeAndValue[] getTypesAndValues() {
        AttributeTypeAndValue[] tmp = new AttributeTypeAndValue[this.values.size()];
        for (int i = 0; i != tmp.length; i++) {
            tmp[i] = AttributeTypeAndValue.getInstance5(this.values.r(i));
        }
        return tmp;
    }

    public boolean isMultiValued() {
        // True only for two or more pairs; a single pair and an empty set both give false.
        return this.values.size() > 1;
    }


    public int size() {
        return this.values.size();
    }

    @Override
    public a0_2 toASN1Primitive() {
        return values;
    }
}
