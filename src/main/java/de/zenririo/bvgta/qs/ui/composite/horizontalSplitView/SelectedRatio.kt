package de.zenririo.bvgta.qs.ui.composite.horizontalSplitView

/**
 * Different positions of the movable row in a horizontal split view.
 */
public enum class SelectedRatio {
    /**
     * Reordering entries changes their ordinals and the order of entries.
     */
    NEUTRAL,
    MIN,
    MAX,
    DRAGGED,
}
