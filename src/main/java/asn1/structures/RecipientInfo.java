/*
 * Pairs an EncryptedKeyBlock with an OriginatorIdentifier read from an ASN.1 sequence, and writes
 * both back as a DER sequence. getInstance behaves like EncryptedKeyBlock's: an existing instance
 * is returned, other non-null input is parsed, and null gives null.
 */
package asn1.structures;

import asn1.AsnObject;
import asn1.AsnPrimitive;
import asn1.AsnSequence;
import asn1.DerSequence;
import asn1.DerTaggedObject;
import asn1.EncodableVector;
import asn1.TaggedObject;

public class RecipientInfo extends AsnObject
{
    public final EncryptedKeyBlock keyBlock;
    public final OriginatorIdentifier originator;

    public static RecipientInfo getInstance(Object o)
    {
        if (o instanceof RecipientInfo)
        {
            return (RecipientInfo) o;
        }
        if (o != null)
        {
            return new RecipientInfo(AsnSequence.fromObject(o));
        }
        return null;
    }

    public RecipientInfo(AsnSequence sequence)
    {
        this.keyBlock = EncryptedKeyBlock.getInstance(sequence.elementAt(0));
        // The second element must be a tagged object. Its contents are read with implicit tagging,
        // which matches the implicit tag 0 written back in toASN1Primitive.
        this.originator = OriginatorIdentifier.getInstance(TaggedObject.fromObject(sequence.elementAt(1)), false);
    }

    public EncryptedKeyBlock getKeyBlock()
    {
        return keyBlock;
    }

    public OriginatorIdentifier getOriginator()
    {
        return originator;
    }

    @Override
    public AsnPrimitive toASN1Primitive()
    {
        EncodableVector v = new EncodableVector(2);

        v.add(keyBlock);

        if (originator != null)
        {
            v.add(new DerTaggedObject(false, 0, originator));
        }

        return new DerSequence(v);
    }
}
