/*
 * Holds one signer's data as an ASN.1 sequence in a fixed order. The fields are the version, the
 * signer identifier, the digest algorithm, an optional authenticated-attribute set under implicit
 * [0], the signature algorithm, the encrypted digest, and an optional unauthenticated set under
 * implicit [1]. Built from parts, the version is chosen from the identifier's form. Parsed from a
 * sequence, the fields are read positionally, and toASN1Primitive writes them back in the order
 * that parsing expects.
 */
package app.cms;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class SignerInfo extends ASN1Object
{
    public ASN1Integer                 version;
    public SignerIdentifier        sid;
    public AlgorithmIdentifier             digAlgorithm;
    public ASN1Set                    authenticatedAttributes;
    public AlgorithmIdentifier             digEncryptionAlgorithm;
    public ASN1OctetString               encryptedDigest;
    public ASN1Set                    unauthenticatedAttributes;

    /**
     * Same null and pass-through rules as AttributeEntry.getInstance; any other object must parse
     * as a sequence.
     */
    public static SignerInfo getInstance(
            Object  o)
    {
        if (o instanceof SignerInfo)
        {
            return (SignerInfo)o;
        }
        else if (o != null)
        {
            return new SignerInfo(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public SignerInfo(
            SignerIdentifier               sid,
            AlgorithmIdentifier digestAlgorithm,
            ASN1Set             authenticatedAttributes,
            AlgorithmIdentifier digestEncryptionAlgorithm,
            ASN1OctetString           encryptedDigest,
            ASN1Set            unauthenticatedAttributes)
    {
        // A tagged identifier, which is the octet-string form, gives version 3; the
        // IssuerAndSerialNumber or plain-primitive form gives version 1. A null sid throws
        // NullPointerException here.
        if (sid.isTagged())
        {
            this.version = new ASN1Integer(3);
        }
        else
        {
            this.version = new ASN1Integer(1);
        }

        this.sid = sid;
        this.digAlgorithm = digestAlgorithm;
        this.authenticatedAttributes = authenticatedAttributes;
        this.digEncryptionAlgorithm = digestEncryptionAlgorithm;
        this.encryptedDigest = encryptedDigest;
        this.unauthenticatedAttributes = unauthenticatedAttributes;
    }

    public SignerInfo(
            ASN1Sequence seq)
    {
        // Elements are consumed strictly in order, so a sequence missing any of the five required
        // elements makes nextElement fail.
        Enumeration             e = seq.getObjects();

        // The version is taken as read from the input and is not recomputed from the identifier
        // form.
        version = (ASN1Integer)e.nextElement();
        sid = SignerIdentifier.getInstance(e.nextElement());
        digAlgorithm = AlgorithmIdentifier.getInstance(e.nextElement());

        Object obj = e.nextElement();

        // A tagged fourth element is the authenticated-attribute set. Otherwise that element is
        // already the signature algorithm and the optional field stays null. For example, [v, sid,
        // alg, [0]{attrs}, sigAlg, digest] takes one extra step here, while [v, sid, alg, sigAlg,
        // digest] does not.
        if (obj instanceof ASN1TaggedObject)
        {
            authenticatedAttributes = ASN1Set.getInstance((ASN1TaggedObject)obj, false);

            obj = e.nextElement();
        }

        digEncryptionAlgorithm = AlgorithmIdentifier.getInstance(obj);

        encryptedDigest = ASN1OctetString.getInstance(e.nextElement());

        // Anything after the encrypted digest is read as the [1] unauthenticated set, so that
        // element must be a tagged object or the cast throws.
        if (e.hasMoreElements())
        {
            unauthenticatedAttributes = ASN1Set.getInstance((ASN1TaggedObject)e.nextElement(),
                    false);
        }
    }

    public ASN1Integer getVersion()
    {
        return version;
    }

    public SignerIdentifier getSid()
    {
        return sid;
    }

    public ASN1Set getAuthenticatedAttributes()
    {
        return authenticatedAttributes;
    }

    public AlgorithmIdentifier getDigestAlgorithm()
    {
        return digAlgorithm;
    }

    public ASN1OctetString getEncryptedDigest()
    {
        return encryptedDigest;
    }

    public AlgorithmIdentifier getDigestEncryptionAlgorithm()
    {
        return digEncryptionAlgorithm;
    }

    public ASN1Set getUnauthenticatedAttributes()
    {
        return unauthenticatedAttributes;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Capacity 7 fits every field when both optional sets are present.
        ASN1EncodableVector  v = new ASN1EncodableVector(7);

        v.add(version);
        v.add(sid);
        v.add(digAlgorithm);

        if (authenticatedAttributes != null)
        {
            // Implicit tag 0 is what the parsing constructor recognises as
            // authenticatedAttributes, so the two must stay in step.
            v.add(new DERTaggedObject(false, 0, authenticatedAttributes));
        }

        v.add(digEncryptionAlgorithm);
        v.add(encryptedDigest);

        if (unauthenticatedAttributes != null)
        {
            v.add(new DERTaggedObject(false, 1, unauthenticatedAttributes));
        }

        return new DERSequence(v);
    }
}
