/*
 * A shared, single-instance Kotlin lambda that takes no arguments, does nothing and returns Unit.
 * AnnounceDialog.Companion.createDefault uses it as the check box action when bit 32 of the mask
 * is set.
 */
package ir.welvotra.android.core.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AnnounceDialog$Companion$DefaultCheckBoxAction extends Lambda implements Function0 {
   public static final AnnounceDialog$Companion$DefaultCheckBoxAction INSTANCE = new AnnounceDialog$Companion$DefaultCheckBoxAction();

   @NotNull
   @Override
   public Object invoke() {
      this.invokeVoid();
      return Unit.INSTANCE;
   }

   public final void invokeVoid() {
   }

   public AnnounceDialog$Companion$DefaultCheckBoxAction() {
      super(0);
   }
}
