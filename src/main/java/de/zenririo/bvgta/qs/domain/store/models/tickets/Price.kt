/*
 * Models a ticket price and reads it from an untyped map; the two factories differ only in which
 * key supplies totalWithTax.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class Price(
    val currency: String?,
    val oepnvShare: Int?,
    val taxRate: Double?,
    val totalWithTax: Double?
) {
    companion object {
        fun fromMap(map: Map<*, *>): Price {
            val currency = map["currency"]?.toString()
            // Absent keys yield null, but a present value that isn't an integer string, such as
            // "5.0", throws NumberFormatException.
            val oepnvShare = map["oepnvShare"]?.toString()?.toInt()
            val taxRate = map["taxRate"]?.toString()?.toDouble()
            val totalWithTax = map["totalWithTax"]?.toString()?.toDouble()
            return Price(currency, oepnvShare, taxRate, totalWithTax)
        }

        fun fromMapForExternalObjects(map: Map<*, *>): Price {
            val currency = map["currency"]?.toString()
            val oepnvShare = map["oepnvShare"]?.toString()?.toInt()
            val taxRate = map["taxRate"]?.toString()?.toDouble()
            // External objects name the total priceWithTax instead of totalWithTax.
            val totalWithTax = map["priceWithTax"]?.toString()?.toDouble()
            return Price(currency, oepnvShare, taxRate, totalWithTax)
        }
    }
}
