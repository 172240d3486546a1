package ir.welvotra.android.core.otp.common

import android.os.Bundle

/** Puts the pages' ArgumentWrapper in a Bundle and reads it back. */
object ArgumentBundles {
    private const val KEY = "argument_wrapper"

    @JvmStatic
    fun putArgumentWrapper(bundle: Bundle, wrapper: ArgumentWrapper?) {
        bundle.putSerializable(KEY, wrapper)
    }

    @JvmStatic
    fun getArgumentWrapper(bundle: Bundle): ArgumentWrapper? = bundle.getSerializable(KEY) as? ArgumentWrapper
}

fun Bundle.addArgs(wrapper: ArgumentWrapper?) = ArgumentBundles.putArgumentWrapper(this, wrapper)
