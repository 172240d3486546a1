/*
 * Contract the presenter uses to show profile, score, notifications and errors; the same object
 * also serves as the update delegate's view.
 */
package app.analytics2;

import app.resources14.Reporter;
import app.update4.UpdateView;

import ir.welvotra.android.core.notification.domain.model.PushNotification;
import ir.welvotra.android.core.profile.entity.ProfileEntity;
import ir.welvotra.android.core.score.entity.ScoreEntity;

public interface MainView extends Reporter, UpdateView {
    void showError(String message);

    void showNotification(PushNotification pushNotification, boolean byId);

    void showProfile(ProfileEntity profileEntity);

    void showScore(ScoreEntity scoreEntity);

    void showScoreError(String message);
}
