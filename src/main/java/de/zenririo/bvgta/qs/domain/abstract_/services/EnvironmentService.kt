/*
 * Lists the environments, reports the current one, switches between them and restarts the app.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

interface EnvironmentService {
    fun availableEnvironments(): List<Environment>
    fun currentEnvironment(): Environment
    fun changeEnvironment(environment: Environment)
    fun restartApp()
}
