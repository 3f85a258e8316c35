package de.zenririo.bvgta.qs.persistence.preferences

/**
 * Key-value store for strings and flags. A missing key reads as null.
 */
interface GetSetValueStore {
    fun delete(key: String)
    fun setString(key: String, value: String)
    fun getString(key: String): String?
    fun setBoolean(key: String, value: Boolean)
    fun getBoolean(key: String): Boolean?
}
