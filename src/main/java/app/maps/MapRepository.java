/*
 * Suspend-style contract that saves a raw Map and resumes with an ActionModel.
 */
package app.maps;

import java.util.Map;

import kotlin.coroutines.Continuation;

import message.ActionModel;

public interface MapRepository {
    Object saveAll(Map map, Continuation<? super ActionModel> continuation);
}
