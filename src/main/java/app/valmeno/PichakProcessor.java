/*
 * Encrypts JSON payloads for a remote party and decrypts its replies, matched by track id.
 * encryptItem draws a fresh random key and IV, encrypts the data with AesCipher, wraps the key
 * with RsaCipher under the public key read from ShaparakPrefs, and saves the raw key in keyStore
 * under the track id. decryptItem later looks that key up by track id to decrypt a reply, and
 * decryptAll then calls removeKey for each id it handled. The batch methods return the per-item
 * responses as a JSON list. Failures inside an item come back as status codes rather than
 * exceptions.
 */
package app.valmeno;

import android.util.Base64;

import app.crypto4.AesCipher;
import app.crypto4.RsaCipher;
import app.logging.AppLogger;

import com.cyvirel.app.managers.security.pichak.model.PichakDecryptionRequest;
import com.cyvirel.app.managers.security.pichak.model.PichakDecryptionResponse;
import com.cyvirel.app.managers.security.pichak.model.PichakEncryptionRequest;
import com.cyvirel.app.managers.security.pichak.model.PichakEncryptionResponse;
import com.cyvirel.app.managers.security.pichak.model.PichakSafePacket;
import com.cyvirel.app.managers.security.pichak.model.PichakStatusCode;
import com.cyvirel.app.mvp.card.ShaparakPrefs;

import di.module.SettingsStore;

import ir.welvotra.android.core.json.Json;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class PichakProcessor {

    /**
     * Shared by both directions: encryptItem writes keys and the decrypt methods read and remove
     * them, so decrypting a reply relies on a key saved under the same track id.
     */
    public final TrackKeyStore keyStore;

    public PichakProcessor(SettingsStore settingsStore) {
        keyStore = new TrackKeyStore(settingsStore);
    }

    /**
     * Each request yields one response, in request order, and one item's failure does not stop the
     * rest.
     */
    public String decryptAll(List<PichakDecryptionRequest> list) {
        List<PichakDecryptionResponse> responseList = new ArrayList<>();
        for (PichakDecryptionRequest model : list) {
            PichakDecryptionResponse response = decryptItem(model.getTrackId(), model.getIv(), model.getEncryptedData());
            responseList.add(response);

            // removeKey runs whether or not decryption succeeded; items with a null track id skip
            // it.
            if (model.getTrackId() != null) {
                keyStore.removeKey(model.getTrackId());
            }
        }

        return Json.listToJson(responseList);
    }

    public PichakDecryptionResponse decryptItem(String trackId, String iv, String encryptedData) {
        String decodedData = null;

        int updatedStatusCode = PichakStatusCode.SUCCESS.getStatusCode();
        try {
            // A bad Base64 IV, or a throw from the key lookup or AesCipher, ends in the catch
            // below and leaves decodedData null.
            byte[] ivByteArr = Base64.decode(iv, Base64.NO_WRAP);

            byte[] symmetricCipherAes = keyStore.getKey(trackId);

            AesCipher aesCipher = new AesCipher(symmetricCipherAes, ivByteArr);
            // Each double quote in the decrypted text then gains a backslash before it, so {"a":1}
            // becomes {\"a\":1}.
            decodedData = aesCipher.decrypt(encryptedData);

            // pre json string escaping
            decodedData = decodedData.replaceAll("\"", "\\\\\"");

        } catch (Exception resultFailed) {
            // The error is logged and reported only through the status code, and trackId is still
            // returned so the caller can match the failed item.
            AppLogger.logException(resultFailed);
            updatedStatusCode = PichakStatusCode.UNKNOWN_ERROR.getStatusCode();
        }

        return new PichakDecryptionResponse(trackId, decodedData, updatedStatusCode);
    }


    /**
     * Like decryptAll, this returns one response per request in the same order, serialized as a
     * JSON list.
     */
    public String encryptAll(List<PichakEncryptionRequest> requestList) {
        List<PichakEncryptionResponse> responseList = new ArrayList<>();
        for (PichakEncryptionRequest model : requestList) {
            PichakEncryptionResponse response = encryptItem(model.getTrackId(), model.getData());
            responseList.add(response);
        }

        return Json.listToJson(responseList);
    }

    public PichakEncryptionResponse encryptItem(String trackId, String jsonRawData) {
        String iv = null;
        String encodeRawDataString = null;

        String output = null;
        int updatedStatusCode;

        try {
            String pichakPublicKey = ShaparakPrefs.Companion.getShaparakKey();
            // With no stored public key, nothing is generated or saved and all three packet fields
            // stay null.
            if (pichakPublicKey != null) {
                byte[] symmetricCipher = generateKey();
                byte[] cipherIv = generateIv();
                // Each call draws its own key and IV; the IV goes back as Base64 next to the
                // ciphertext.
                iv = Base64.encodeToString(cipherIv, Base64.NO_WRAP);

                AesCipher aesCipher = new AesCipher(symmetricCipher, cipherIv);
                encodeRawDataString = aesCipher.encrypt(jsonRawData);
                // The symmetric key leaves only as encryptOaep's output under the public key.
                output = RsaCipher.encryptOaep(pichakPublicKey, symmetricCipher);

                // The key is saved only after both encryptions succeed, so a failed call saves no
                // key; if the RSA step throws, iv and the ciphertext still come back, with
                // UNKNOWN_ERROR.
                keyStore.saveKey(trackId, symmetricCipher);
                updatedStatusCode = PichakStatusCode.SUCCESS.getStatusCode();
            } else {
                updatedStatusCode = PichakStatusCode.PUBLIC_KEY_NOT_EXIST_ERROR.getStatusCode();
            }
        } catch (Exception errorData) {
            AppLogger.logException(errorData);
            updatedStatusCode = PichakStatusCode.UNKNOWN_ERROR.getStatusCode();
        }

        return new PichakEncryptionResponse(trackId, new PichakSafePacket(output, encodeRawDataString, iv), updatedStatusCode);
    }

    /**
     * Returns 16 bytes from a new SecureRandom; generateIv draws the same length.
     */
    public byte[] generateKey() {
        SecureRandom random = new SecureRandom();
        byte[] case32 = new byte[16];
        random.nextBytes(case32);
        return case32;
    }

    public byte[] generateIv() {
        SecureRandom random = new SecureRandom();
        byte[] case16 = new byte[16];
        random.nextBytes(case16);
        return case16;
    }
}
