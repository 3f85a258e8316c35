/*
 * Holds extra ticket properties, each read from a nested map and turned into a KeyValue.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class AdditionalProperties(
    val area: KeyValue?,
    val passengerType: KeyValue?,
    val startPoint: KeyValue?,
) {
    companion object {
        fun fromMap(map: Map<*, *>): AdditionalProperties {
            // The area and passengerType entries must be maps or the cast throws; a missing
            // startPoint yields null.
            return AdditionalProperties(
                area = KeyValue.fromMap(map["area"]as Map<*, *>),
                passengerType = KeyValue.fromMap(map["passengerType"] as Map<*, *>),
                startPoint = (map["startPoint"] as Map<*, *>?)?.let { KeyValue.fromMap(it) },
            )
        }
    }
}
