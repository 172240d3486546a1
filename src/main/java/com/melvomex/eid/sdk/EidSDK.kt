/*
 * Exposes the SDK's public entry points as one singleton that reads and writes shared state in
 * EidModule, so init must run before any other call. Enrollment, face authentication, biometric
 * extraction and certificate renewal each start MainEidActivity with intent extras, and its result
 * comes back through the caller's onActivityResult for the given request code. Signing methods
 * first pass the eidSign gate, then work in coroutines with the key and certificate stored under
 * the "gss_eid" alias, and report through OnResponse or OnFileResponse callbacks. The encryption
 * helpers and the citizen lookups hand their work to CrypTools or the API service and report
 * through lambdas.
 */
package com.melvomex.eid.sdk

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import assets.AssetLoader
import com.melvomex.eid.R
import com.melvomex.eid.common.CrypTools
import com.melvomex.eid.common.eidSign
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.CitizenFatherNameResponse
import com.melvomex.eid.model.CitizensRequest
import com.melvomex.eid.model.SignaturePosition
import com.melvomex.eid.model.User
import com.melvomex.eid.model.UserState
import com.melvomex.eid.model.ValidationResponse
import com.melvomex.eid.ui.MainEidActivity
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stateless itself: everything persistent lives in EidModule, in Hawk storage, in the User record
 * and in the Android keystore entry "gss_eid".
 */
object EidSDK {
    /**
     * Enrollment levels as plain ints; eidEnroll and faceAuthenticate compare levels numerically,
     * so their order matters.
     */
    @Keep
    const val SHAHKAR_LEVEL = 1

    @Keep
    const val ELIGIBILITY_LEVEL = 2

    @Keep
    const val IDENTITY_CARD_LEVEL = 3

    @Keep
    const val MINEVIO_LEVEL = 4

    @Keep
    const val CA_LEVEL = 5
    /**
     * Must be called first, because the other methods read EidModule.config and EidModule.context,
     * which are only set here.
     */
    @Keep
    @JvmStatic
    fun init(context: Context, config: com.melvomex.eid.model.Config) {
        // The config is stored before the license check, so a failed check still leaves it set,
        // while Hawk and the context stay uninitialized.
        EidModule.config = config
        // A null license fails here with a NullPointerException before any validation.
        com.melvomex.eid.common.Config.setApiKey(EidModule.config?.license!!)

        if (com.melvomex.eid.common.Config.keyIsValid(context).not()) {
            throw SecurityException("license is not correct")
        }
        // Hawk storage is initialized here, and the Hawk.put calls later in this object rely on
        // it.
        Hawk.init(context).build()
        // The application context is kept rather than the caller's context, so the stored
        // reference is not tied to one activity.
        EidModule.context = context.applicationContext
    }

    @Keep
    @JvmStatic
    @Throws(IOException::class)
    fun faceAuthenticate(
        activity: Activity,
        requestCode: Int,
        vocalGuidance: Boolean = false,
        @StyleRes theme: Int? = R.style.gss_eid_theme
    ) {  EidModule.checkInitialized()
        // Reading the context is only valid after init has stored it.
        val context = EidModule.context!!

        val user = User()
        user.load()

        // Only a user with a recorded level below 4 is rejected; for example level 3 throws,
        // levels 4 and 5 pass, and a user with no recorded level also passes.
        if (user.levelEnroll != null && user.levelEnroll!! < 4)
            throw IOException("User must be register")

        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The same secure-lock-screen check is repeated before enrollment and text signing.
        if (!keyguardManager.isKeyguardSecure)
            throw SecurityException("Device must have pin or pattern")

        val intent = Intent(context, MainEidActivity::class.java)
        // With no phone number in the config, the activity is told to start by asking for one.
        if (EidModule.config?.phoneNumber == null)
            intent.putExtra("action", "editPhoneNumber")
        intent.putExtra("theme",theme)
        intent.putExtra("faceAuthenticate", true)
        intent.putExtra("vocalGuidance", vocalGuidance)
        // The outcome arrives later through the caller's onActivityResult with this request code,
        // not as a return value.
        activity.startActivityForResult(intent, requestCode)
    }

    @Keep
    @JvmStatic
    @JvmOverloads
    fun cmsEidSignText(
        text: String,
        activity: Activity,
        vocalGuidance: Boolean = true,
        callback: OnResponse
    ) {
        // Text signing checks init, then requires a secure lock screen, then waits for the eidSign
        // gate before any key is used.
        EidModule.checkInitialized()

        val context = EidModule.context!!
        val config = EidModule.config!!
        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (!keyguardManager.isKeyguardSecure)
            throw SecurityException("Device must have pin or pattern")

        // eidSign reports through its lambda: a non-null error goes straight to callback.onError
        // and no coroutine starts.
        eidSign(
            activity as FragmentActivity,
            config.license
        ) { error ->
            if (error != null)
                callback.onError(error)
            else {
                // The current locale is captured so it can be restored on both the success path
                // and the failure path.
                val currentLocale = Locale.getDefault()
                GlobalScope.launch(IO) {
                    try {
                        val sdkText = com.melvomex.eid.common.text
                        // The locale follows the SDK text object: the Persian text set selects
                        // "fa" and any other selects "en".
                        setLocale(
                            if (sdkText is com.melvomex.eid.common.text.Persian)
                                Locale("fa") else Locale("en")
                            , context
                        )
                        val thumbprint = CrypTools.getThumbprint("gss_eid")
                        // The subject DN is split on commas and the second part is kept, so "A=x,
                        // CN=y" gives " CN=y" with its leading space; a DN with a single part
                        // throws and ends in onError.
                        val cnValue = CrypTools.getCertificate("gss_eid").subjectDN.name
                            ?.split(",")
                            ?.get(1) ?: ""

                        // The async block is awaited at once, so the outer coroutine suspends
                        // until the signature is built.
                        val sign = CoroutineScope(IO).async {
                            val signature = Signature(cnValue, thumbprint, null)

                            // With vocal guidance on, the prompt is played once before signing
                            // begins.
                            if (vocalGuidance != false) {
                                val vocalGuidanceWrapper = VocalGuidanceWrapper()
                                vocalGuidanceWrapper.playOnce(
                                    context,
                                    activity,
                                    sdkText.plsSign,
                                    false
                                )
                            }



                            // The callback is also passed into the CMS builder, and the value the
                            // block returns is what onSignResponse receives.
                            signature.createCMSSignature(activity, text,config, callback)

                        }.await()

                        // The locale is restored before the callback runs.
                        setLocale(currentLocale,context)

                        withContext(IO) {
                            // The callback runs on the IO dispatcher, so callers that touch UI
                            // must switch to the main thread themselves.
                            callback.onSignResponse(sign)
                        }


                    } catch (ex: Exception) {

                        // Restoring the locale here too keeps a failed signature from leaving the
                        // app in the SDK's language.
                        setLocale(currentLocale,context)
                        withContext(IO) {
                            callback.onError(ex)
                        }
                    }
                }
            }
        }
    }

    @Deprecated("", ReplaceWith("cmsEidSignText(text , phoneNumber ,context ,license ,callback )"))
    @Keep
    @JvmStatic
    @JvmOverloads
    fun eidSignText(
        text: String,
        activity: Activity,
        vocalGuidance: Boolean = true,
        callback: OnResponse
    ) {
        // Same gating as cmsEidSignText, but with no locale switching and a plain signature built
        // from the text.
        EidModule.checkInitialized()

        val context = EidModule.context!!
        val config = EidModule.config!!
        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (!keyguardManager.isKeyguardSecure)
            throw SecurityException("Device must have pin or pattern")

        eidSign(
            activity as FragmentActivity,
            config.license
        ) { error ->
            if (error != null)
                callback.onError(error)
            else {
                // The outer coroutine starts on Main, and the signing work moves to IO inside the
                // async block.
                GlobalScope.launch(Main) {
                    try {
                        // The thumbprint and the CN part come from the certificate under
                        // "gss_eid", taken the same way as in cmsEidSignText.
                        val thumbprint = CrypTools.getThumbprint("gss_eid")
                        val cnValue = CrypTools.getCertificate("gss_eid").subjectDN.name
                            ?.split(",")
                            ?.get(1) ?: ""

                        val sign = CoroutineScope(IO).async {
                            val signature = Signature(cnValue, thumbprint, null)

                            if (vocalGuidance != false) {
                                val vocalGuidanceWrapper = VocalGuidanceWrapper()
                                vocalGuidanceWrapper.playOnce(
                                    context,
                                    activity,
                                    com.melvomex.eid.common.text.plsSign,
                                    false
                                )
                            }
                            // The value of createSignature becomes the result handed to
                            // onSignResponse.
                            signature.createSignature(text)

                        }.await()

                        // As in the CMS variant, both the success and the error callbacks run on
                        // IO.
                        withContext(IO) {
                            callback.onSignResponse(sign)
                        }


                    } catch (ex: Exception) {

                        withContext(IO) {
                            callback.onError(ex)
                        }


                    }
                }
            }
        }
    }

    @Keep
    @JvmStatic
    @JvmOverloads
    fun eidSignPdf(
        inFile: File,
        outFile: File,
        activity: Activity,
        vocalGuidance: Boolean = true,
        callback: OnFileResponse
    ) {
        // PDF signing has no lock-screen check of its own, and AssetLoader must be initialized
        // before PdfSigner runs.
        EidModule.checkInitialized()

        val context = EidModule.context!!
        val config = EidModule.config!!
        AssetLoader.init(context)
        eidSign(
            activity as FragmentActivity,
            config.license
        ) { error ->
            if (error != null)
                callback.onError(error)
            else {
                // The locale is captured before switching so that both exit paths can restore it.
                val currentLocale = Locale.getDefault()

                GlobalScope.launch(IO) {

                    try {
                        val sdkText = com.melvomex.eid.common.text
                        setLocale(
                            if (sdkText is com.melvomex.eid.common.text.Persian)
                                Locale("fa") else Locale("en")
                            , context
                        )
                        // The block's result is not used; success is reported by passing back the
                        // same outFile the caller supplied.
                        CoroutineScope(IO).async {
                            val authenticator = "gss_eid"
                            val thumbprint = CrypTools.getThumbprint(authenticator)

                            if (vocalGuidance != false) {
                                // Here the voice prompt runs on Main, while the rest of the block
                                // stays on IO.
                                withContext(Main) {
                                    val vocalGuidanceWrapper = VocalGuidanceWrapper()
                                    vocalGuidanceWrapper.playOnce(
                                        context,
                                        activity,
                                        sdkText.plsSign,
                                        false
                                    )
                                }
                            }
                            // The CN part is taken from the DN the same way as in text signing,
                            // then combined with the thumbprint to build the certificate chain put
                            // into the PDF.
                            val cnValue = CrypTools.getCertificate(authenticator)
                                .subjectDN.name?.split(",")?.get(1) ?: ""

                            // Signing reads the file at inFile and writes the signed copy to
                            // outFile, using the "gss_eid" key.
                            PdfSigner.signPDFInFile(
                                inputPdfPath = inFile.path,
                                signedFileOutputPath = outFile.path,
                                authKeyName = authenticator,
                                certAndChain = CertificateHelper.createCertAndChain(
                                    cnValue,
                                    thumbprint
                                )
                            )
                        }.await()
                        setLocale(currentLocale,context)

                        withContext(IO) {
                            // Success returns outFile unchanged, so the caller reads the signed
                            // PDF from the path it supplied.
                            callback.onSignResponse(outFile)
                        }


                    } catch (ex: Exception) {

                        setLocale(currentLocale,context)
                        withContext(IO) {
                            callback.onError(ex)
                        }


                    }
                }

            }
        }
    }

    @Keep
    @JvmStatic
    @JvmOverloads
    fun eidSignWithVisualPdf(
        inFile: File,
        outFile: File,
        signaturePosition: SignaturePosition,
        activity: Activity,
        vocalGuidance: Boolean = true,
        callback: OnFileResponse
    ) {
        // Same flow as eidSignPdf, but with a visible signature placed at signaturePosition and
        // the national id from the config.
        EidModule.checkInitialized()

        val context = EidModule.context!!
        val config = EidModule.config!!
        AssetLoader.init(context)
        eidSign(
            activity as FragmentActivity,
            config.license
        ) { error ->
            if (error != null)
                callback.onError(error)
            else {
                // The locale is saved so it can be restored after the signing block.
                val currentLocale = Locale.getDefault()

                GlobalScope.launch(IO) {

                    try {
                        val sdkText = com.melvomex.eid.common.text
                        setLocale(
                            if (sdkText is com.melvomex.eid.common.text.Persian)
                                Locale("fa") else Locale("en")
                            , context
                        )
                        // No thumbprint or certificate chain is built here; that work is left to
                        // PdfSigner.
                        CoroutineScope(IO).async {
                            val authenticator = "gss_eid"

                            if (vocalGuidance != false) {
                                withContext(Main) {
                                    val vocalGuidanceWrapper = VocalGuidanceWrapper()
                                    vocalGuidanceWrapper.playOnce(
                                        context,
                                        activity,
                                        sdkText.plsSign,
                                        false
                                    )
                                }
                            }
                            // A null nationalId in the config throws inside the block, and the
                            // catch below turns it into onError.
                            PdfSigner.signPdfWithPositionInFile(
                                nationalId = config.nationalId!!,
                                inputPdfPath = inFile.path,
                                signedFileOutputPath = outFile.path,
                                authKeyName = authenticator,
                                signaturePosition = signaturePosition
                            )
                        }.await()

                        // The locale is restored before the callback, and the catch restores it on
                        // failure too.
                        setLocale(currentLocale,context)

                        withContext(IO) {
                            callback.onSignResponse(outFile)
                        }


                    } catch (ex: Exception) {

                        setLocale(currentLocale,context)
                        withContext(IO) {
                            callback.onError(ex)
                        }


                    }
                }

            }
        }
    }

    @Keep
    @JvmStatic
    @JvmOverloads
    fun biometricExtraction(
        activity: Activity,
        requestCode: Int,
        vocalGuidance: Boolean = false
    ) {
        // Unlike the other activity launchers, this one checks no user state or lock screen and
        // passes the caller's activity as the intent context.
        EidModule.checkInitialized()

        val intent = Intent(activity, MainEidActivity::class.java)
        intent.putExtra("biometricExtraction", true)
        intent.putExtra("vocalGuidance", vocalGuidance)
        activity.startActivityForResult(intent, requestCode)
    }

    @Keep
    @JvmStatic
    @JvmOverloads
    fun eidEnroll(
        activity: Activity,
        requestCode: Int,
        enrollLevel: Int = 5,
        autoAddress: Boolean = false,
        vocalGuidance: Boolean = false,
        forceAllLevel: Boolean = false,
        selectImageFromGallery : Boolean = false,
        @StyleRes theme: Int? = R.style.gss_eid_theme,
        onError: ((Exception) -> Unit)? = null
    ) {
        // Enrollment rejects users already registered or already at the requested level or higher,
        // requires a secure lock screen, then starts the flow.
        EidModule.checkInitialized()
        // This global flag is set before the checks below, so it stays set even when enrollment
        // then throws.
        com.melvomex.eid.common.Config.mSelectImageFromGallery = selectImageFromGallery

        val context = EidModule.context!!

        val user = User()
        user.load()

        // A registered user is always rejected, whatever level is requested.
        if (user.state == UserState.Registered)
            throw IOException("User already registered ${user.levelEnroll} -> $enrollLevel")
        // For a recorded level of 3, requesting 5 goes ahead, while requesting 3 or lower throws.
        user.levelEnroll?.let {
            if (it >= enrollLevel)
                throw IOException("User already registered ${user.levelEnroll} -> $enrollLevel")
        }

        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (!keyguardManager.isKeyguardSecure)
            throw SecurityException("Device must have pin or pattern")

        // The error handler is kept in EidModule so the activity can report failures after this
        // method has returned.
        EidModule.onError = onError


        val intent = Intent(context, MainEidActivity::class.java)
        // A missing phone number both sets the editPhoneNumber action and puts a null phoneNumber
        // extra below.
        if (EidModule.config?.phoneNumber == null)
            intent.putExtra("action", "editPhoneNumber")
        intent.putExtra("theme",theme)
        intent.putExtra("phoneNumber", EidModule.config?.phoneNumber)
        intent.putExtra("nationalId", EidModule.config?.nationalId)
        intent.putExtra("enrollLevel", enrollLevel)
        intent.putExtra("autoAddress", autoAddress)
        intent.putExtra("vocalGuidance", vocalGuidance)
        intent.putExtra("userInfo", EidModule.config?.userInfo)
        intent.putExtra("forceAllLevel", forceAllLevel)
        activity.startActivityForResult(intent, requestCode)
    }

    @Keep
    @JvmStatic
    fun eidEnrollWithoutIdentify(
        activity: Activity, requestCode: Int, refreshToken: String, accessToken: String,
        @StyleRes theme: Int? = R.style.gss_eid_theme,
    ) {
        // The caller's tokens stand in for the identity step; without @JvmOverloads, Java callers
        // must pass theme explicitly.
        EidModule.checkInitialized()

        val context = EidModule.context!!

        val user = User()
        user.load()
        // The configured phone number is saved to the user before the lock-screen check, so it
        // persists even when that check throws.
        user.phoneNumber = EidModule.config?.phoneNumber
        user.save()

        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (!keyguardManager.isKeyguardSecure)
            throw SecurityException("Device must have pin or pattern")

        // The tokens are stored under the same Hawk key that citizenFaceAuthenticate writes, so
        // each call replaces whatever the other stored.
        Hawk.put("gss_eid_token", ValidationResponse(accessToken, refreshToken))
        val intent = Intent(context, MainEidActivity::class.java)
        intent.putExtra("enroll_without_identify", true)
        intent.putExtra("theme",theme)
        intent.putExtra("userInfo", EidModule.config?.userInfo)
        activity.startActivityForResult(intent, requestCode)
    }

    @Keep
    @JvmStatic
    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * Reads the keystore entry straight away, without the init check the other accessors run.
     */
    fun getCertificate(): Certificate? {
        return CrypTools.getCertificate("gss_eid")
    }

    @Keep
    @JvmStatic
    fun getUser(): User {
        EidModule.checkInitialized()

        val user = User()
        user.load()
        return user
    }

    @Keep
    @JvmStatic
    fun isEnroll(): Boolean {
        EidModule.checkInitialized()

        val user = User()
        user.load()
        return user.state == UserState.Registered
    }

    @Keep
    @JvmStatic
    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * Clears local state at once and asks the server to revoke in the background without waiting
     * for it.
     */
    fun logOut() {
        EidModule.checkInitialized()

        val config = EidModule.config!!
        val user = User()
        user.load()

        // Revocation is only attempted when both a license and a trace id exist.
        if (config.license != null && user.traceId != null) {
            // Any failure of the revoke call is swallowed, so logOut never reports server errors.
            GlobalScope.launch {
                try {
                    EidModule.apiServiceLazy.value.revoke(
                        com.melvomex.eid.model.RevokeRequest(
                            user.traceId
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }

        // The local user is cleared and the keystore entry deleted without waiting for the
        // background revoke.
        user.clear()
        // AndroidKeyStore must be loaded with null before use, and deleting "gss_eid" removes the
        // key and certificate the signing methods read.
        val ks: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        ks.deleteEntry("gss_eid")
    }

    /**
     * Changes both the JVM default locale and the resources configuration of the given context; a
     * failure is only printed, so signing carries on.
     */
    private fun setLocale(locale: Locale, context: Context) {
        try {
            Locale.setDefault(locale)
            val res: Resources = context.resources
            val config = res.configuration
            config.locale = locale
            res.updateConfiguration(config, res.displayMetrics)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun isCertificateValid(context: Activity, result: (Boolean?, Throwable?) -> Unit) {
        GlobalScope.launch(Main) {
            try {
                EidModule.checkInitialized()

                CrypTools.checkCertificateIsValid(context as FragmentActivity, false, "gss_eid")
                result.invoke(true, null)
            } catch (e: Exception) {
                when (e) {
                    is CertificateExpiredException -> {
                        result.invoke(false, e)
                    }
                    else -> result.invoke(null, e)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun encryptCBC(plainFile: File, cipheredFile: File, callback: OnFileResponse) {
        GlobalScope.launch(Main) {
            try {
                CrypTools.encryptCBC(plainFile, cipheredFile)
                callback.onSuccess()
            } catch (ex: Exception) {
                callback.onError(ex)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun decryptCBC(cipherFile: File, cipheredFile: File, callback: OnFileResponse) {
        GlobalScope.launch(Main) {
            try {
                CrypTools.decryptCBC(cipherFile, cipheredFile)
                callback.onSuccess()
            } catch (ex: Exception) {
                callback.onError(ex)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun encryptCBC(plainText: String, result: (String?, Throwable?) -> Unit) {
        GlobalScope.launch(Main) {
            try {
                val cipherText = CrypTools.encryptCBC(plainText)
                result.invoke(cipherText, null)
            } catch (ex: Exception) {
                result.invoke(null, ex)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun decryptCBC(cipherText: String, result: (String?, Throwable?) -> Unit) {
        GlobalScope.launch(Main) {
            try {
                val plainText = CrypTools.decryptCBC(cipherText)
                result.invoke(plainText, null)
            } catch (ex: Exception) {
                result.invoke(null, ex)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun setEncKey(encKey: ByteArray, onError: (Throwable) -> Unit) {
        GlobalScope.launch(Main) {
            try {
                CrypTools.setEncryptionKey(encKey)
            } catch (ex: Exception) {
                onError.invoke(ex)
            }
        }
    }

    @Keep
    @JvmStatic
    fun citizenFaceAuthenticate(
        activity: Activity,
        requestCode: Int,
        vocalGuidance: Boolean = false,
        @StyleRes theme: Int? = R.style.gss_eid_theme,
        citizenInfo: CitizensRequest,
        onError: ((Exception) -> Unit)? = null,
        onSuccess: (() -> Unit)
    ) {
        GlobalScope.launch(Main) {
            try {
                EidModule.checkInitialized()

                val context = EidModule.context!!

                val user = User()
                user.load()

                // Only users with no recorded level or level 0 may use this path; any enrollment
                // ends in onError and no activity starts.
                if (user.levelEnroll != null && user.levelEnroll!! > 0) {
                    onError?.invoke(IOException("user Already register, for this method user must have not been enrolled in any level"))
                    return@launch
                }

                // A failed citizen lookup is caught below and sent to onError.
                val citizenResponse = EidModule.apiServiceLazy.value.getCitizen(citizenInfo)
                EidModule.onError = onError
                // onSuccess is not called here; it is stored for the activity to call later.
                EidModule.onReady = onSuccess
                // A null access token throws and goes to onError, while a null refresh token is
                // stored as an empty string.
                Hawk.put(
                    "gss_eid_token",
                    ValidationResponse(
                        citizenResponse.accessToken!!,
                        citizenResponse.refreshToken ?: ""
                    )
                )

                val intent = Intent(context, MainEidActivity::class.java)
                intent.putExtra("theme", theme)
                intent.putExtra("faceAuthenticateByToken", true)
                intent.putExtra("vocalGuidance", vocalGuidance)
                // The stored token, not the enrollment state, lets the activity authenticate by
                // face.
                activity.startActivityForResult(intent, requestCode)

            } catch (ex: Exception) {
                onError?.invoke(ex)
            }
        }
    }

    @JvmStatic
    fun getCitizenFatherNameList(
        request: CitizensRequest,
        onResponse: ((List<CitizenFatherNameResponse>) -> Unit),
        onError: ((Exception) -> Unit)?
    ) {
        // Both the list and any error are delivered on Main, and an init failure is also reported
        // through onError.
        GlobalScope.launch(Main) {
            try {
                EidModule.checkInitialized()
                val citizenResponse =
                    EidModule.apiServiceLazy.value.getFatherNameList(request)
                onResponse.invoke(citizenResponse)
            } catch (ex: Exception) {
                onError?.invoke(ex)
            }
        }
    }

    @Keep
    @JvmStatic
    @Throws(IOException::class)
    fun renewCertificate(
        activity: Activity,
        requestCode: Int,
        theme: Int? = R.style.gss_eid_theme
    ) {
        // Starts certificate renewal only for a registered user; the result comes back through
        // onActivityResult.
        EidModule.checkInitialized()

        val user = User()
        user.load()

        // isEnroll loads its own User, so the user loaded just above does not take part in this
        // check.
        if (!isEnroll()) throw IOException("User must be register")

        val intent = Intent(activity, MainEidActivity::class.java)
        intent.putExtra("theme", theme)
        intent.putExtra("cert_renew", true)
        activity.startActivityForResult(intent, requestCode)
    }
}
