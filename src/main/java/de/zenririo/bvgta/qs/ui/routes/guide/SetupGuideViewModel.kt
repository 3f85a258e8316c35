/*
 * Runs a three-page onboarding guide. The button handlers either move pageIndex forward through
 * pages or finish the guide. Finishing stores a finished setting and then navigates to the shop
 * tab. onAppear must supply the NavController before the guide finishes, or no navigation happens.
 * onDisappear reads the flag set on finishing to queue either a completed or a skipped snackbar
 * for the products route.
 */
package de.zenririo.bvgta.qs.ui.routes.guide

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class SetupGuideViewModel(
	private val di: DIContainer
): ViewModel() {

	private var navCtrl: NavController? = null

	/**
	 * Becomes true only when completed runs with skipped false; onDisappear reads it to choose the
	 * snackbar text.
	 */
	private var guideCompleted: Boolean = false

	val pageIndex = MutableStateFlow(PageIndex.WELCOME)

	val pages = MutableStateFlow(
		listOf(
			GuidePage(
				assetKey = "guide-welcome-heart",
				headlineKey = "onboarding-welcome-heading",
				messageKey = "onboarding-welcome-message",
				primaryButtonLabelKey = "onboarding-welcome-next-button",
				secondaryButtonLabelKey = "onboarding-welcome-skip-button",
				withIndication = false
			),
			GuidePage(
				headlineKey = "onboarding-location-heading",
				messageKey = "onboarding-location-message",
				primaryButtonLabelKey = "onboarding-location-action-button",
				secondaryButtonLabelKey = "onboarding-location-next-button",
				tertiaryButtonLabelKey = "onboarding-location-skip-button",
			),
			GuidePage(
				headlineKey = "onboarding-push-heading",
				messageKey = "onboarding-push-message",
				primaryButtonLabelKey = "onboarding-push-action-button",
				secondaryButtonLabelKey = "onboarding-push-next-button",
			),
		)
	)

	fun onAppear(nav: NavController) {
		navCtrl = nav
	}

	fun fetchLegacyLastLoginEmail() {
		viewModelScope.launch {
			di.services.legacyEmailService.retrieveLegacyEmail()
		}
	}

	fun onDisappear() {
		di.services.snackMessageService.enqueueSnackMessage(
			data = SnackBarData(if (guideCompleted) {
				"onboarding-completed-snackbar"
			} else {
				"onboarding-skipped-snackbar"
			}, duration = SnackbarDuration.Short),
			onRoute = Screens.TabShop.Products.route
		)
	}

	fun onPrimaryButton() {
		viewModelScope.launch {
			nextPage()
		}
	}

	fun onSecondaryButton() {
		viewModelScope.launch {
			// On the welcome page this button skips the whole guide; on any later page it only
			// advances.
			if (pageIndex.first() == PageIndex.WELCOME) {
				completed(skipped = true)
			} else {
				nextPage()
			}
		}
	}

	fun onTertiaryButton() {
		completed(skipped = true)
	}

	fun nextPage() {
		viewModelScope.launch {
			val pages = pages.first()
			val pageIndex = pageIndex.first()

			// With three pages the last index is 2, so a press on page 2 finishes the guide as not
			// skipped instead of advancing.
			if (pageIndex.index == pages.size - 1) {
				completed(skipped = false)
			} else {
				pageIndex
					.let {
						if (it.index < pages.size - 1) {
							// Relies on PageIndex.entries being ordered to match pages, with an
							// entry for every page index.
							PageIndex.entries[it.index + 1]
						} else {
							it
						}
					}
					.let {
						this@SetupGuideViewModel.pageIndex.emit(it)
					}
			}
		}
	}

	private fun completed(skipped: Boolean) {
		guideCompleted = !skipped

		di.services.settingsService.updateSetting("guide-finished" to true) {
			// Stays null until onAppear runs, in which case finishing saves the setting but does
			// not navigate.
			navCtrl?.navigate(Screens.TabShop.route)
		}
	}

}
