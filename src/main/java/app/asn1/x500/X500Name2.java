/*
 * Holds a name as an array of RelativeDistinguishedName plus a w1_2 encoding, which
 * toASN1Primitive returns unchanged. String output, hashing and the fallback equality test are
 * handed to its X500NameStyle. The d0_2 constructor converts each element with
 * RelativeDistinguishedName.getInstance and keeps the input sequence only if no element needed
 * converting. The array constructors clone the caller's array, so later edits to that array do not
 * reach this name. The hash is computed on the first call and cached.
 */
package app.asn1.x500;

import java.util.Enumeration;

import ut.a0_2;
import ut.d0_2;
import ut.f;
import ut.g;
import ut.j0_2;
import ut.t_2;
import ut.v_2;
import ut.w1_2;

/*
 * X.500 Distinguished Name.
 * The style decides string conversion, equality and hashing.
 */
public class X500Name2 extends t_2 implements f {
    public static X500NameStyle defaultStyle = su.b_2.Q;
    public X500NameStyle style;
    public RelativeDistinguishedName[] rdns;
    public int hashCodeValue;
    public boolean hashCodeComputed;
    public w1_2 rdnSequence;

    public X500Name2(X500NameStyle style, d0_2 seq) {
        this.style = style;
        this.rdns = new RelativeDistinguishedName[seq.size()];

        boolean isHeterogenous = false;
        int index = 0;

        Enumeration<?> e = seq.t();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            RelativeDistinguishedName name2 = RelativeDistinguishedName.getInstance(o);
            // Reference inequality marks any element that getInstance had to wrap because it was
            // not already a RelativeDistinguishedName.
            isHeterogenous |= name2 != o;
            this.rdns[index++] = name2;
        }

        // If any element was converted, the sequence is rebuilt from rdns; otherwise w1_2.z is
        // applied to the original seq.
        if (isHeterogenous) {
            this.rdnSequence = new w1_2(this.rdns);
        } else {
            this.rdnSequence = w1_2.z(seq);
        }
    }

    public X500Name2(X500NameStyle style, RelativeDistinguishedName[] rdns) {
        this.style = style;
        this.rdns = (RelativeDistinguishedName[]) rdns.clone();
        this.rdnSequence = new w1_2(this.rdns);
    }

    public X500Name2(d0_2 seq) {
        this(defaultStyle, seq);
    }

    public X500Name2(RelativeDistinguishedName[] rdns) {
        this(defaultStyle, rdns);
    }

    public X500Name2(String dirName) {
        this(defaultStyle, dirName);
    }

    public X500Name2(X500NameStyle style, String dirName) {
        this(style.fromString(dirName));
        // The delegated constructor stores defaultStyle, so the chosen style is set afterwards;
        // the rdns and encoding built there do not depend on style.
        this.style = style;
    }

    public static X500Name2 getInstance(Object obj) {
        if (obj instanceof X500Name2) {
            return (X500Name2) obj;
        } else {
            return obj != null ? new X500Name2(d0_2.q(obj)) : null;
        }
    }

    /**
     * d0_2.r always receives true, whatever explicit holds.
     */
    public static X500Name2 getInstance(j0_2 obj, boolean explicit) {
        return getInstance(d0_2.r(obj, true));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof X500Name2) && !(obj instanceof d0_2)) {
            return false;
        } else {
            // Encodings are compared with k first. Only on a mismatch does the style decide, after
            // obj's encoding is re-parsed into a new X500Name2 that carries the default style. Any
            // exception in that step makes equals return false.
            a0_2 derO = ((g) obj).toASN1Primitive();
            if (this.toASN1Primitive().k(derO)) {
                return true;
            } else {
                try {
                    return this.style.areEqual(this, new X500Name2(d0_2.q(((g) obj).toASN1Primitive())));
                } catch (Exception ex) {
                    return false;
                }
            }
        }
    }

    public RelativeDistinguishedName[] getRDNs() {
        // Clones only the array: the caller gets a new array, but it shares the same
        // RelativeDistinguishedName objects.
        return (RelativeDistinguishedName[]) this.rdns.clone();
    }

    public RelativeDistinguishedName[] getRDNsByOid(v_2 attrType) {
        // The array is sized for the case where every RDN matches and is trimmed afterwards; with
        // no match the result is an empty array, not null.
        RelativeDistinguishedName[] res = new RelativeDistinguishedName[this.rdns.length];
        int count = 0;

        for (int i = 0; i != this.rdns.length; ++i) {
            RelativeDistinguishedName rdn = this.rdns[i];
            if (rdn.hasAttribute(attrType)) {
                res[count++] = rdn;
            }
        }

        if (count < res.length) {
            RelativeDistinguishedName[] tmp = new RelativeDistinguishedName[count];
            System.arraycopy(res, 0, tmp, 0, tmp.length);
            return tmp;
        } else {
            return res;
        }
    }

    @Override
    public int hashCode() {
        if (this.hashCodeComputed) {
            return this.hashCodeValue;
        } else {
            this.hashCodeComputed = true;
            this.hashCodeValue = this.style.calculateHashCode(this);
            return this.hashCodeValue;
        }
    }

    @Override
    public a0_2 toASN1Primitive() {
        return this.rdnSequence;
    }

    @Override
    public String toString() {
        return this.style.stringify(this);
    }
}
