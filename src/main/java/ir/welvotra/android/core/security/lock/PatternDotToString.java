/*
 * Turns each pattern dot into its id as text, so joinToString makes a pattern of dots 0, 4 and 8
 * into "0, 4, 8" before hashing.
 */
package ir.welvotra.android.core.security.lock;

import com.andrognito.patternlockview.PatternLockView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PatternDotToString extends Lambda<CharSequence> implements Function1<PatternLockView.Dot, CharSequence> {

    public static final PatternDotToString INSTANCE = new PatternDotToString();

    public PatternDotToString() {
        // Arity 1 matches the single Dot argument.
        super(1);
    }

    @Override
    public final CharSequence invoke(PatternLockView.Dot it) {
        return String.valueOf(it.getId());
    }
}
