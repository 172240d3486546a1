/*
 * Builds recipient info generators for a certificate. It holds a GeneratorBuilder set up once with
 * a key encryptor and an algorithm lookup. A caller passes either an X509Certificate, which is
 * first wrapped in a CertificateHolderAdapter, or a CertificateHolder directly, along with the
 * content operator, and both paths end in the same build call.
 */
package crypto.cms;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import cert.CertificateHolder;

import certjca.CertificateHolderAdapter;

import envelope.AlgorithmLookup;
import envelope.DefaultAlgorithmLookup;
import envelope.GeneratorBuilder;
import envelope.InfoGenerator;

import operator.CalculatorProvider;
import operator.ContentOperator;
import operator.OperatorSetupException;

public class CertificateRecipientBuilder
{
    /**
     * Created in the constructor and reused by every generate call.
     */
    public GeneratorBuilder recipientBuilder;

    /**
     * Uses a {@link DefaultAlgorithmLookup} as the lookup.
     */
    public CertificateRecipientBuilder(CalculatorProvider keyEncryptor)
    {
        this(keyEncryptor, new DefaultAlgorithmLookup());
    }

    public CertificateRecipientBuilder(CalculatorProvider keyEncryptor, AlgorithmLookup helper)
    {
        this.recipientBuilder = new GeneratorBuilder(keyEncryptor, helper);
    }

    /**
     * Wraps the certificate in a holder and delegates to
     * {@link #generate(ContentOperator, CertificateHolder)}.
     */
    public InfoGenerator generateForCertificate(ContentOperator keyWrapParam,
                                                X509Certificate recipientCert)
            throws CertificateEncodingException, OperatorSetupException
    {
        // Only this wrapping step can raise CertificateEncodingException, which is why this
        // overload declares it and generate does not.
        return generate(keyWrapParam, new CertificateHolderAdapter(recipientCert));
    }

    public InfoGenerator generate(ContentOperator keyAgreementAlgorithm,
                                  CertificateHolder infoGenerator)
            throws OperatorSetupException
    {
        return recipientBuilder.build(keyAgreementAlgorithm, infoGenerator);
    }
}
