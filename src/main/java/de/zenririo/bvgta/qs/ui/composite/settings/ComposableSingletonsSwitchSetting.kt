package de.zenririo.bvgta.qs.ui.composite.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import de.zenririo.bvgta.qs.persistence.preferences.ProfileSettingsCheckmarkIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon

// Checkmark icon of a switch setting, hidden from accessibility services.
@OptIn(ExperimentalComposeUiApi::class)
internal val lambda1: @Composable () -> Unit = {
    BdsIcon(Modifier.semantics { invisibleToUser() }, ProfileSettingsCheckmarkIcon())
}
