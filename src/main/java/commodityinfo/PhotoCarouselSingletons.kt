/*
 * Holds two composable item lambdas for a lazy list scope, each drawing an 8dp-wide Spacer.
 * Because they live in an object, each is one shared instance.
 */
package commodityinfo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PhotoCarouselSingletons {
  internal val lambda1: @Composable LazyItemScope.() -> kotlin.Unit = @Composable {
    Spacer(modifier = Modifier.width(8.dp))
  }

  /**
   * Has the same 8dp width as lambda1, but it is a separate value, so changing one does not change
   * the other.
   */
  internal val lambda2: @Composable LazyItemScope.() -> kotlin.Unit = @Composable {
    Spacer(modifier = Modifier.width(8.dp))
  }
}
