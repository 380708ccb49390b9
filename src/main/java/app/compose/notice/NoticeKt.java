/*
 * Draws a fixed notice text as a Compose composable with no inputs of its own. Notice wraps its
 * body in a restart group, so the runtime can skip it when unforced and rerun it later through
 * restartNotice. Tracing calls bracket the body only while a trace is in progress.
 */
package app.compose.notice;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import common.Unit;

import strings.NoticeStrings;

import org.jetbrains.annotations.Nullable;

import app.theme.ColorTokens;

public final class NoticeKt {
   @Composable
   @ComposableTarget
   public static final void Notice(@Nullable Composer composer, int changed) {
      var restartComposer = composer.startRestartGroup(988607093);
      // changed is zero when the caller passes no change information; with the composer also
      // skipping, the body is skipped because nothing it shows could differ.
      if (changed == 0 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(988607093, changed, -1, "jp.cyrinix.code.view.questrecommend.Notice (Notice.kt:21)");
         }

         // The text is read from the notice string resource each composition. ColorTokens supplies
         // a gray used in the modifier chain and a white passed as the third argument.
         TextKt.c(
            StringResources_androidKt.stringResource(NoticeStrings.noticeText, restartComposer, 0),
            PaddingKt.j(
               SizeKt.h(BackgroundKt.b(Modifier.Companion, ColorTokens.getGray600(), null, 2, null), 0.0F, 1, null),
               Dp.i(16),
               Dp.i(7)
            ),
            ColorTokens.getWhite(),
            TextUnitKt.f(12),
            null,
            null,
            null,
            0L,
            null,
            TextAlign.h(TextAlign.Companion.a()),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            restartComposer,
            3072,
            0,
            130544
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // endRestartGroup returns a scope only when the runtime may need to recompose this group;
      // registering the lambda lets the runtime rerun Notice on its own.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((scopeComposer, force) -> restartNotice(changed, scopeComposer, (int) force));
      }
   }

   public static final Unit restartNotice(int changed, Composer composer, int force) {
      // ORing in 1 sets the lowest change bit, which the Compose runtime treats as a forced
      // recomposition, so this restart is not skipped.
      Notice(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
