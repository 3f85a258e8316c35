/*
 * Builds enter/exit pairs for Compose AnimatedContent; the fade and slide variants run both halves
 * at once over one tween of durationMillis with no delay.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

object PaymentAnimationDefaults {
    /**
     * Switches content with no enter or exit animation.
     */
    fun none(durationMillis: Int = 300) =
        EnterTransition.None togetherWith ExitTransition.None

    /**
     * Crossfade: new content rises from alpha 0 while old content falls to alpha 0.
     */
    fun fade(durationMillis: Int = 300) =
        fadeIn(
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = 0
            ),
            initialAlpha = 0f
        ) togetherWith fadeOut(
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = 0
            ),
            targetAlpha = 0f
        )

    /**
     * The lambda receives the full width, so in a 400 px container new content starts at x = 400
     * and moves to 0.
     */
    fun slideRightToLeft(durationMillis: Int = 300) =
        slideInHorizontally(
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = 0
            ),
            initialOffsetX = { +it }
        ) togetherWith
            /**
             * Old content leaves toward the left, ending at minus the full width.
             */
            slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = durationMillis,
                    delayMillis = 0
                ),
                targetOffsetX = { -it }
            )

    /**
     * Mirror of slideRightToLeft: new content enters from the left and old content exits right.
     */
    fun slideLeftToRight(durationMillis: Int = 300) =
        slideInHorizontally(
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = 0
            ),
            initialOffsetX = { -it }
        ) togetherWith
            slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = durationMillis,
                    delayMillis = 0
                ),
                targetOffsetX = { +it }
            )
}
