package de.zenririo.bvgta.qs.ui.routes.shop.product

/**
 * Saves [value] as value for [key] in the [MutableMap] if [value] is not empty or null.
 *
 * @return The [MutableMap] itself.
 */
fun MutableMap<String, String>.putIfNotEmpty(key: String, value: String?): MutableMap<String, String> {
    // Null and empty values are skipped, so an existing key keeps its old value.
    if (!value.isNullOrEmpty()) put(key, value)
    return this
}
