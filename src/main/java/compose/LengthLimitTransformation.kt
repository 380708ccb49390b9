/*
 * Marks the overflow of a text field in an error style without changing the text itself, so caret
 * positions map one to one.
 */
package compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.compose.ColorTokens

/** Styles every character past [maxLength] with [errorStyle]. */
class LengthLimitTransformation(
	val maxLength: Int,
	val errorStyle: SpanStyle = SpanStyle(
		color = ColorTokens.red
	)
) : VisualTransformation {

	/**
	 * With maxLength 5 and "abcdefg", one span covers offsets 5 to 7 and colours "fg"; text of
	 * length 5 or less gets no span.
	 */
	override fun filter(text: AnnotatedString): TransformedText {
		return TransformedText(
			text = AnnotatedString(
				text = text.text,
				spanStyles = if (text.length > maxLength) {
					listOf(
						AnnotatedString.Range(
							item = errorStyle,
							start = maxLength,
							end = text.length
						)
					)
				} else {
					emptyList()
				}
			),
			offsetMapping = OffsetMapping.Identity
		)
	}

	/**
	 * Equality over both properties lets two instances built with the same arguments compare
	 * equal; hashCode uses maxLength alone, which stays consistent because equal objects share it.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LengthLimitTransformation) return false
		return this.maxLength == other.maxLength
				&& this.errorStyle == other.errorStyle

	}

	override fun hashCode(): Int {
		return maxLength.hashCode()
	}
}
