/*
 * Holds five composable lambdas that draw a list of handle point items from string and drawable
 * resources. Four of them draw one row: a title and a description stacked on the left, with an
 * image on the right. The third adds a divider, a note and a centered note image below its row.
 * The lambdas take no parameters and read no shared state, so a caller can invoke them in any
 * order, as often as it likes.
 */
package app.handlepoint

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.compose.ColorTokens

/**
 * Keeping the lambdas as vals on an object means each is created once and then reused, not rebuilt
 * every time a caller recomposes. The only inputs are resource IDs and ColorTokens values, so a
 * lambda draws the same layout on every call for a given locale and theme.
 */
internal object HandlePointSingletons {
    /**
     * The outer Row has no end padding, so the right margin comes only from the image's end
     * padding. Here the image takes 8 + 44 + 24 = 76dp, and the text column gets whatever width is
     * left.
     */
    internal val lambda1: @Composable () -> Unit = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                ) {
                    // Row measures its unweighted children first and gives the remaining width to
                    // weight(1f). This lets long titles and descriptions wrap instead of pushing
                    // the image off the screen.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        // Titles use ColorTokens.ink in bold and descriptions use gray400, both at
                        // 14.sp. Every item here repeats this pairing.
                        Text(
                            text = stringResource(R.string.handle_point_first_title),
                            color = ColorTokens.ink,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // The 8dp top padding is the only gap between title and description, since
                        // Column adds no spacing of its own.
                        Text(
                            text = stringResource(R.string.handle_point_first_description),
                            color = ColorTokens.gray400,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }


                    // A null contentDescription gives the image no accessibility label, so screen
                    // readers announce only the texts.
                    Image(
                        painter = painterResource(R.drawable.handle_point_first_image),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp, end = 24.dp)
                            .size(44.dp)
                    )
                }
    }

    /**
     * Same layout as the first item, except the image has no start padding and only 8dp at the
     * end. It takes 60 + 8 = 68dp, so it sits closer to the text and to the right edge than in the
     * other rows.
     */
    internal val lambda2: @Composable () -> Unit = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.handle_point_second_title),
                            color = ColorTokens.ink,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Text(
                            text = stringResource(R.string.handle_point_second_description),
                            color = ColorTokens.gray400,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }


                    // At 60dp this is the largest fixed image size among the items, and the Row
                    // centers it vertically against the text column.
                    Image(
                        painter = painterResource(R.drawable.handle_point_second_image),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(60.dp)
                    )
                }
    }

    /**
     * Unlike the others, the outer container is a Column. Its bottom padding is 12dp instead of
     * 8dp, because below the title row it also holds a divider, a note text and a note image.
     */
    internal val lambda3: @Composable () -> Unit = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 12.dp)
                ) {
                    // defaultMinSize keeps this row at least 85dp tall even when the texts are
                    // short. Longer text can still make it taller than that.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.defaultMinSize(minHeight = 85.dp)
                    ) {
                        // Alignment.Start only matches Column's default horizontal alignment here.
                        // The row's image takes 8 + 48 + 24 = 80dp of width.
                        Column(
                            modifier = Modifier
                                .weight(1f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.handle_point_third_title),
                                color = ColorTokens.ink,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )

                            Text(
                                text = stringResource(R.string.handle_point_third_description),
                                color = ColorTokens.gray400,
                                fontSize = 14.sp,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        }


                        Image(
                            painter = painterResource(R.drawable.handle_point_third_image),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.dp, end = 24.dp)
                                .size(48.dp)
                        )
                    }

                    // The outer Column has no end padding, so the divider's 16dp end padding is
                    // what makes the line stop short of the right edge.
                    Divider(
                        color = ColorTokens.gray200,
                        modifier = Modifier.padding(top = 8.dp, end = 16.dp)
                    )

                    // The note uses the same gray and size as the descriptions but has no bold
                    // title above it. Its 8dp end padding keeps long lines away from the edge.
                    Text(
                        text = stringResource(R.string.handle_point_third_note),
                        color = ColorTokens.gray400,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 8.dp,  end = 8.dp)
                    )

                    // This image has no size modifier, so it takes the drawable's intrinsic size.
                    // align(CenterHorizontally) overrides the Column's Start alignment for this
                    // child alone. Its 16dp end padding moves the centered position slightly to
                    // the left.
                    Image(
                        painter = painterResource(R.drawable.handle_point_third_note_image),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 8.dp, end = 16.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }

    /**
     * Same structure as the first item, with a 48dp image. Together with its paddings it takes
     * 80dp, the same width as the third item's row image.
     */
    internal val lambda4: @Composable () -> Unit = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.handle_point_fourth_title),
                            color = ColorTokens.ink,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Text(
                            text = stringResource(R.string.handle_point_fourth_description),
                            color = ColorTokens.gray400,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }


                    Image(
                        painter = painterResource(R.drawable.handle_point_fourth_image),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp, end = 24.dp)
                            .size(48.dp)
                    )
                }
    }

    /**
     * The last item follows the same pattern with the smallest image, 30dp. With its paddings it
     * takes 8 + 30 + 24 = 62dp, leaving the widest text column of the five.
     */
    internal val lambda5: @Composable () -> Unit = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.handle_point_fifth_title),
                            color = ColorTokens.ink,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Text(
                            text = stringResource(R.string.handle_point_fifth_description),
                            color = ColorTokens.gray400,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }


                    // Changing one item's image size or padding changes only that row's text
                    // width. No item reads another's values, so the rows don't stay aligned with
                    // each other automatically.
                    Image(
                        painter = painterResource(R.drawable.handle_point_fifth_image),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp, end = 24.dp)
                            .size(30.dp)
                    )
                }
            }
}
