/*
 * Keeps the active home page variant as an integer in the preference store and maps it back to a
 * HomePage enum on every read.
 */
package ir.welvotra.android.core.abtest

import android.content.Context
import di.module.SettingsStore as PreferenceStore

class ABTestManager(private val context: Context?, private val preference: PreferenceStore) {

    var homePage: HomePage
        get() {
            // A missing value reads as 0, which maps to HomeDefault.
            val homePageInt = preference.getInt("ab_testing_home_page") ?: 0
            return HomePage.getInstance(homePageInt)
        }
        set(value) {
            preference.putInt("ab_testing_home_page", value.id)
        }

    enum class HomePage(val id: Int) {
        HomeDefault(0),
        HomeNewV1(1);


        companion object {

            @JvmStatic
            fun getInstance(id: Int): HomePage {
                values().forEach {
                    if (it.id == id) {
                        return it
                    }
                }
                return HomeDefault
            }

        }

    }


}
