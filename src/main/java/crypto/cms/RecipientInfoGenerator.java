/*
 * Builds an InfoVerifier for a certificate by combining a default name generator and algorithm
 * finder with two providers from its ProviderSet. One is a verifier provider built from the
 * certificate and the other is a calculator provider. Each generate call asks the ProviderSet for
 * fresh providers.
 */
package crypto.cms;

import java.security.cert.X509Certificate;

import envelope.DefaultNameGenerator;
import envelope.InfoVerifier;

import jceops.CalculatorProviderBuilder;
import jceops.VerifierProviderBuilder;

import operator.CalculatorProvider;
import operator.DefaultAlgorithmFinder;
import operator.OperatorSetupException;
import operator.VerifierProvider;

public class RecipientInfoGenerator
{
    public ProviderSet providers;

    public RecipientInfoGenerator()
    {
        providers = new ProviderSet();
    }

    /**
     * Builds a verifier for the given certificate.
     */
    public InfoVerifier generate(X509Certificate cert)
            throws OperatorSetupException
    {
        return new InfoVerifier(new DefaultNameGenerator(), new DefaultAlgorithmFinder(),
                providers.createIdentifier(cert), providers.createAlgorithmIdentifier());
    }

    /**
     * Each method creates a new builder on every call, so nothing is cached between calls.
     */
    public static class ProviderSet
    {
        public ProviderSet()
        {
        }

        public VerifierProvider createIdentifier(X509Certificate cert)
                throws OperatorSetupException
        {
            return new VerifierProviderBuilder().build(cert);
        }

        public CalculatorProvider createAlgorithmIdentifier()
        {
            return new CalculatorProviderBuilder().build();
        }
    }
}
