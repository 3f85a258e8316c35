/*
 * A text/value pair like KeyValue, but text may be null; MultiTicketDetailConverter also stores it
 * as JSON.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class LabelValue(
    val text: String?,
    val value: String?,
) {
    companion object {
        /**
         * Both fields come from toString(), so neither ends up null.
         */
        fun fromMap(map: Map<*, *>): LabelValue {
            return LabelValue(
                text = map["text"].toString(),
                value = map["value"].toString(),
            )
        }
    }
}
