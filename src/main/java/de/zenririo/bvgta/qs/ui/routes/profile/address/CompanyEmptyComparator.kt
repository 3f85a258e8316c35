/*
 * Puts addresses that have a company name ahead of those that have none.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

class CompanyEmptyComparator : Comparator<CustomerAddress> {
	override fun compare(o1: CustomerAddress, o2: CustomerAddress): Int {
		// false sorts before true, so non-empty names come first, and any two named companies tie
		// at 0.
		return compareValues(o1.company.isEmpty(), o2.company.isEmpty())
	}
}
