/*
 * Gives a composable boolean flag, initially false, that rememberSaveable keeps across recreation,
 * such as configuration changes.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

internal val DeleteConfirmationSheetState @Composable get() = rememberSaveable {
        mutableStateOf(false)
    }
