/*
 * Carries one optional name, read from a map's name entry through its string form.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class NameObject(
    val name: String?,
) {

    companion object {
        fun fromMap(map: Map<*, *>): NameObject {
            return NameObject(
                name = map["name"].toString(),
            )
        }
    }
}
