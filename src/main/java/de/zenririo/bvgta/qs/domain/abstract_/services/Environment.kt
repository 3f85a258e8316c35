/*
 * Each environment carries a fixed string tag in env.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

enum class Environment(val env: String) {
    QS("ENV-QS"),
    STAGE("ENV-STAGE"),
    PROD("ENV-PROD")
}
