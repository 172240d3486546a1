/*
 * Collects RelativeDistinguishedName objects in insertion order in a Vector. On build, copies them
 * into an array for the X500Name2 constructor that takes a style, so the name keeps this builder's
 * style. String values become g values through style.encodeValue before they are paired with their
 * oids. Every add method returns this, so calls can be chained.
 */
package app.asn1.x500;

import java.util.Vector;

import ut.g;
import ut.v_2;

/*
 * Builder for X500Name2 objects.
 */
public class X500NameBuilder {
    public Vector rdns;
    public X500NameStyle style;

    public X500NameBuilder(X500NameStyle style) {
        this.rdns = new Vector();
        this.style = style;
    }

    public X500NameBuilder addRDN(AttributeTypeAndValue[] attributes) {
        this.rdns.addElement(new RelativeDistinguishedName(attributes));
        return this;
    }

    public X500NameBuilder addRDNs(v_2[] oids, String[] values) {
        g[] vs = new g[values.length];
        // Oids and values are matched by index, and the loop runs over values.length; an oids
        // array shorter than values throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i != vs.length; i++) {
            vs[i] = this.style.encodeValue(oids[i], values[i]);
        }
        return this.addAttributes(oids, vs);
    }

    public X500NameBuilder addAttributes(v_2[] oids, g[] values) {
        AttributeTypeAndValue[] tvs = new AttributeTypeAndValue[oids.length];
        // This loop runs over oids.length, so a shorter values array throws. All pairs from one
        // call go into a single RDN, which is multi-valued when there are two or more pairs.
        for (int i = 0; i != tvs.length; i++) {
            tvs[i] = new AttributeTypeAndValue(oids[i], values[i]);
        }
        return this.addRDN(tvs);
    }

    public X500NameBuilder addRDNWithString(v_2 type, String value) {
        this.addRDNWithValue(type, this.style.encodeValue(type, value));
        return this;
    }

    public X500NameBuilder addRDNWithValue(v_2 type, g value) {
        this.rdns.addElement(new RelativeDistinguishedName(type, value));
        return this;
    }

    public X500Name2 build() {
        // Each call copies the list as it stands now, so the builder stays usable and can build
        // again after more additions.
        int nRDNs = this.rdns.size();
        RelativeDistinguishedName[] rdnArray = new RelativeDistinguishedName[nRDNs];
        for (int i = 0; i != nRDNs; i++) {
            rdnArray[i] = (RelativeDistinguishedName) this.rdns.elementAt(i);
        }
        return new X500Name2(this.style, rdnArray);
    }
}
