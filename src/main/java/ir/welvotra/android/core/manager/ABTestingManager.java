/*
 * Stores the chosen home-page variant as an int id in shared preferences and reads it back as a
 * HomePage constant. Reads default to id 0, so an unset preference yields HomeDefault. Saving
 * HomeNewV1 also refreshes the app widgets.
 */
package ir.welvotra.android.core.manager;

import android.content.Context;

import com.cyvirel.app.utils.SharedPreferenceUtil;

import app.base.core.util.logging.Logger;

import app.shared.ui.widget.WidgetUpdater;

public final class ABTestingManager {

    public final Context context;

    public ABTestingManager(Context context) {
        this.context = context;
    }

    public final void setHomePage(HomePage homePage) {
        Logger.log("ABTestingManager", "Setting home to : %s", homePage);
        // The constant's id is saved rather than its ordinal, and fromId matches by id, so
        // reordering the constants keeps saved values readable.
        SharedPreferenceUtil.putInt("ab_testing_home_page", homePage.getId());
        if (homePage == HomePage.HomeNewV1) {
            Context context = this.context;
            // The widget refresh is skipped when the context is null.
            if (context != null) {
                WidgetUpdater.update(context);
            }
        }
    }

    public final HomePage getHomePage() {
        // A missing key reads as 0, which maps to HomeDefault; a stored 5 also maps to
        // HomeDefault.
        return HomePage.Companion.fromId(SharedPreferenceUtil.getInt("ab_testing_home_page", 0));
    }

    public enum HomePage {
        HomeDefault(0),
        HomeNewV1(1);

        public static final Companion Companion = new Companion();

        public final int id;

        HomePage(int id) {
            this.id = id;
        }

        public final int getId() {
            return id;
        }

        /**
         * Companion object.
         */
        public static final class Companion {
            public Companion() {
            }

            // Unknown ids fall back to the default home page
            public final HomePage fromId(int id) {
                for (HomePage homePage : values()) {
                    if (homePage.getId() == id) {
                        return homePage;
                    }
                }
                return HomeDefault;
            }
        }

        /**
         * Static shortcut to Companion.fromId.
         */
        public static final HomePage getInstance(int id) {
            return Companion.fromId(id);
        }

    }
}
