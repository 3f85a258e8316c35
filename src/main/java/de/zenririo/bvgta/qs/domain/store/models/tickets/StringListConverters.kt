/*
 * Turns a string list into one comma-joined string and back, trimming each part on split.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

class StringListConverters {
    fun fromStringList(value: List<String>?): String? {
        return value?.joinToString(",")
    }

    fun toStringList(value: String?): List<String>? {
        return value?.split(",")?.map { it.trim() }
    }
}
