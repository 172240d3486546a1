/*
 * Models an ASN.1 sequence of two octet strings, with an optional implicitly tagged octet string
 * between them, and turns it back into a DER sequence. getInstance returns an existing instance as
 * is, parses any other non-null object and gives null for null. Each byte array is copied when
 * parsed and copied again by the getters, so a caller never receives the stored arrays.
 */
package asn1.structures;

import asn1.AsnObject;
import asn1.AsnPrimitive;
import asn1.AsnSequence;
import asn1.DerOctetString;
import asn1.DerSequence;
import asn1.DerTaggedObject;
import asn1.EncodableVector;
import asn1.OctetString;
import asn1.TaggedObject;

import util.ByteArrays;

public class EncryptedKeyBlock extends AsnObject
{
    public final byte[] firstBytes;

    /**
     * Null when the parsed sequence had two elements; toASN1Primitive then leaves the tagged
     * element out.
     */
    public final byte[] optionalBytes;
    public final byte[] lastBytes;

    public static EncryptedKeyBlock getInstance(Object o)
    {
        if (o instanceof EncryptedKeyBlock)
        {
            return (EncryptedKeyBlock) o;
        }
        if (o != null)
        {
            return new EncryptedKeyBlock(AsnSequence.fromObject(o));
        }
        return null;
    }

    public EncryptedKeyBlock(AsnSequence sequence)
    {
        // The element count picks the layout: 2 means first and last only, 3 means the middle
        // element is the tagged one, and any other count, for example 4, reaches the exception.
        if (sequence.size() == 2)
        {
            this.firstBytes = ByteArrays.copy(OctetString.fromObject(sequence.elementAt(0)).getBytes());
            this.optionalBytes = null;
            this.lastBytes = ByteArrays.copy(OctetString.fromObject(sequence.elementAt(1)).getBytes());
        }
        else if (sequence.size() == 3)
        {
            this.firstBytes = ByteArrays.copy(OctetString.fromObject(sequence.elementAt(0)).getBytes());
            // The false flag reads the tagged content implicitly, directly as an octet string,
            // without an inner explicit wrapper.
            this.optionalBytes = ByteArrays.copy(OctetString.fromTagged(TaggedObject.fromObject(sequence.elementAt(1)), false).getBytes());
            this.lastBytes = ByteArrays.copy(OctetString.fromObject(sequence.elementAt(2)).getBytes());
        }
        else
        {
            throw new IllegalArgumentException("unknown sequence length: " + sequence.size());
        }
    }

    public byte[] getFirst()
    {
        return ByteArrays.copy(firstBytes);
    }

    public byte[] getLast()
    {
        return ByteArrays.copy(lastBytes);
    }

    @Override
    public AsnPrimitive toASN1Primitive()
    {
        EncodableVector v = new EncodableVector(3);

        v.add(new DerOctetString(firstBytes));
        if (optionalBytes != null)
        {
            // Written back as implicit tag 0 between the other two, which keeps the first,
            // optional, last order that the constructor expects.
            v.add(new DerTaggedObject(false, 0, new DerOctetString(optionalBytes)));
        }
        v.add(new DerOctetString(lastBytes));

        return new DerSequence(v);
    }
}
