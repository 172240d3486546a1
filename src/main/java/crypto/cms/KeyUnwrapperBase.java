/*
 * Recovers a content-encryption key for an enveloped-data recipient using the stored private key.
 * unwrapKey chooses a path by the key-transport algorithm. Identifiers in KeyWrapSupport's
 * content-encryption set go through key agreement with the originator's public key followed by an
 * unwrap cipher, and all others go through an AsymmetricUnwrapper. Subclasses such as
 * KeyAgreementUnwrapper call unwrapKey and build their content cipher from its result.
 */
package crypto.cms;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

import asn1.ObjectId;
import asn1.structures.EncryptedKeyBlock;
import asn1.structures.OidConstants;
import asn1.structures.OriginatorIdentifier;
import asn1.structures.RecipientInfo;

import envelope.EncryptedKeyRecipient;
import envelope.EnvelopeException;

import jceops.AsymmetricUnwrapper;

import operator.OperatorFailureException;

import spec.AgreementParameterSpec;
import spec.WrapParameterSpec;

import util.ByteArrays;

import x509.AlgorithmId;

public abstract class KeyUnwrapperBase
        implements EncryptedKeyRecipient
{
    /**
     * Set to the same helper as primaryProvider in the constructor; unwrapKey itself uses only
     * primaryProvider.
     */
    public EnvelopeHelper activeProvider;
    public EnvelopeHelper primaryProvider;

    public PrivateKey privateKey;
    /**
     * Passed to the AsymmetricUnwrapper through withValidation and not consulted in the
     * key-agreement path; it defaults to false.
     */
    public boolean validateFlag;
    /**
     * Each entry is handed to the unwrapper through setAlgorithmName before unwrapping; the map
     * starts empty.
     */
    public Map<ObjectId, String> extraParams;
    /**
     * When true, the non-agreement path passes the unwrapped key to validateKey; it defaults to
     * false.
     */
    public boolean storeKeys;

    public KeyUnwrapperBase(PrivateKey decryptingKey)
    {
        this.primaryProvider = new EnvelopeHelper(new EcdhRecipientFactory());
        this.activeProvider = primaryProvider;
        this.privateKey = KeyWrapSupport.copyKey(decryptingKey);
        this.extraParams = new HashMap<>();
    }

    public Key unwrapKey(AlgorithmId ktwAlgId, AlgorithmId encryptedKeyAlgId, byte[] encryptedKeyBytes)
            throws EnvelopeException
    {
        Key contentKey = null;

        if (KeyWrapSupport.isContentEncryption(ktwAlgId.getAlgorithm()))
        {
            try
            {
                // On this path, encryptedKeyBytes holds an encoded RecipientInfo rather than a raw
                // wrapped key.
                final RecipientInfo rec = RecipientInfo.getInstance(encryptedKeyBytes);
                final OriginatorIdentifier org = rec.getOriginator();

                KeyFactory keyFactory = primaryProvider.createKeyFactory(ktwAlgId.getAlgorithm());

                // recreate originators public key
                PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(org.getIdentifier().getEncoded()));

                KeyAgreement keyAgreement = primaryProvider.createKeyAgreement(ktwAlgId.getAlgorithm());
                // The originator's key data serves both as the agreement parameter here and,
                // below, as part of the wrap parameters.
                keyAgreement.init(privateKey, new AgreementParameterSpec(org.getKeyData()));
                keyAgreement.doPhase(pubKey, true);

                // The derived secret is requested under digestOid131, and the same identifier
                // selects the unwrap cipher, so the two must stay in step.
                SecretKey keyEncKey = keyAgreement.generateSecret(OidConstants.digestOid131.getIdString());
                Cipher keyCipher = primaryProvider.createCipher(OidConstants.digestOid131);
                keyCipher.init(Cipher.UNWRAP_MODE, keyEncKey, new WrapParameterSpec(org.getAlgorithm(), org.getKeyData()));

                EncryptedKeyBlock encBlock = rec.getKeyBlock();
                // Only the first and last parts of the key block are joined, and the optional
                // middle part is not used; for example, 32 and 4 bytes give a 36-byte input.
                byte[] keyEnc = ByteArrays.concat(encBlock.getFirst(), encBlock.getLast());
                contentKey = keyCipher.unwrap(keyEnc, primaryProvider.getCipherName(encryptedKeyAlgId.getAlgorithm()), Cipher.SECRET_KEY);
            }
            catch (Exception ex)
            {
                // Any failure on this path, checked or unchecked, is rethrown as EnvelopeException
                // with the cause attached.
                throw new EnvelopeException("exception unwrapping key: " + ex.getMessage(), ex);
            }
        }
        else
        {
            AsymmetricUnwrapper aWrapper = primaryProvider.createUnwrapper(ktwAlgId, privateKey).withValidation(validateFlag);

            if (!this.extraParams.isEmpty())
            {
                for (ObjectId subjectKeyIdentifier : this.extraParams.keySet())
                {
                    aWrapper.setAlgorithmName(subjectKeyIdentifier, this.extraParams.get(subjectKeyIdentifier));
                }
            }

            try
            {
                // The unwrapped key is converted to a JCE key for the content algorithm, and only
                // OperatorFailureException is caught and rethrown as EnvelopeException.
                contentKey = primaryProvider.toJceKey(encryptedKeyAlgId.getAlgorithm(), aWrapper.generateUnwrappedKey(encryptedKeyAlgId, encryptedKeyBytes));
                if (storeKeys)
                {
                    primaryProvider.validateKey(encryptedKeyAlgId, contentKey);
                }
            }
            catch (OperatorFailureException e)
            {
                throw new EnvelopeException("exception unwrapping key: " + e.getMessage(), e);
            }
        }

        return contentKey;
    }
}
