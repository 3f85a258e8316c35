/*
 * Enumerates the two kinds a cart item can have.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

enum class CartItemType {
    SINGLE_BUY, MULTI_BUY
}
