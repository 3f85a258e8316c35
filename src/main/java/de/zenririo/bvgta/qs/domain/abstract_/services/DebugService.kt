/*
 * Interface with a single hook that triggers a session-error redirect for testing.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

interface DebugService {
    fun testSessionErrorRedirect()
}
