/*
 * Holds one shared composable lambda, tabRowContent, built once at class load by
 * ComposableLambdaKt.c from the TabRowContent singleton and exposed through getTabRowContent. When
 * it is invoked with a Composer and a changed mask, TabRowContent either calls $composer.i() or
 * calls TabRowDefaults.a.a with a 0 dp argument. In both cases it returns K_2.a.
 */
package app.ui.compose;

import androidx.compose.material.TabRowDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kh.K_2;

import org.jetbrains.annotations.NotNull;

import app.compose.functions.p_2;

public final class TabItemSingletons {
   public static final TabItemSingletons INSTANCE = new TabItemSingletons();
   /**
    * Unchecked cast of the raw p_2 from c; the key 1760033380 is the same one Content passes to
    * ComposerKt.U.
    */
   public static p_2<Composer, Integer, K_2> tabRowContent = (p_2<Composer, Integer, K_2>)(p_2)ComposableLambdaKt.c(1760033380, false, TabItemSingletons.TabRowContent.INSTANCE);

   @NotNull
   public final p_2<Composer, Integer, K_2> getTabRowContent() {
      return tabRowContent;
   }

   public static final class TabRowContent implements p_2 {
      public static final TabRowContent INSTANCE = new TabRowContent();

      @Composable
      @ComposableTarget
      public final void Content(Composer $composer, int $changed) {
         // The body is skipped only when the low two bits of $changed equal 2 and $composer.b() is
         // true. For example, $changed 6 has low bits 2, so $composer.b() decides, while 0 or 1
         // always runs the body.
         if (($changed & 3) != 2 || !$composer.b()) {
            if (ComposerKt.I()) {
               ComposerKt.U(1760033380, $changed, -1, "jp.cyrinix.code.view.compose.ComposableSingletons$TabItemKt.lambda-1.<anonymous> (TabItem.kt:60)");
            }

            // The trailing | 0 adds nothing, so the flags argument is (TabRowDefaults.e << 9) |
            // 48, and the last argument is the constant 5.
            TabRowDefaults.a.a(null, Dp.i(0), 0L, $composer, TabRowDefaults.e << 9 | 0 | 48, 5);
            if (ComposerKt.I()) {
               ComposerKt.T();
            }
         } else {
            $composer.i();
         }

      }

      @Override
      public Object invoke(Object composer, Object changed) {
         // Casts the first argument to Composer and unboxes the second through Number.intValue, so
         // a non-Number second argument throws ClassCastException.
         this.Content((Composer)composer, ((Number)changed).intValue());
         return K_2.a;
      }
   }
}
