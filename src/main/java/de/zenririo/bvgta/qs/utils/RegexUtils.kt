/*
 * Reads the first {…} quantifier from the regex's pattern text as an IntRange, or null when there
 * are no braces or a bound isn't a number.
 */
package de.zenririo.bvgta.qs.utils

import kotlin.ranges.IntRange
import kotlin.text.Regex

fun Regex.findInputRange(): IntRange? {
    val inputs = Pair(this.toString().indexOf("{"), this.toString().indexOf("}"))
    return if (inputs.first == -1 || inputs.second == -1) {
        null
    } else {
        val inputString = this.toString().substring(inputs.first + 1, inputs.second)
        val inputValues = inputString.split(",")
        if (inputValues.isEmpty()) return null

        if (inputValues.size == 1) {
            // One bound n, as in "a{3}", yields 0..3.
            inputValues.last().toIntOrNull()?.let { IntRange(0, it) }
        } else {
            // "\d{2,5}" gives 2..5, while "{2,}" leaves an empty last part and so returns null.
            inputValues.first().toIntOrNull()?.let {
                inputValues.last().toIntOrNull()?.let { it1 ->
                    IntRange(it, it1)
                }
            }
        }
    }
}
