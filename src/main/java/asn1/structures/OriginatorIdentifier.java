/*
 * Parses and re-encodes an ASN.1 sequence holding an algorithm identifier, an optional implicitly
 * tagged public key info, and an octet string of key data. getInstance unwraps the sequence from a
 * tagged object. KeyUnwrapperBase reads the three parts to rebuild the originator's public key and
 * to set up key agreement and unwrapping.
 */
package asn1.structures;

import asn1.AsnObject;
import asn1.AsnPrimitive;
import asn1.AsnSequence;
import asn1.DerOctetString;
import asn1.DerSequence;
import asn1.DerTaggedObject;
import asn1.EncodableVector;
import asn1.ObjectId;
import asn1.OctetString;
import asn1.TaggedObject;

import util.ByteArrays;

import x509.PublicKeyInfo;

public class OriginatorIdentifier extends AsnObject
{
    public final ObjectId algorithm;
    public final PublicKeyInfo identifier;
    /**
     * Stored as the parser returns it, while getKeyData hands out a copy.
     */
    public final byte[] keyData;

    public static OriginatorIdentifier getInstance(TaggedObject taggedObject, boolean declaredExplicit)
    {
        return new OriginatorIdentifier(AsnSequence.fromTagged(taggedObject, declaredExplicit));
    }

    public OriginatorIdentifier(AsnSequence sequence)
    {
        // Two elements means there is no identifier, so it stays null. Three means the middle
        // element is the tagged public key info, and any other size throws.
        if (sequence.size() == 2)
        {
            this.algorithm = ObjectId.fromObject(sequence.elementAt(0));
            this.identifier = null;
            this.keyData = OctetString.fromObject(sequence.elementAt(1)).getBytes();
        }
        else if (sequence.size() == 3)
        {
            this.algorithm = ObjectId.fromObject(sequence.elementAt(0));
            this.identifier = PublicKeyInfo.fromTagged(TaggedObject.fromObject(sequence.elementAt(1)), false);
            this.keyData = OctetString.fromObject(sequence.elementAt(2)).getBytes();
        }
        else
        {
            throw new IllegalArgumentException("unknown sequence length: " + sequence.size());
        }
    }

    public ObjectId getAlgorithm()
    {
        return algorithm;
    }

    public PublicKeyInfo getIdentifier()
    {
        return identifier;
    }

    public byte[] getKeyData()
    {
        return ByteArrays.copy(keyData);
    }

    @Override
    public AsnPrimitive toASN1Primitive()
    {
        EncodableVector v = new EncodableVector(3);

        v.add(algorithm);

        // A null identifier is skipped, so a two-element parse re-encodes to two elements.
        if (identifier != null)
        {
            v.add(new DerTaggedObject(false, 0, identifier));
        }
        v.add(new DerOctetString(keyData));

        return new DerSequence(v);
    }
}
