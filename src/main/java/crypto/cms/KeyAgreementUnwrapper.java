/*
 * Turns a wrapped content key into a decrypting stream operator. The inherited unwrapKey recovers
 * the content key, activeProvider builds a cipher for it, and the returned RecipientOperator wraps
 * any input stream in a DecryptingInputStream that uses that cipher.
 */
package crypto.cms;

import java.io.InputStream;
import java.security.Key;
import java.security.PrivateKey;

import javax.crypto.Cipher;

import cipherio.DecryptingInputStream;

import envelope.EnvelopeException;
import envelope.RecipientOperator;

import operator.StreamDecryptor;

import x509.AlgorithmId;

public class KeyAgreementUnwrapper
        extends KeyUnwrapperBase
{
    /**
     * @param agreementKey the recipient's private key.
     */
    public KeyAgreementUnwrapper(PrivateKey agreementKey)
    {
        super(agreementKey);
    }

    @Override
    public RecipientOperator getRecipientOperator(AlgorithmId keyAlgorithm, AlgorithmId propertiesAlgorithm, byte[] wrappedKeyBytes)
            throws EnvelopeException
    {
        final Key contentKey = unwrapKey(keyAlgorithm, propertiesAlgorithm, wrappedKeyBytes);

        // The cipher is created once here and shared by every stream the operator produces.
        final Cipher contentCipher = activeProvider.createContentCipher(contentKey, propertiesAlgorithm);

        return new RecipientOperator(new StreamDecryptor()
        {
            @Override
            public InputStream getInputStream(InputStream original)
            {
                return new DecryptingInputStream(original, contentCipher);
            }
        });
    }
}
