/*
 * Builds horizontal slide transitions for moving between guide pages, each pairing an enter slide
 * with an exit slide that share one tween duration.
 */
package de.zenririo.bvgta.qs.ui.routes.guide

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

object GuideAnimationDefaults {

    /**
     * The new content starts one full width to the right and the old content ends one full width
     * to the left, so with a width of 1080 px the new content moves from 1080 to 0 while the old
     * moves from 0 to -1080, both over 300 ms by default.
     */
    fun slideRightToLeft(durationMillis: Int = 300): ContentTransform {
        return slideInHorizontally(
            animationSpec = tween(durationMillis),
            initialOffsetX = { it }
        ) togetherWith slideOutHorizontally(
            animationSpec = tween(durationMillis),
            targetOffsetX = { -it }
        )
    }

    /**
     * Mirror image of slideRightToLeft: the new content enters from the left edge while the old
     * content leaves to the right.
     */
    fun slideLeftToRight(durationMillis: Int = 300): ContentTransform {
        return slideInHorizontally(
            animationSpec = tween(durationMillis),
            initialOffsetX = { -it }
        ) togetherWith slideOutHorizontally(
            animationSpec = tween(durationMillis),
            targetOffsetX = { it }
        )
    }
}
