package de.zenririo.bvgta.qs.domain.store.models.tickets

// selected ticket product
data class SelectedTicketProduct(
    val id: Int = 1,
    val productId: String
)
