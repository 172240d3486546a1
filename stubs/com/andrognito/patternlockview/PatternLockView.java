// Stand-in for the pattern-lock view library (com.andrognito.patternlockview:patternlockview), which
// Maven Central does not serve: only the pattern dot the OTP credential's view model reads. The
// pattern pages that draw the lock stay out of the build.
package com.andrognito.patternlockview;

public final class PatternLockView {
    public static final class Dot {
        private final int id;

        public Dot(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
