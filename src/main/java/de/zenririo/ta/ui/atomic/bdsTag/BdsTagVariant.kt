/*
 * Style variants a tag can take.
 */
package de.zenririo.ta.ui.atomic.bdsTag

enum class BdsTagVariant {
    default,
    accent,
    emphasis,
    info,
    success,
    warning,
}
