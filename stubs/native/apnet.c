/*
 * Stand-in for the app's native library libapnet (not in the tree): the JNI functions of
 * ir.welvotra.android.core.security.core.ApNet, in plain C, so the Kotlin/Java that calls them
 * stays as it is. Built by stubs/native/build.sh into target/native/libapnet.so; the JVM finds it
 * through java.library.path.
 *
 *   calc(encrypted)            the server's certificate (DER): the bytes of the file named by the
 *                              system property app.server.cert (set by the back-end stand-in);
 *                              empty when there is none.
 *   calc1(encrypted)           the pinned public-key hashes, ';'-separated: the system property
 *                              app.server.pins, empty when unset (no pin to compare).
 *   calc2(appId, opcode, time) the request's check value (metadata xlon): a 64-bit FNV-1a mix of
 *                              the three numbers, the same for the same request.
 *   calc3()                    start-up hook: nothing to prepare here.
 *   calc4(cacheDir)            threat-scan hook: the stand-in scans nothing.
 *   calc5(encrypted)           whether certificate pinning is on: always on.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <stdint.h>

/* System.getProperty(name) as a new UTF-8 copy, or NULL. The caller frees it. */
static char *system_property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) return NULL;
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    if (get == NULL) return NULL;
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
    if ((*env)->ExceptionCheck(env) || value == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    size_t n = 0;
    while (chars[n] != 0) n++;
    char *copy = malloc(n + 1);
    for (size_t i = 0; i <= n; i++) copy[i] = chars[i];
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return copy;
}

JNIEXPORT jbyteArray JNICALL
Java_ir_welvotra_android_core_security_core_ApNet_calc(JNIEnv *env, jobject self, jboolean encrypted) {
    char *path = system_property(env, "app.server.cert");
    FILE *file = path != NULL ? fopen(path, "rb") : NULL;
    free(path);
    if (file == NULL) return (*env)->NewByteArray(env, 0);
    fseek(file, 0, SEEK_END);
    long size = ftell(file);
    fseek(file, 0, SEEK_SET);
    if (size < 0) size = 0;
    jbyte *bytes = malloc(size > 0 ? size : 1);
    size_t read = fread(bytes, 1, size, file);
    fclose(file);
    jbyteArray result = (*env)->NewByteArray(env, (jsize) read);
    (*env)->SetByteArrayRegion(env, result, 0, (jsize) read, bytes);
    free(bytes);
    return result;
}

JNIEXPORT jstring JNICALL
Java_ir_welvotra_android_core_security_core_ApNet_calc1(JNIEnv *env, jobject self, jboolean encrypted) {
    char *pins = system_property(env, "app.server.pins");
    jstring result = (*env)->NewStringUTF(env, pins != NULL ? pins : "");
    free(pins);
    return result;
}

JNIEXPORT jlong JNICALL
Java_ir_welvotra_android_core_security_core_ApNet_calc2(JNIEnv *env, jobject self, jlong appId, jlong opcode, jlong time) {
    uint64_t hash = 1469598103934665603ULL;
    uint64_t parts[3] = {(uint64_t) appId, (uint64_t) opcode, (uint64_t) time};
    for (int p = 0; p < 3; p++) {
        for (int b = 0; b < 8; b++) {
            hash ^= (parts[p] >> (8 * b)) & 0xFF;
            hash *= 1099511628211ULL;
        }
    }
    return (jlong) hash;
}

JNIEXPORT void JNICALL
Java_ir_welvotra_android_core_security_core_ApNet_calc3(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL
Java_ir_welvotra_android_core_security_core_ApNet_calc4(JNIEnv *env, jobject self, jstring cacheDir) {
}

JNIEXPORT jboolean JNICALL
Java_ir_welvotra_android_core_security_core_ApNet_calc5(JNIEnv *env, jobject self, jboolean encrypted) {
    return JNI_TRUE;
}
