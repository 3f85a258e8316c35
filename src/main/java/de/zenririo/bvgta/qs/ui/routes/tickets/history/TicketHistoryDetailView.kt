/*
 * Renders the detail screen for one past ticket inside the app scaffold. The composable reads a
 * ticket id and a flow of ticket history from the data model, then picks the matching ticket. It
 * lays out the ticket's name, order number, a validity tag and a stack of labelled fields. Label
 * text comes from the current language setup's locals map through TranslationDataManager.localize,
 * while dates, durations and prices are formatted by the view model. Each field goes through a
 * private helper that puts the label above the value.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileSettingsCheckmarkTagIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileSettingsCrossIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.utils.DateUtils
import de.zenririo.ta.ui.atomic.bdsTag.BdsTag
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagSize
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo
import org.koin.androidx.compose.koinViewModel
import java.time.ZonedDateTime

@Composable
fun TicketHistoryDetailView(
	navController: NavController = LocalRootNavController.current,
	scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
	viewModel: TicketHistoryDetailViewModel = koinViewModel(),
	dataModel: TicketHistoryDetailViewDataModel = koinViewModel<TicketHistoryDetailViewModel>().viewDataModel,
) {
	val ticketId = dataModel.ticketId

	// The flow is collected only while the lifecycle is active. It starts as an empty list, so the
	// first frames render with no ticket until the flow emits.
	val ticketHistoryWrapper by dataModel.ticketHistory.collectAsStateWithLifecycle(emptyList())

	AppScaffold(
		titleKey = "my-tickets-history-navbar-heading",
		onBackButton = { navController.navigateUp() },
	) {
		val languageSetupInformation = LocalLanguageSetup.current
		val language = languageSetupInformation.language
		// A null locals map becomes an empty map, so every localize call below still gets a map.
		val locals = languageSetupInformation.locals ?: emptyMap()

		// If the list is still empty or holds no entry with this id, ticket stays null. The screen
		// then shows an empty name and "-" for the order number and for every field value.
		val ticket = ticketHistoryWrapper?.firstOrNull { ticket ->
			ticket.id == ticketId
		}

		// A missing stop time is parsed as an empty date string
		val isTicketValid = DateUtils.dateStringToZonedDateTime(ticket?.validityStopTime ?: "")
			.isAfter(ZonedDateTime.now())

		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			BdsText(
				modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace300.dp),
				text = ticket?.name ?: "",
				style = MaterialTheme.typo.bdsText400CompactBold
			)
			// The localized label and the order number are joined with one space. A missing number
			// yields the label followed by " -".
			BdsText(
				text = TranslationDataManager.localize(
					locals,
					"my-tickets-history-detail-order-number"
				) +
						" " +
						(ticket?.orderNumber ?: "-"),
				style = MaterialTheme.typo.bdsText300NormalRegular
			)
			BdsText(
				modifier = Modifier
					.padding(
						top = BdsTokensGlobal.bdsSpace600.dp,
						bottom = BdsTokensGlobal.bdsSpace100.dp
					),
				text = TranslationDataManager.localize(
					locals,
					"my-tickets-history-detail-status"
				)
			)
			// The tag's variant, text key and icon all follow the same isTicketValid flag. Because
			// isAfter is strict, a stop time exactly equal to now counts as expired.
			BdsTag(
				variant = (if (isTicketValid) {
					BdsTagVariant.success
				} else {
					BdsTagVariant.warning
				}),
				size = BdsTagSize.small,
				text = TranslationDataManager.localize(
					locals,
					(if (isTicketValid) {
						"my-tickets-history-detail-valid"
					} else {
						"my-tickets-history-detail-expired"
					})
				),
				showIcon = true,
				iconData = if (isTicketValid) {
					ProfileSettingsCheckmarkTagIcon()
				} else {
					ProfileSettingsCrossIcon()
				}
			)

			TicketHistoryDetailElement(
				categoryText = TranslationDataManager.localize(
					locals,
					"my-tickets-history-detail-passenger-type"
				),
				text = ticket?.passengerType
			)
			TicketHistoryDetailElement(
				categoryText = TranslationDataManager.localize(
					locals,
					"my-tickets-history-detail-tariff-information"
				),
				text = ticket?.validityArea
			)

			// A null buyDate is passed through to the view model together with the current
			// language. Formatting it is left to formatDate.
			TicketHistoryDetailElement(
				categoryText = TranslationDataManager.localize(
					locals,
					"my-tickets-history-detail-buy-date"
				),
				text = viewModel.formatDate(ticket?.buyDate, language)
			)

			// The duration text is built from both the start and the stop time. Either one may be
			// null when no ticket matched.
			TicketHistoryDetailElement(
				categoryText = TranslationDataManager.localize(
					locals,
					"my-tickets-history-detail-validity-duration"
				),
				text = viewModel.formatDateDuration(
					ticket?.validityStartTime,
					ticket?.validityStopTime,
					language
				)
			)

			TicketHistoryDetailElement(
				categoryText = TranslationDataManager.localize(
					locals,
					"my-tickets-history-detail-holder"
				),
				text = ticket?.holder
			)
			TicketHistoryDetailElement(
				categoryText = TranslationDataManager.localize(
					locals,
					"my-tickets-history-detail-price"
				),
				text = viewModel.formatPrice(ticket?.price)
			)
		}
	}
}


/**
 * The category label is drawn with larger top spacing than the value, which keeps consecutive
 * fields visually separated. A null label renders as an empty string, and a null value renders as
 * "-".
 */
@Composable
private fun TicketHistoryDetailElement(
	modifier: Modifier = Modifier,
	categoryText: String?,
	text: String?,
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {

		BdsText(
			modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace600.dp),
			text = categoryText ?: "",
			style = MaterialTheme.typo.bdsText100NormalRegular
		)
		BdsText(
			modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
			text = text ?: "-",
			style = MaterialTheme.typo.bdsText300CompactBold
		)
	}
}
