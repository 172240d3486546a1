package app.featureflag3;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SuspendListSource {
    Object fetchList(List list, Continuation continuation);
}
