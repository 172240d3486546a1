/*
 * Stand-in for the app's native library libapsec (not in the tree): the JNI functions of
 * ir.welvotra.android.core.cipher.core.CipherNative, in plain C, so the Kotlin that calls them stays
 * as it is. Built by stubs/native/build.sh into target/native/libapsec.so.
 *
 * The cipher is AES-256/GCM through the JVM's own javax.crypto: init(key) takes the SHA-256 of the
 * given bytes as the AES key; encrypt gives a random 12-byte IV followed by the ciphertext and tag;
 * decrypt reverses it (null on a wrong key or damaged data); legacyDecrypt takes the same bytes as
 * Base64 text; cleanup forgets the key, after which encrypt and decrypt give null.
 */
#include <jni.h>
#include <stddef.h>

static jobject aes_key = NULL;

static int failed(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

JNIEXPORT jboolean JNICALL
Java_ir_welvotra_android_core_cipher_core_CipherNative_init(JNIEnv *env, jobject self, jbyteArray key) {
    if (key == NULL) return JNI_FALSE;
    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject digest = (*env)->CallStaticObjectMethod(env, digestClass,
            (*env)->GetStaticMethodID(env, digestClass, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
            (*env)->NewStringUTF(env, "SHA-256"));
    if (failed(env)) return JNI_FALSE;
    jbyteArray hashed = (jbyteArray) (*env)->CallObjectMethod(env, digest,
            (*env)->GetMethodID(env, digestClass, "digest", "([B)[B"), key);
    if (failed(env)) return JNI_FALSE;
    jclass specClass = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jobject spec = (*env)->NewObject(env, specClass,
            (*env)->GetMethodID(env, specClass, "<init>", "([BLjava/lang/String;)V"),
            hashed, (*env)->NewStringUTF(env, "AES"));
    if (failed(env)) return JNI_FALSE;
    if (aes_key != NULL) (*env)->DeleteGlobalRef(env, aes_key);
    aes_key = (*env)->NewGlobalRef(env, spec);
    return JNI_TRUE;
}

/* Runs AES/GCM in the given mode (1 encrypt, 2 decrypt) over data[offset, offset + length). */
static jbyteArray run_cipher(JNIEnv *env, jint mode, jbyteArray iv, jbyteArray data, jint offset, jint length) {
    jclass cipherClass = (*env)->FindClass(env, "javax/crypto/Cipher");
    jobject cipher = (*env)->CallStaticObjectMethod(env, cipherClass,
            (*env)->GetStaticMethodID(env, cipherClass, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;"),
            (*env)->NewStringUTF(env, "AES/GCM/NoPadding"));
    if (failed(env)) return NULL;
    jclass gcmClass = (*env)->FindClass(env, "javax/crypto/spec/GCMParameterSpec");
    jobject gcm = (*env)->NewObject(env, gcmClass, (*env)->GetMethodID(env, gcmClass, "<init>", "(I[B)V"), 128, iv);
    if (failed(env)) return NULL;
    (*env)->CallVoidMethod(env, cipher,
            (*env)->GetMethodID(env, cipherClass, "init", "(ILjava/security/Key;Ljava/security/spec/AlgorithmParameterSpec;)V"),
            mode, aes_key, gcm);
    if (failed(env)) return NULL;
    jbyteArray out = (jbyteArray) (*env)->CallObjectMethod(env, cipher,
            (*env)->GetMethodID(env, cipherClass, "doFinal", "([BII)[B"), data, offset, length);
    if (failed(env)) return NULL;
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_ir_welvotra_android_core_cipher_core_CipherNative_encrypt(JNIEnv *env, jobject self, jbyteArray value) {
    if (aes_key == NULL || value == NULL) return NULL;
    jbyteArray iv = (*env)->NewByteArray(env, 12);
    jclass randomClass = (*env)->FindClass(env, "java/security/SecureRandom");
    jobject random = (*env)->NewObject(env, randomClass, (*env)->GetMethodID(env, randomClass, "<init>", "()V"));
    (*env)->CallVoidMethod(env, random, (*env)->GetMethodID(env, randomClass, "nextBytes", "([B)V"), iv);
    if (failed(env)) return NULL;
    jbyteArray sealed = run_cipher(env, 1, iv, value, 0, (*env)->GetArrayLength(env, value));
    if (sealed == NULL) return NULL;
    jsize sealedLength = (*env)->GetArrayLength(env, sealed);
    jbyteArray out = (*env)->NewByteArray(env, 12 + sealedLength);
    jbyte ivBytes[12];
    (*env)->GetByteArrayRegion(env, iv, 0, 12, ivBytes);
    (*env)->SetByteArrayRegion(env, out, 0, 12, ivBytes);
    jbyte *body = (*env)->GetByteArrayElements(env, sealed, NULL);
    (*env)->SetByteArrayRegion(env, out, 12, sealedLength, body);
    (*env)->ReleaseByteArrayElements(env, sealed, body, JNI_ABORT);
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_ir_welvotra_android_core_cipher_core_CipherNative_decrypt(JNIEnv *env, jobject self, jbyteArray value) {
    if (aes_key == NULL || value == NULL) return NULL;
    jsize length = (*env)->GetArrayLength(env, value);
    if (length < 12 + 16) return NULL;
    jbyteArray iv = (*env)->NewByteArray(env, 12);
    jbyte ivBytes[12];
    (*env)->GetByteArrayRegion(env, value, 0, 12, ivBytes);
    (*env)->SetByteArrayRegion(env, iv, 0, 12, ivBytes);
    return run_cipher(env, 2, iv, value, 12, length - 12);
}

JNIEXPORT jboolean JNICALL
Java_ir_welvotra_android_core_cipher_core_CipherNative_cleanup(JNIEnv *env, jobject self) {
    if (aes_key != NULL) {
        (*env)->DeleteGlobalRef(env, aes_key);
        aes_key = NULL;
    }
    return JNI_TRUE;
}

JNIEXPORT jbyteArray JNICALL
Java_ir_welvotra_android_core_cipher_core_CipherNative_legacyDecrypt(JNIEnv *env, jobject self, jstring value) {
    if (value == NULL) return NULL;
    jclass base64Class = (*env)->FindClass(env, "java/util/Base64");
    jobject decoder = (*env)->CallStaticObjectMethod(env, base64Class,
            (*env)->GetStaticMethodID(env, base64Class, "getDecoder", "()Ljava/util/Base64$Decoder;"));
    jclass decoderClass = (*env)->FindClass(env, "java/util/Base64$Decoder");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, decoder,
            (*env)->GetMethodID(env, decoderClass, "decode", "(Ljava/lang/String;)[B"), value);
    if (failed(env)) return NULL;
    return Java_ir_welvotra_android_core_cipher_core_CipherNative_decrypt(env, self, bytes);
}
