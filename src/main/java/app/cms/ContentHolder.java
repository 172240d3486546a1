/*
 * Wraps an ASN1EncodableVector as a DLSet and returns that set itself as its ASN.1 form, which
 * AttributeTable reads back as attributes.
 */
package app.cms;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DLSet;

public class ContentHolder extends ASN1Object
{
    public ASN1Set sequence;

    public ContentHolder(
            ASN1EncodableVector  v)
    {
        this.sequence = new DLSet(v);
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        return sequence;
    }
}
