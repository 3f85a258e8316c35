/*
 * Pairs a text with an optional value, filled from an untyped map by fromMap.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class KeyValue(
    val text: String,
    val value: String?,
) {
    companion object {
        /**
         * A missing key becomes the string "null".
         */
        fun fromMap(map: Map<*, *>): KeyValue {
            return KeyValue(
                text = map["text"].toString(),
                value = map["value"].toString(),
            )
        }
    }
}
