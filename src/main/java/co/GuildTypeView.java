package co;

import com.cyvirel.app.adapters.insurance.GuildAdapter;

import app.core.main.mvp.MvpView;

/**
 * The guild insurance type page as its presenter drives it: the guild list, and a load that failed.
 */
public interface GuildTypeView extends MvpView {
    void showGuilds(GuildAdapter adapter);

    void showError(String message);
}
