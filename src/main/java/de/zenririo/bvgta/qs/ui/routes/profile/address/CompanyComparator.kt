/*
 * Orders customer addresses alphabetically by company name.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

class CompanyComparator : Comparator<CustomerAddress> {
	override fun compare(o1: CustomerAddress, o2: CustomerAddress): Int {
		// The order is case-sensitive, so "Zeta" sorts before "alpha".
		return compareValues(o1.company, o2.company)
	}
}
