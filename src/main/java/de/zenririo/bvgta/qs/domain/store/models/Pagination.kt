/*
 * Carries paging values (limit, offset, total count) and builds them from an untyped map.
 */
package de.zenririo.bvgta.qs.domain.store.models

data class Pagination(val limit: Int?, val offset: Int?, val totalItems: Int?) {
    companion object {
        fun fromMap(map: Map<*, *>): Pagination {
            return Pagination(
                // parse as Double first, then truncate to Int
                map["limit"].toString().toDouble().toInt(),
                map["offset"].toString().toDouble().toInt(),
                map["totalItems"].toString().toDouble().toInt(),
            )
        }
    }
}
