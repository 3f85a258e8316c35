/*
 * Inserts dots into typed date digits for display only, and maps cursor positions between raw and
 * dotted text so edits land on the right digit.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows raw date digits as dd.MM.yyyy, so "01022024" reads "01.02.2024". A dot appears only once
 * a digit follows it, so "012" reads "01.2".
 */
class DateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val formatted = buildString {
            raw.forEachIndexed { index, char ->
                if (index == 2 || index == 4) append('.')
                append(char)
            }
        }
        val offsetMapping = object : OffsetMapping {
            // Raw offsets up to 2 stay put, 3 and 4 move past one dot, and 5 or more past two.
            // E.g. raw 5 in "01022024" maps to 7 in "01.02.2024".
            override fun originalToTransformed(offset: Int): Int = when {
                offset <= 2 -> offset
                offset <= 4 -> offset + 1
                else -> offset + 2
            }

            // The reverse subtracts the dots before the position, capped at the raw length. E.g.
            // offset 3 in "01.2" maps back to 2.
            override fun transformedToOriginal(offset: Int): Int = when {
                offset <= 2 -> offset
                offset <= 5 -> offset - 1
                else -> offset - 2
            }.coerceAtMost(raw.length)
        }
        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
