/*
 * Collects object identifiers that all extend one base arc, each built by appending a sub-arc with
 * branch; for example, baseOid plus "13.1" gives digestOid131. Other classes compare against these
 * values. KeyWrapSupport puts oid96 and oid19 in its content-encryption set, and KeyUnwrapperBase
 * uses digestOid131 both to derive the key-encryption secret and to pick its unwrap cipher.
 */
package asn1.structures;

import asn1.ObjectId;

public interface OidConstants {

    ObjectId baseOid = new ObjectId("1.2.643.2.2");
    ObjectId signatureOid = baseOid.branch("9");
    ObjectId signatureAlgorithmOid = baseOid.branch("10");
    ObjectId digestOid13 = baseOid.branch("13.0");
    ObjectId digestOid131 = baseOid.branch("13.1");
    ObjectId oid21 = baseOid.branch("21");
    ObjectId oid310 = baseOid.branch("31.0");
    ObjectId oid311 = baseOid.branch("31.1");
    ObjectId oid312 = baseOid.branch("31.2");
    ObjectId oid313 = baseOid.branch("31.3");
    ObjectId oid314 = baseOid.branch("31.4");
    ObjectId oid20 = baseOid.branch("20");
    ObjectId oid19 = baseOid.branch("19");
    ObjectId oid4 = baseOid.branch("4");
    ObjectId oid3 = baseOid.branch("3");
    ObjectId oid301 = baseOid.branch("30.1");
    ObjectId oid322 = baseOid.branch("32.2");
    ObjectId oid323 = baseOid.branch("32.3");
    ObjectId oid324 = baseOid.branch("32.4");
    ObjectId oid325 = baseOid.branch("32.5");
    ObjectId oid331 = baseOid.branch("33.1");
    ObjectId oid332 = baseOid.branch("33.2");
    ObjectId oid333 = baseOid.branch("33.3");
    ObjectId oid351 = baseOid.branch("35.1");
    ObjectId oid352 = baseOid.branch("35.2");
    ObjectId oid353 = baseOid.branch("35.3");
    ObjectId oid360 = baseOid.branch("36.0");
    ObjectId oid361 = baseOid.branch("36.1");
    /**
     * Built from the same sub-arcs as oid360 and oid361, so these aliases denote the same
     * identifiers under another name.
     */
    ObjectId oid360Alias = baseOid.branch("36.0");
    ObjectId oid361Alias = baseOid.branch("36.1");
    ObjectId oid96 = baseOid.branch("96");
    ObjectId oid98 = baseOid.branch("98");
}
