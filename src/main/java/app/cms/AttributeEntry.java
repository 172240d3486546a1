/*
 * Models an ASN.1 attribute as a pair of an object identifier and a set of values. It is built
 * directly or from a two-element sequence, and it encodes back to a DER sequence of type then
 * values.
 */
package app.cms;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSequence;

public class AttributeEntry extends ASN1Object
{
    public ASN1ObjectIdentifier type;
    public ASN1Set values;

    /**
     * Returns the argument unchanged when it is already an entry and parses any other non-null
     * object as an ASN1Sequence. Null gives null.
     */
    public static AttributeEntry getInstance(
            Object  o)
    {
        if (o instanceof AttributeEntry)
        {
            return (AttributeEntry)o;
        }

        if (o != null)
        {
            return new AttributeEntry(ASN1Sequence.getInstance(o));
        }

        return null;
    }
    public AttributeEntry(
            ASN1ObjectIdentifier        type,
            ASN1Set       values)
    {
        this.type = type;
        this.values = values;
    }

    public AttributeEntry(
            ASN1Sequence        seq)
    {
        // Element 0 must be the identifier and element 1 the set, or the casts throw
        // ClassCastException.
        this.type = (ASN1ObjectIdentifier)seq.getObjectAt(0);
        this.values = (ASN1Set)seq.getObjectAt(1);
    }

    public ASN1ObjectIdentifier getType()
    {
        return type;
    }

    public ASN1Set getValues()
    {
        return values;
    }

    public ASN1Encodable[] getValueArray() { return values.toArray(); }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Writing type before values matches the order the sequence constructor reads, so an
        // encoded entry parses back the same.
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        v.add(type);
        v.add(values);

        return new DERSequence(v);
    }
}
