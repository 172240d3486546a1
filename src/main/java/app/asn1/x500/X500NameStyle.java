package app.asn1.x500;

import ut.g;
import ut.v_2;

/*
 * X.500 name style interface: parsing, encoding, comparison and printing of names.
 */
public interface X500NameStyle {
    /**
     * X500Name2 caches this result, so it must stay fixed for a given name.
     */
    int calculateHashCode(X500Name2 x500Name);

    v_2 attrNameToOID(String s);

    boolean areEqual(X500Name2 x500Name, X500Name2 x500Name2);

    String stringify(X500Name2 x500Name);

    g encodeValue(v_2 oid, String s);

    RelativeDistinguishedName[] fromString(String s);
}
