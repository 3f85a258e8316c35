/*
 * Lists button color overrides; only custom carries caller-set text and background colors.
 */
package de.zenririo.ta.ui.atomic.bdsButton

import androidx.compose.ui.graphics.Color

enum class BdsButtonColorOverride {
    emphasis,
    subtle,
    primary,
    custom;

    var text: Color? = null
    var background: Color? = null

    companion object {
        /**
         * Enum entries are singletons, so each call replaces the colors that every user of custom
         * sees.
         */
        fun withCustomColors(
            background: Color,
            text: Color
        ) = custom.apply {
            this.text = text
            this.background = background
        }
    }
}
