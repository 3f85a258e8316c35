/*
 * Action pairing an InvoiceInfo list with a clearOnUpdate flag that is false when omitted.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceInfo

data class SetInvoices(
    val invoices: List<InvoiceInfo>,
    val clearOnUpdate: Boolean = false,
) : Action
