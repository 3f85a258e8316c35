/*
 * A closed set of three states, so a when expression over them needs no else branch.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

sealed interface BiometricAvailabilityResult {
    data object Available : BiometricAvailabilityResult
    data object NotAvailable : BiometricAvailabilityResult
    data object NotConfigured : BiometricAvailabilityResult
}
