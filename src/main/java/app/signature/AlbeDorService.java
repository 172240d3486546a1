/*
 * Service contract for certificate status, inquiry, profile, request, signing and certificate
 * submission calls, each taking a Continuation and returning Object as Kotlin suspend functions
 * appear from Java. inquiry$default is the static helper that fills in omitted inquiry arguments
 * before delegating to inquiry.
 */
package app.signature;

import android.os.Bundle;

import app.signing.KeyCsrResult;
import app.signing.Tier;

import ir.welvotra.android.albedor.data.entities.CertificateRequestModel;

import kotlin.coroutines.Continuation;

public interface AlbeDorService {
   Object getCertificateStatus(int id, Continuation continuation);

   Object inquiry(String query, boolean force, Continuation continuation);

   // Applies the default arguments selected by the bit mask.
   static Object inquiry$default(AlbeDorService service, String query, boolean force, Continuation continuation, int mask, Object handler) {
      // A non-null handler signals a super call, which this form rejects with
      // UnsupportedOperationException.
      if(handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: inquiry");
      } else {
         // Bit 1 replaces query with null and bit 2 replaces force with false; mask 3 calls
         // inquiry(null, false, continuation), while mask 0 passes both values unchanged.
         if((mask & 1) != 0) {
            query = null;
         }

         if((mask & 2) != 0) {
            force = false;
         }

         return service.inquiry(query, force, continuation);
      }
   }

   Object loadProfile(Continuation continuation);

   Object sendRequest(Tier tier, Continuation continuation);

   /**
    * Unlike AlbeDorDataSource, the timestamp argument is placed before the text argument.
    */
   Object signDocument(KeyCsrResult keyCsrResult, String value, long timestamp, String text, Bundle extras, Continuation continuation);

   Object submitCertificate(CertificateRequestModel request, Continuation continuation);
}
