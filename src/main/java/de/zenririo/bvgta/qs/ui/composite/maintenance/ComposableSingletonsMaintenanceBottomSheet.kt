/*
 * Holds a single shared composable lambda that shows MaintenanceInfoPage when invoked.
 */
package de.zenririo.bvgta.qs.ui.composite.maintenance

import androidx.compose.runtime.Composable

/**
 * Providers para las funciones composable
 */
object `ComposableSingletons$MaintenanceBottomSheetKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        MaintenanceInfoPage()
    }
}
