/*
 * Accepts the authorization-confirmation response and discards it, whether success or failure.
 */
package de.zenririo.bvgta.qs.domain.services

internal object ConfirmTicketAuthorizationInfoProvidedHandler : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
        // Ignore response
    }
}
