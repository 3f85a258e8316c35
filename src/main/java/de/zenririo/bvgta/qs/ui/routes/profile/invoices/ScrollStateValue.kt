/*
 * Creates an integer state starting at 0; each invoke returns a new instance that shares nothing
 * with earlier ones.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object ScrollStateValue : () -> MutableIntState {

    override fun invoke(): MutableIntState {
        val value = mutableIntStateOf(0)

        return value
    }
}
