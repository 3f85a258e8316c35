/*
 * Room entity for the tickets_cart table: one row per cart, holding its string cart ID and a total
 * price that defaults to zero.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tickets_cart")
data class TicketCart(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "cart_id")
    val cartId: String,
    @ColumnInfo(name = "total_price")
    val totalPrice: Int = 0
)
