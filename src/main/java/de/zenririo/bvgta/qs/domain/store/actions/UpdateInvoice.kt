/*
 * Carries an InvoiceInfo value as a store Action, compared by value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceInfo

data class UpdateInvoice(val invoice: InvoiceInfo): Action
