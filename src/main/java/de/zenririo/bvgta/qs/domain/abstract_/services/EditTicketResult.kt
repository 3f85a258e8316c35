/*
 * Lists the four outcomes a ticket edit reports: success and three failures.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

enum class EditTicketResult {
    SUCCESS, ERROR, LIMIT, CART_NOT_FOUND
}
