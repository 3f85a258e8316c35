/*
 * Renders a debug settings screen with three sections: switch toggles, a radio list of environment
 * options with a confirm button, and a notifications section that shows the Batch installation ID.
 * The root composable collects two state flows from the view model and hands the collected lists
 * plus view-model method references to three private groups. Clicks travel back into the view
 * model, while the UI only redraws from whatever those flows emit next. A one-time effect on
 * entering composition tells the view model to make the debug view visible for the session.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.batch.android.Batch
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsItem
import de.zenririo.bvgta.qs.ui.composite.settings.SwitchSetting
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import de.zenririo.ta.ui.composed.profile.ProfileListItem
import de.zenririo.ta.ui.theme.typo
import org.koin.androidx.compose.koinViewModel

/**
 * Both parameters have defaults from the root navigation composition local and Koin, so callers
 * can invoke it with no arguments; tests can inject their own.
 */
@Composable
fun DebugSettingsView(
    navController: NavController = LocalRootNavController.current,
    viewModel: DebugSettingsViewModel = koinViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new emission
    // recomposes the sections that read these lists.
    val environmentOptions by viewModel.envOptions.collectAsStateWithLifecycle()
    val settings by viewModel.settings.collectAsStateWithLifecycle()
    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recompositions; leaving and returning runs it again.
    LaunchedEffect(Unit) {
        viewModel.makeDebugViewVisibleForSession()
    }

    AppScaffold(
        titleKey = "Settings",
        onBackButton = { navController.navigateUp() },
    ) {
        // A null locals map is replaced by an empty map, so the localize calls below never receive
        // null.
        val transLib = LocalLanguageSetup.current.locals ?: emptyMap()

        Column(
            modifier = Modifier.padding(
                start = BdsTokensGlobal.bdsSpace400.dp,
                top = 0.dp,
                end = BdsTokensGlobal.bdsSpace400.dp,
                bottom = BdsTokensGlobal.bdsSpace400.dp,
            ).fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            SecondaryPageHeadline(headline = TranslationDataManager.localize(transLib, "Debug Settings"))

            SettingsGroup(
                settings = settings, settingsItemClicked = viewModel::settingsItemClicked
            )

            ListGroupSpacer()

            Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace600.dp))

            // Selecting an option and confirming are separate steps: rows report clicks through
            // optionClicked, and only the button calls confirmSelectedEnvironment.
            HiddenEnvironmentSelection(
                environmentOptions = environmentOptions,
                optionClicked = viewModel::optionClicked,
                onConfirmation = viewModel::confirmSelectedEnvironment
            )

            Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace600.dp))

            ListGroupSpacer()

            Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace600.dp))

            NotificationsGroup()
        }
    }
}

@Composable
private fun HiddenEnvironmentSelection(
    environmentOptions: List<EnvironmentOption>,
    optionClicked: (option: EnvironmentOption) -> Unit,
    onConfirmation: () -> Unit,
) {
    val transLib = LocalLanguageSetup.current.locals ?: emptyMap()
    // One interaction source is remembered across recompositions and shared by every option row;
    // with indication set to null below, rows show no press ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier.background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BdsText(
            text = "Select Application Environment",
            style = MaterialTheme.typo.bdsText300CompactBold,
        )

        // Emits one row per option in list order; the list returned by map is not used.
        environmentOptions.map {
            // The row click and the radio button both call optionClicked with the same option, so
            // either tap has the same effect. The checked state comes only from it.selected, so a
            // tap shows nothing until the view model emits an updated list.
            Row (
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = BdsTokensGlobal.bdsSpace100.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            optionClicked.invoke(it)
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
            ) {
                BdsText(text = it.value)
                // The weighted spacer takes the row's leftover width, pushing the radio button
                // after the label.
                Spacer(modifier = Modifier.weight(1f))
                RadioButton(selected = it.selected, onClick = { optionClicked.invoke(it) })
            }
        }
        // The button passes the view-model reference straight through, so confirming performs no
        // selection check here.
        BdsButton(
            modifier = Modifier.fillMaxWidth(),
            variant = BdsButtonVariant.fill,
            text = TranslationDataManager.localize(transLib, "Confirm Selection & Restart"),
            onClick = onConfirmation,
        )
    }
}

@Composable
private fun SettingsGroup(
    settings: List<SettingsItem>,
    settingsItemClicked: (item: SettingsItem) -> Unit,
) {
    val ctx = LocalContext.current
    Column(
        modifier = Modifier.background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each item becomes a SwitchSetting whose change callback is the view model's
        // settingsItemClicked.
        settings.map {
            SwitchSetting(modifier = Modifier, item = it, onChange = settingsItemClicked)
        }
    }
    // This spacer sits outside the Column, so it is laid out by the caller's Column and adds a gap
    // below the group.
    Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace600.dp))
}

@Composable
private fun NotificationsGroup() {
    val ctx = LocalContext.current
    Column(
        modifier = Modifier.background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BdsText(
            text = "Notifications & Push Messaging",
            style = MaterialTheme.typo.bdsText300CompactBold
        )

        // The title reads the installation ID during composition, and the click reads it again
        // when building the clip. The clip uses "BatchInstallId" as its label and replaces the
        // current primary clip before the permission request runs.
        ProfileListItem(
            title = "Batch Install-Id: " + Batch.User.getInstallationID(),
            icon = null,
            onClickAction = {
                // copies the install id to the clipboard and asks for the notification permission
                val clipboard =
                    ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "BatchInstallId",
                    Batch.User.getInstallationID()
                )
                clipboard.setPrimaryClip(clip)
                Batch.Push.requestNotificationPermission(ctx)
            },
        )
    }
    // As in SettingsGroup, this spacer is placed in the caller's Column after the section.
    Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace600.dp))
}
