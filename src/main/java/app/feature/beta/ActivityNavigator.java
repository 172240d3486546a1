/*
 * Contract whose navigate method takes an action, the source activity and a ClassResolver.
 */
package app.feature.beta;

import android.app.Activity;

import message.ActionModel;
import reflection.ClassResolver;

public interface ActivityNavigator {
    void navigate(ActionModel action, Activity sourceActivity, ClassResolver target);
}
