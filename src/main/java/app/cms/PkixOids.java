/*
 * Groups object identifier constants in one interface so code can share them. The first ten are
 * taken from mu.d; the rest are built by appending one arc to two fixed base identifiers.
 */
package app.cms;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface PkixOids {
    ASN1ObjectIdentifier ocspOid = mu.d.T;
    ASN1ObjectIdentifier crlOid = mu.d.U;
    ASN1ObjectIdentifier caIssuersOid = mu.d.V;
    ASN1ObjectIdentifier timeStampOid = mu.d.W;
    ASN1ObjectIdentifier signatureOid = mu.d.X;
    ASN1ObjectIdentifier keyOid = mu.d.Y;
    ASN1ObjectIdentifier policyOid = mu.d.B0;
    ASN1ObjectIdentifier extensionOid = mu.d.D0;
    ASN1ObjectIdentifier nameOid = mu.d.E0;
    ASN1ObjectIdentifier subjectOid = mu.d.F0;

    /**
     * branch appends one arc, so ocspAccessOid is 1.3.6.1.5.5.7.16.2 and caIssuersAccessOid is
     * 1.3.6.1.5.5.7.16.4.
     */
    ASN1ObjectIdentifier pkixAccessBase = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.16");
    ASN1ObjectIdentifier ocspAccessOid = pkixAccessBase.branch("2");
    ASN1ObjectIdentifier caIssuersAccessOid = pkixAccessBase.branch("4");

    /**
     * Same scheme: qcStatementsOid is 1.3.6.1.5.5.7.6.30, and the following constants run up to
     * qcSscdOid at 1.3.6.1.5.5.7.6.33.
     */
    ASN1ObjectIdentifier pkixQcBase = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.6");
    ASN1ObjectIdentifier qcStatementsOid = pkixQcBase.branch("30");
    ASN1ObjectIdentifier qcLegislationOid = pkixQcBase.branch("31");
    ASN1ObjectIdentifier qcRetentionOid = pkixQcBase.branch("32");
    ASN1ObjectIdentifier qcSscdOid = pkixQcBase.branch("33");
}
