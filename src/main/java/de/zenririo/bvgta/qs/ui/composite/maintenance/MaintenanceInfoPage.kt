/*
 * Lays out the maintenance message as a centered vertical stack: an 80 dp icon, a bold heading and
 * a regular-weight message, separated by design-token spacers. Both texts are looked up by key in
 * the current language setup's locals, so the wording follows the active language while the layout
 * stays fixed. The modifier parameter reaches only the outer column.
 */
package de.zenririo.bvgta.qs.ui.composite.maintenance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.MaintenanceIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIconVariableSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo

/**
 * Composable displaying the content of the maintenance info page.
 *
 * @param modifier The modifier applied to the surrounding column.
 */
@Composable
fun MaintenanceInfoPage(modifier: Modifier = Modifier) {
  // Falls back to an empty map when no locals are loaded, so localize still gets a non-null map
  // for both keys.
  val locals = LocalLanguageSetup.current.locals ?: emptyMap()

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Decorative icon, hidden from accessibility services
    BdsColorIconVariableSize(
      modifier = Modifier.semantics {
        invisibleToUser()
      },
      iconData = MaintenanceIcon(),
      size = 80.dp,
    )

    // Spacing tokens are plain numbers, turned into dp at each use.
    Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))

    BdsText(
      text = TranslationDataManager.localize(locals, "maintenance-info-heading"),
      style = MaterialTheme.typo.bdsText400CompactBold,
      textAlign = TextAlign.Center,
    )

    Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))

    BdsText(
      text = TranslationDataManager.localize(locals, "maintenance-info-message"),
      style = MaterialTheme.typo.bdsText300CompactRegular,
      textAlign = TextAlign.Center,
    )
    // This trailing spacer sits inside the column, so its gap below the message counts toward the
    // page's own height wherever the page is placed.
    Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace600.dp))
  }
}
