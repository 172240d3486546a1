/*
 * Creates AsymmetricUnwrapper instances from a recipient algorithm and a private key, passing the
 * key through KeyWrapSupport.copyKey, which returns the key it is given.
 */
package crypto.cms;

import java.security.PrivateKey;

import jca.DefaultProviderHelper;

import jceops.AsymmetricUnwrapper;

import x509.AlgorithmId;

public class EcdhRecipientFactory
        extends DefaultProviderHelper
        implements RecipientFactory
{
    @Override
    public AsymmetricUnwrapper createRecipient(AlgorithmId recipientAlgorithm, PrivateKey recipientKey)
    {
        PrivateKey alignedKey = KeyWrapSupport.copyKey(recipientKey);

        return new AsymmetricUnwrapper(recipientAlgorithm, alignedKey);
    }
}
