/*
 * Orders customer addresses by street in case-sensitive string order.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

class StreetComparator : Comparator<CustomerAddress> {
	override fun compare(o1: CustomerAddress, o2: CustomerAddress): Int {
		// Whole strings are compared character by character, so "Main 10" sorts before "Main 9".
		return compareValues(o1.street, o2.street)
	}
}
