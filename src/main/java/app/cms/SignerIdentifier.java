/*
 * Represents a signer identifier as an ASN.1 CHOICE between an IssuerAndSerialNumber, a plain
 * primitive, or an octet string stored under implicit tag [0]. getInstance picks the constructor
 * by runtime type. isTagged reports whether the tagged octet-string form is held, and
 * getIdentifier removes that tag so callers get the octet string itself.
 */
package app.cms;

import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERTaggedObject;

public class SignerIdentifier extends ASN1Object implements ASN1Choice {
    public ASN1Encodable identifier;

    /**
     * Null and existing instances are returned unchanged. The octet-string test must come before
     * the primitive test, because an ASN1OctetString is also an ASN1Primitive and would otherwise
     * be stored without its tag.
     */
    public static SignerIdentifier getInstance(Object o) {
        if (o != null && !(o instanceof SignerIdentifier)) {
            if (o instanceof IssuerAndSerialNumber) {
                return new SignerIdentifier((IssuerAndSerialNumber) o);
            }

            if (o instanceof ASN1OctetString) {
                return new SignerIdentifier((ASN1OctetString) o);
            } else if (o instanceof ASN1Primitive) {
                return new SignerIdentifier((ASN1Primitive) o);
            } else {
                throw new IllegalArgumentException("Illegal object in SignerIdentifier: " + o.getClass().getName());
            }
        } else {
            return (SignerIdentifier) o;
        }
    }

    public SignerIdentifier(IssuerAndSerialNumber id) {
        this.identifier = id;
    }

    public SignerIdentifier(ASN1Primitive id) {
        this.identifier = id;
    }

    public SignerIdentifier(ASN1OctetString id) {
        // false selects implicit tagging, so the [0] tag replaces the octet string's own tag when
        // encoded.
        this.identifier = new DERTaggedObject(false, 0, id);
    }

    public boolean isTagged() {
        return this.identifier instanceof ASN1TaggedObject;
    }

    public ASN1Encodable getIdentifier() {
        ASN1Encodable obj = this.identifier;
        // Reads the tagged content back as an octet string with implicit tagging, which mirrors
        // how the constructor wrapped it.
        return obj instanceof ASN1TaggedObject ? ASN1OctetString.getInstance((ASN1TaggedObject) obj, false) : obj;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return this.identifier.toASN1Primitive();
    }
}
