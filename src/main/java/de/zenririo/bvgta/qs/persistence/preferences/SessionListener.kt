/*
 * Callback interface whose only method signals that the current session has been lost.
 */
package de.zenririo.bvgta.qs.persistence.preferences

interface SessionListener {
    fun onSessionLost()
}
