/*
 * Collects algorithm object identifier constants, all taken from mu.d, in one shared interface.
 */
package app.cms;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface SigningAlgorithmOids {
    ASN1ObjectIdentifier ecSignatureOid = mu.d.c0;
    ASN1ObjectIdentifier dsaOid = mu.d.d0;
    ASN1ObjectIdentifier ecdsaOid = mu.d.e0;
    ASN1ObjectIdentifier ecdhOid = mu.d.f0;

    ASN1ObjectIdentifier sha512Oid = mu.d.n0;
    ASN1ObjectIdentifier sha384Oid = mu.d.X0;

    ASN1ObjectIdentifier md5Oid = mu.d.w0;
}
