/*
 * Keeps one profile entity that can be saved, read back and cleared through direct calls that take
 * no Continuation.
 */
package app.profile3;

import ir.welvotra.android.core.profile.entity.ProfileEntity;

public interface ProfileStore {
    void clear();

    ProfileEntity read();

    void save(ProfileEntity profileEntity);
}
