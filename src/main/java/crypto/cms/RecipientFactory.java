/*
 * Extends the provider helper with one factory method that builds an AsymmetricUnwrapper from an
 * algorithm and a private key.
 */
package crypto.cms;

import java.security.PrivateKey;

import jca.ProviderHelper;

import jceops.AsymmetricUnwrapper;

import x509.AlgorithmId;

public interface RecipientFactory
        extends ProviderHelper
{
    AsymmetricUnwrapper createRecipient(AlgorithmId recipientAlgorithm, PrivateKey recipientKey);
}
