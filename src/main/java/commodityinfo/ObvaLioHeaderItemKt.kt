/*
 * Draws a full-width white header: a 16dp gap, then a row holding a bold black 16sp title and a
 * round help button after it. The help button is the only interactive part, and each tap goes
 * straight to the caller's onHelpClick. The composable holds no state of its own.
 */
package commodityinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import resources.ImageRes
import resources.StringRes2

@Composable
internal fun ObvaLioHeaderItem(
  onHelpClick: () -> kotlin.Unit
) {
  Column(modifier = Modifier.background(ColorTokens.white).fillMaxWidth()) {
    // Inside the Column only the height of this 16dp square counts, so it acts as top spacing
    // above the row.
    Spacer(modifier = Modifier.size(16.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(text = stringResource(id = StringRes2.obvaLioHeaderTitle),
          modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
          color = Color.Black,
          fontSize = 16.sp,
          fontWeight = FontWeight.Bold)
      // Used as the icon's content description, so accessibility services can announce the help
      // button.
      val helpDescription = stringResource(id = StringRes2.helpContentDescription)
      // Padding comes before size, so the 40dp target sits 2dp after the title and 8dp in from the
      // end. Clip comes before clickable, so the press ripple stays inside the circle.
      Box(modifier = Modifier.padding(start = 2.dp,
          end = 8.dp).align(alignment = Alignment.CenterVertically)
          .size(40.dp).clip(shape = CircleShape)
          .clickable(onClick = onHelpClick), contentAlignment =
          Alignment.Center) {
        // The 20dp icon is centred in the 40dp box, so the tap area is larger than the visible
        // icon.
        Image(painter = painterResource(id = ImageRes.helpIcon), contentDescription =
            helpDescription, modifier = Modifier.size(20.dp))
      }
    }
  }
}
