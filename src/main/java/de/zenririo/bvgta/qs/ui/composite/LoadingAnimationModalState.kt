/*
 * Gives each loading modal state a default config; HIDDEN and ERROR have an empty animation asset,
 * while LOADING and SUCCESS name JSON assets.
 */
package de.zenririo.bvgta.qs.ui.composite

enum class LoadingAnimationModalState(
    val config: LoadingAnimationModalConfig = LoadingAnimationModalConfig()
) {
    HIDDEN(),
    LOADING(LoadingAnimationModalConfig(animationAsset = "lottie-loadinganimation.json")),
    SUCCESS(LoadingAnimationModalConfig(animationAsset = "lottie_checkmark.json")),
    ERROR(LoadingAnimationModalConfig(animationAsset = ""))
}
