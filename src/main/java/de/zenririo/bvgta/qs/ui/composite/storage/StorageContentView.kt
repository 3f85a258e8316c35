/*
 * Renders the stored-tickets area of a tickets overview, choosing what to show from the login and
 * emptiness flags. StorageContentView builds one column: a maintenance bottom sheet driven by
 * local saveable state, then the caller's content, an empty-state message or a login prompt, and
 * for logged-in users a separator and a button to the ticket history route. The maintenance
 * banner, shown only when logged out in maintenance mode, is what sets the sheet flag, and the
 * sheet's close callback clears it. The headline and message composables below all fetch their
 * texts by translation key through the current language setup.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.ClockBackwardIcon
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewEmptyStateIllustration
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceBanner
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceBottomSheet
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsSeparator.BdsSeparator
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo

@Composable
fun StorageContentView(
    modifier: Modifier = Modifier,
    isLoggedIn: Boolean = false,
    isMaintenanceMode: Boolean = false,
    isEmpty: Boolean = false,
    controller: NavController = LocalRootNavController.current,
    onLogin: () -> Unit = {},
    onFindTicket: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // rememberSaveable keeps the flag across recomposition and configuration changes such as
    // rotation, so an open sheet stays open; only the banner click sets it true and only onClose
    // sets it false.
    var showMaintenanceBottomSheet by rememberSaveable { mutableStateOf(false) }



    Column(
        modifier = modifier
    ) {

        // Placed before the login branches so it receives the flag on every path.
        MaintenanceBottomSheet(
            showMaintenanceBottomSheet,
            onClose = { showMaintenanceBottomSheet = false }
        )

        // Eingeloggt, aber keine Tickets gespeichert: Hinweis auf den leeren Speicher anzeigen
        if (isLoggedIn && isEmpty) {
            StorageEmpty(onFindTicket = onFindTicket)

            Spacer(Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
        }

        // When logged in, exactly one of the empty message and the caller's content appears:
        // isEmpty false gives content, isEmpty true gives the empty message. When logged out,
        // content is never invoked, whatever isEmpty says.
        if (isLoggedIn && !isEmpty) {
            content()
        }



        // The logged-out path has no history button; only the else branch navigates.
        if (!isLoggedIn) {
            StorageLoginMessage(onLogin = onLogin)

            // isMaintenanceMode is read only when logged out, so logged-in users never get the
            // banner and thus never open the sheet.
            if (isMaintenanceMode) {
                Spacer(Modifier.height(BdsTokensGlobal.bdsSpace400.dp))

                // The trailing lambda only flips the saveable flag; the sheet composed above picks
                // it up on the next recomposition.
                MaintenanceBanner(modifier = Modifier.fillMaxWidth()) {
                    showMaintenanceBottomSheet = true
                }
            }
        } else {
            // Spacing runs 200 above the separator, then 600 before and 600 after the history
            // button.
            Spacer(Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
            BdsSeparator()
            Spacer(Modifier.height(BdsTokensGlobal.bdsSpace600.dp))

            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.outline,
                text = TranslationDataManager.localize(
                    LocalLanguageSetup.current.locals,
                    "my-tickets-tickets-history-button-label"
                ),
                iconData = ClockBackwardIcon()
            ) {
                // Uses the controller parameter, which defaults to the root navigation controller
                // from the composition local, so a caller can pass a different one.
                controller.navigate(Screens.TabTickets.History.route)
            }

            Spacer(Modifier.height(BdsTokensGlobal.bdsSpace600.dp))
        }
    }
}

@Composable
fun ActiveTicketsHeadline(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = BdsTokensGlobal.bdsSpace400.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Marking the text as a heading lets accessibility services offer it for heading
        // navigation.
        BdsText(
            modifier = Modifier
                .semantics { heading() },
            text = TranslationDataManager.localize(
                LocalLanguageSetup.current.locals,
                "my-tickets-overview-active-tickets-heading"
            ),
            style = MaterialTheme.typo.bdsText500CompactBold,
        )
    }
}

@Composable
fun OutstandingTicketsHeadline(small: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = BdsTokensGlobal.bdsSpace400.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BdsText(
            modifier = Modifier
                .semantics { heading() },
            text = TranslationDataManager.localize(
                LocalLanguageSetup.current.locals,
                "my-tickets-overview-outstanding-tickets-heading"
            ),
            style = if (small) {
                MaterialTheme.typo.bdsText200CompactBold
            } else {
                MaterialTheme.typo.bdsText500CompactBold
            },
        )
    }
}



/**
 * Shows a message and a button but, unlike the login message, passes no headline; the button
 * forwards to onFindTicket unchanged.
 */
@Composable
private fun StorageEmpty(
    modifier: Modifier = Modifier,
    onFindTicket: () -> Unit
) {
    EmptyContentMessage(
        modifier,
        iconData = MyTicketsOverviewEmptyStateIllustration(),
        message = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "my-tickets-overview-active-tickets-empty-state"
        ),
        buttonLabel = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "my-tickets-overview-active-tickets-empty-state-button"
        ),
        onClick = onFindTicket
    )
}

/**
 * Shares the empty-state illustration with StorageEmpty but adds a headline, and its button calls
 * onLogin.
 */
@Composable
private fun StorageLoginMessage(
    modifier: Modifier = Modifier,
    onLogin: () -> Unit
) {
    EmptyContentMessage(
        modifier,
        iconData = MyTicketsOverviewEmptyStateIllustration(),
        headline = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "my-tickets-overview-logged-out-message-heading"
        ),
        message = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "my-tickets-overview-logged-out-message"
        ),
        buttonLabel = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "my-tickets-overview-login-button-label"
        ),
        onClick = onLogin
    )
}
