/*
 * Data-source contract for profile, certificate, serial number, request and signing operations.
 * Most methods take a Kotlin Continuation and return Object, the shape a Kotlin suspend function
 * has when called from Java. The remaining getters return their values directly.
 */
package app.signature;

import android.os.Bundle;

import app.signing.KeyCsrResult;
import app.signing.Tier;

import ir.welvotra.android.albedor.data.entities.CertificateRequestModel;
import ir.welvotra.android.albedor.data.entities.Profile;

import kotlin.coroutines.Continuation;

public interface AlbeDorDataSource {
   /**
    * Suspending methods return either their result or the coroutine suspension marker, resuming
    * the continuation later.
    */
   Object clearProfile(Continuation continuation);

   /**
    * getCertificate, getPublicKey, getProfile and getUserId take no Continuation and return their
    * values directly.
    */
   String getCertificate();

   String getPublicKey();

   Profile getProfile();

   Object getSerialNumber(int id, Continuation continuation);

   String getUserId();

   Object loadProfile(Continuation continuation);

   Object sendRequest(Tier tier, Continuation continuation);

   /**
    * Takes text before timestamp, the reverse of AlbeDorService.signDocument; callers bridging
    * the two must reorder.
    */
   Object signDocument(KeyCsrResult keyCsrResult, String value, String text, long timestamp, Bundle extras, Continuation continuation);

   Object submitCertificate(CertificateRequestModel request, Continuation continuation);
}
