package app.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sets the user identifier reported to Firebase Crashlytics.
 */
public final class UserIdTracker {
    public static final UserIdTracker INSTANCE = new UserIdTracker();
    
    /**
     * Updates user ID when user signs in/out.
     * @param userId User ID to track, null or 0 for new users
     */
    public void updateUserId(Long userId) {
        // Both null and 0 map to the "New User" placeholder. The null check runs first, so
        // unboxing never sees null.
        if (userId != null && userId != 0) {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));
        } else {
            FirebaseCrashlytics.getInstance().setUserId("New User");
        }
    }
}
