/*
 * Holds a session error message together with an optional redirect target.
 */
package de.zenririo.bvgta.qs.domain.store.states

data class SessionError(val msg: String, val redirectTo: String? = null)
