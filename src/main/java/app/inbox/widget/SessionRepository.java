/*
 * Declares five operations that each take a Kotlin Continuation as the last parameter and return
 * Object; fetchByKey also takes a String key and syncItems a WidgetEntity list.
 */
package app.inbox.widget;

import ir.welvotra.android.core.inbox.data.local.entity.WidgetEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SessionRepository {

    Object load(Continuation cont);

    Object refresh(Continuation cont);

    Object fetchByKey(String key, Continuation cont);

    Object fetchConfig(Continuation cont);

    Object syncItems(List<WidgetEntity> updated, Continuation cont);
}
