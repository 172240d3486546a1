package app.crypto.signing

import java.security.PublicKey
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo

/**
 * Relies on publicKey.encoded being the X.509 SubjectPublicKeyInfo DER form.
 */
class PublicKeyCsrBuilder (subject: X500Name, publicKey: PublicKey):
    CsrBuilderBase(subject, SubjectPublicKeyInfo.getInstance(publicKey.encoded)) {
}
