/*
 * A shared, stateless Function1 that accepts any toggle value, does nothing and returns Unit;
 * super(1) gives Kotlin's Lambda base an arity of one.
 */
package com.cyvirel.app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopToggleListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
	public static final NoopToggleListener INSTANCE = new NoopToggleListener();

	public NoopToggleListener() {
		super(1);
	}

	@Override
	public Unit invoke(Boolean enabled) {
		return Unit.INSTANCE;
	}
}
