/*
 * A shared, single-instance Kotlin lambda that takes no arguments, does nothing and returns Unit.
 * It is the starting value of AnnounceDialog's checkBoxAction field, so the field holds a callable
 * action before create sets one.
 */
package ir.welvotra.android.core.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AnnounceDialog$NoOpCheckBoxAction extends Lambda implements Function0 {
   public static final AnnounceDialog$NoOpCheckBoxAction INSTANCE = new AnnounceDialog$NoOpCheckBoxAction();

   @NotNull
   @Override
   public Object invoke() {
      this.invokeVoid();
      return Unit.INSTANCE;
   }

   public final void invokeVoid() {
   }

   public AnnounceDialog$NoOpCheckBoxAction() {
      super(0);
   }
}
