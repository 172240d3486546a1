/*
 * Holds static sets of object identifiers and a few helpers used by the unwrapping classes.
 * isContentEncryption checks membership in contentEncryptionOids, and KeyUnwrapperBase uses that
 * check to choose its key-agreement path. encodeParameters loads an ASN.1 value into
 * AlgorithmParameters and reports any failure as EnvelopeException.
 */
package crypto.cms;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.PrivateKey;
import java.util.HashSet;
import java.util.Set;

import agreementalgorithms.AgreementAlgorithmOids;

import asn1.Encodable;
import asn1.ObjectId;
import asn1.structures.OidConstants;

import envelope.EnvelopeException;

import extendedschemes.ExtendedSchemeOids;

import jca.ParametersUtil;

import schemes.SchemeOids;

public abstract class KeyWrapSupport
{
    /**
     * These HashSets are not synchronized. They are filled once in the static initializer, which
     * runs before any static method of the class can be called.
     */
    public static final Set<ObjectId> keyWrapOids = new HashSet<ObjectId>();
    public static final Set<ObjectId> keyAgreementOids = new HashSet<ObjectId>();
    public static final Set<ObjectId> contentEncryptionOids = new HashSet<ObjectId>();

    static
    {
        keyWrapOids.add(SchemeOids.wrapScheme);
        keyWrapOids.add(ExtendedSchemeOids.wrapScheme1);
        keyWrapOids.add(ExtendedSchemeOids.wrapScheme2);
        keyWrapOids.add(ExtendedSchemeOids.wrapScheme3);
        keyWrapOids.add(ExtendedSchemeOids.wrapScheme4);

        keyAgreementOids.add(SchemeOids.agreementScheme1);
        keyAgreementOids.add(SchemeOids.agreementScheme2);
        keyAgreementOids.add(ExtendedSchemeOids.agreementScheme1);
        keyAgreementOids.add(ExtendedSchemeOids.agreementScheme2);
        keyAgreementOids.add(ExtendedSchemeOids.agreementScheme3);
        keyAgreementOids.add(ExtendedSchemeOids.agreementScheme4);
        keyAgreementOids.add(ExtendedSchemeOids.agreementScheme5);
        keyAgreementOids.add(ExtendedSchemeOids.agreementScheme6);
        keyAgreementOids.add(ExtendedSchemeOids.agreementScheme7);
        keyAgreementOids.add(ExtendedSchemeOids.agreementScheme8);

        contentEncryptionOids.add(OidConstants.oid96);
        contentEncryptionOids.add(OidConstants.oid19);
        contentEncryptionOids.add(AgreementAlgorithmOids.agreementAlgorithm1);
        contentEncryptionOids.add(AgreementAlgorithmOids.agreementAlgorithm2);
        contentEncryptionOids.add(AgreementAlgorithmOids.agreementAlgorithm3);
        contentEncryptionOids.add(AgreementAlgorithmOids.agreementAlgorithm4);
    }

    /**
     * Returns false for any identifier not added in the static block; a null argument also gives
     * false, since HashSet accepts a null lookup.
     */
    public static boolean isContentEncryption(ObjectId algorithmOID)
    {
        return contentEncryptionOids.contains(algorithmOID);
    }

    public static void encodeParameters(AlgorithmParameters parameters, Encodable asn1Object)
            throws EnvelopeException
    {
        try
        {
            ParametersUtil.loadParameters(parameters, asn1Object);
        }
        catch (IOException e)
        {
            throw new EnvelopeException("error encoding algorithm parameters.", e);
        }
    }

    /**
     * Returns its argument itself. KeyUnwrapperBase and EcdhRecipientFactory route private keys
     * through here before storing or using them.
     */
    public static PrivateKey copyKey(PrivateKey key)
    {
        return key;
    }
}
