/*
 * Mutable settings for a loading modal: animation asset, optional message and completion callback.
 */
package de.zenririo.bvgta.qs.ui.composite

data class LoadingAnimationModalConfig(
    var animationAsset: String = "",
    var message: String? = null,
    var finished: (() -> Unit)? = null,
)
