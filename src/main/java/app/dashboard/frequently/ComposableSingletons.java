/*
 * Holds two pre-built composable lambdas. Each lays out a centered Box node holding a 32dp rounded
 * square filled with the theme's icon background, with an icon tinted in the theme's icon tint
 * drawn over it. The first lambda shows the edit drawable with the edit label as content
 * description; the second shows the delete drawable with the delete label. Both lambdas are
 * created once in static fields and shared. Each body follows the composer protocol in order: skip
 * check, optional trace start, node start, node updates, children, node end, trace end.
 */
package app.dashboard.frequently;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.resources5.DrawableRes2;
import app.resources5.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.theme.AppColors;

public final class ComposableSingletons {
   /**
    * Singleton through which the instance getters are reached; the lambdas themselves live in
    * static fields.
    */
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   /**
    * The integer is this lambda's group key and is repeated in its traceEventStart call; the
    * lambda is created with tracking off, and changed is unboxed to int.
    */
   public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-2101265194, false,
           (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda_1$lambda$3(composer, (int) changed));
   /**
    * Built the same way for the delete icon; its key likewise matches the trace call inside the
    * body.
    */
   public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-603819083, false,
           (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda_2$lambda$5(composer, (int) changed));

   /**
    * Returns the shared edit-icon lambda, so callers reuse one instance.
    */
   public final Function2 getLambda1() {
      return lambda1;
   }

   /**
    * Returns the shared delete-icon lambda.
    */
   public final Function2 getLambda2() {
      return lambda2;
   }

   public static final Unit lambda_1$lambda$3(Composer $composer, int $changed) {
      // The nested ternaries reduce to !shouldExecute(...). The first argument is true unless the
      // low two bits of $changed equal 2, and bit 0 is passed as the force flag. With $changed = 2
      // the composer may skip and keep its earlier output.
      if ((((($composer.shouldExecute(($changed & 3) != 2, $changed & 1) ? 1 : 0) != 0) ? 1 : 0) == 0)) {
         $composer.skipToGroupEnd();
      } else {
         // Trace start and trace end are guarded by the same check, so they stay paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2101265194, $changed, -1, "ir.welvotra.android.dashboard.presentation.setting.frequently.ComposableSingletons$FrequentlyFragmentKt.lambda$-2101265194.<anonymous> (FrequentlyFragment.kt:576)");
         }

         Alignment contentAlignment = Alignment.Companion_2.getCenter();
         Modifier.Companion modifier = Modifier.Companion_2;
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
         // Folds the 64-bit composite key hash to the int that the node's key-hash setter takes.
         int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
         Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
         // No UI node can be built without an applier, so invalidApplier is called before the node
         // is started.
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // While inserting, a new node is created from the factory; otherwise the node already in
         // this slot is reused, and the setters below update it.
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer layoutComposer = Updater.constructor_impl($composer);
         // Measure policy, composition locals, key hash and modifier are pushed to the node
         // through the Updater, and the deactivated-node assertion is reconciled before the
         // modifier is set.
         Updater.set_impl_2(layoutComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         Updater.set_impl_2(layoutComposer, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
         Updater.set_impl_2(layoutComposer, currentCompositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
         Updater.reconcile_impl(layoutComposer, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         Updater.set_impl_2(layoutComposer, materializedModifier, nodeCompanion.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // The inner Box is 32dp square and painted with iconBackground in a 10dp rounded shape.
         // It is a sibling of the Icon, not its parent, so the outer Box's center alignment
         // positions both.
         Modifier sizeModifier = SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(32));
         MaterialTheme theme = MaterialTheme.INSTANCE;
         int themeStable = MaterialTheme.$stable;
         BoxKt.Box(BackgroundKt.background_bw27NRU(sizeModifier, AppColors.getColors(theme, $composer, themeStable).iconBackground(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10))), $composer, 0);
         // Icon receives the edit drawable, the edit string as content description, a null
         // modifier and iconTint; Painter.$stable is the changed flag and 4 is the default mask.
         IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableRes2.ic_edit_new_design, $composer, 0),
                 StringResources_androidKt.stringResource(StringResources.ap_general_edit, $composer, 0), null,
                 AppColors.getColors(theme, $composer, themeStable).iconTint(), $composer, Painter.$stable, 4);
         // Closes the node opened by startReusableNode; without it the composer's node nesting
         // would be unbalanced.
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // Unit is returned on both branches, as the Function2 signature requires.
      return Unit.INSTANCE;
   }

   /**
    * Same structure as the edit lambda; only the drawable and the label differ.
    */
   public static final Unit lambda_2$lambda$5(Composer $composer, int $changed) {
      if ((((($composer.shouldExecute(($changed & 3) != 2, $changed & 1) ? 1 : 0) != 0) ? 1 : 0) == 0)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-603819083, $changed, -1, "ir.welvotra.android.dashboard.presentation.setting.frequently.ComposableSingletons$FrequentlyFragmentKt.lambda$-603819083.<anonymous> (FrequentlyFragment.kt:602)");
         }

         Alignment contentAlignment = Alignment.Companion_2.getCenter();
         Modifier.Companion modifier = Modifier.Companion_2;
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
         int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
         Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer layoutComposer = Updater.constructor_impl($composer);
         Updater.set_impl_2(layoutComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         Updater.set_impl_2(layoutComposer, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
         Updater.set_impl_2(layoutComposer, currentCompositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
         Updater.reconcile_impl(layoutComposer, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         Updater.set_impl_2(layoutComposer, materializedModifier, nodeCompanion.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         Modifier sizeModifier = SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(32));
         MaterialTheme theme = MaterialTheme.INSTANCE;
         int themeStable = MaterialTheme.$stable;
         BoxKt.Box(BackgroundKt.background_bw27NRU(sizeModifier, AppColors.getColors(theme, $composer, themeStable).iconBackground(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10))), $composer, 0);
         // Only these two resource ids differ from the edit variant (delete-trash drawable, delete
         // label); size, shape and colors are the same.
         IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableRes2.ic_delete_trash, $composer, 0),
                 StringResources_androidKt.stringResource(StringResources.ap_general_delete, $composer, 0), null,
                 AppColors.getColors(theme, $composer, themeStable).iconTint(), $composer, Painter.$stable, 4);
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
