/*
 * Shows a profile screen where the user edits two customer card numbers, each through the shared
 * CustomerCardItem composable. The screen reads loading, customer data and maintenance flags from
 * the view model's data model. It leaves for the profile tab when maintenance mode turns on, and
 * gives each item its stored number, length limit, regex and a link key chosen by language. Each
 * item keeps its own text state and checks it against the regex only on save. It then calls into
 * the view model with a callback that shows a localized success snackbar through the scaffold view
 * model.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData.customerCards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileCustomerCardsLinkIcon
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.bdsTextField.BdsTextField
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo
import kotlin.text.Regex

/**
 * The dataModel default reads viewModel, so it depends on the injected view model given before it;
 * passing another dataModel splits the state shown here from the view model that handles saves,
 * refreshes and links.
 */
@Composable
fun ProfileCustomerCardsView(controller: NavController = LocalRootNavController.current,
                             scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
                             viewModel: ProfileCustomerCardsViewModel = koinViewModel(),
                             dataModel: ProfileCustomerCardsViewDataModel = viewModel.viewDataModel,)
{
    val loading = dataModel.loading.value
    // Until the flow emits, customerData is null, so both card items get an empty cardNumber and
    // reseed once real data arrives.
    val customerData by dataModel.customerData.collectAsStateWithLifecycle(initialValue = null)
    val isMaintenanceMode by dataModel.maintenanceMode.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The effect restarts only when the flag changes, so it navigates once each time maintenance
    // mode becomes true, including on first composition if it is already true; a change back to
    // false does nothing.
    LaunchedEffect(isMaintenanceMode) {
        if (isMaintenanceMode) {
            controller.navigate(Screens.TabProfile.route)
        }
    }

    // Pull-to-refresh only asks the view model to fetch customer data again, and the back button
    // pops the root navigation stack.
    AppScaffold(
        titleKey = "profile-data-navbar-heading",
        loadingTextKey = "profile-customer-cards-loading-screen",
        isLoading = loading,
        onBackButton = { controller.popBackStack() },
        onPullToRefresh = { viewModel.fetchCustomerData() }) {
        // When the language setup has no locals, an empty map is passed on, so every localize call
        // below gets no translations to look up.
        val locals = LocalLanguageSetup.current.locals ?: emptyMap()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = BdsTokensGlobal.bdsSpace300.dp)
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                .imePadding(),
        ) {
            BdsText(text = TranslationDataManager.localize(locals, "profile-customer-cards-heading"),
                style = MaterialTheme.typo.bdsText400CompactBold)
            BdsText(modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace200.dp),
                text = TranslationDataManager.localize(locals, "profile-customer-cards-desc"),
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                style = MaterialTheme.typo.bdsText200NormalRegular)

            // The link is passed as a key string rather than a URL: the English language key picks
            // the _EN variant, and any other language, or a null language, picks the _DE one.
            CustomerCardItem(
                locals = locals,
                headingLanguageKey = "profile-customer-cards-vbb-heading",
                cardNumber = customerData?.additionalProperties?.identificationMediumVBB7 ?: "",
                maxCharacters = UIHelper.maxCharactersVBB7,
                regex = UIHelper.vbb7,
                externalURL = if (LocalLanguageSetup.current.language?.languageKey == Language.ENGLISH.languageKey) "ENV_URL_VBB_CARD_EN" else "ENV_URL_VBB_CARD_DE",
                launchBrowser = { url -> viewModel.launchBrowser(context, url) },
                onSave = { inputValue ->
                    viewModel.updateVbbCardNumber(inputValue, callback = {
                        val snackBarMsg = TranslationDataManager.localize(locals, "profile-customer-cards-save-success-snackbar")
                        val snackBarData = SnackBarData(message = snackBarMsg)
                        scaffoldViewModel.showSnackBar(snackBarData)
                    })
                })

            // Same wiring as the first item but bound to identificationMediumVBB8 and its own
            // length, regex and link keys; both items show the same success snackbar message.
            CustomerCardItem(
                locals = locals,
                headingLanguageKey = "profile-customer-cards-azubi-heading",
                cardNumber = customerData?.additionalProperties?.identificationMediumVBB8 ?: "",
                maxCharacters = UIHelper.maxCharactersVBB8,
                regex = UIHelper.vbb8,
                externalURL = if (LocalLanguageSetup.current.language?.languageKey == Language.ENGLISH.languageKey) "ENV_URL_MK_AZUBI_EN" else "ENV_URL_MK_AZUBI_DE",
                launchBrowser = { url -> viewModel.launchBrowser(context, url) },
                onSave = { inputValue ->
                    viewModel.updateAzubiCardNumber(inputValue, callback = {
                        val snackBarMsg = TranslationDataManager.localize(locals, "profile-customer-cards-save-success-snackbar")
                        val snackBarData = SnackBarData(message = snackBarMsg)
                        scaffoldViewModel.showSnackBar(snackBarData)
                    })
                })

            // Leaves room below the last save button at the end of the scrolling column.
            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace1100.dp))
        }
    }
}

/**
 * Holds one editable card number and passes it to onSave only after the whole text matches regex;
 * the stored cardNumber is only the starting value and is never written back here.
 */
@Composable
fun CustomerCardItem(modifier: Modifier = Modifier,
                     locals: Map<String, String>,
                     headingLanguageKey: String,
                     cardNumber: String = "",
                     maxCharacters: Int,
                     regex: Regex,
                     externalURL: String = "",
                     launchBrowser: (url: String) -> Unit,
                     onSave: (inputValue: String) -> Unit) {
    // remember is keyed on cardNumber, so the field is reseeded whenever a different cardNumber
    // arrives, for example one that arrives after customerData was still null.
    val cardNumberState = remember(cardNumber) { mutableStateOf(TextFieldValue(cardNumber)) }
    // hasError keeps the result of the last validation, while showError decides whether it is
    // shown; both must be true for the field to display an error.
    val hasError = remember { mutableStateOf(false) }
    // Typing sets showError to false, so an error stays hidden until the next save attempt even
    // though hasError may still hold the old failing result; neither flag is keyed on cardNumber,
    // so both survive a reseed.
    val showError = remember { mutableStateOf(false) }
    val manager = LocalFocusManager.current
    val languageSetup = LocalLanguageSetup.current

    Column(modifier = modifier.padding(top = BdsTokensGlobal.bdsSpace800.dp)) {
        BdsText(
            text = TranslationDataManager.localize(locals, headingLanguageKey),
            style = MaterialTheme.typo.bdsText300CompactBold
        )
        Column(modifier = Modifier.width(IntrinsicSize.Max).padding(top = BdsTokensGlobal.bdsSpace200.dp)) {
            // The whole row, text and icon together, is the tap target, and externalURL is passed
            // unchanged to launchBrowser.
            Row(modifier = Modifier.clickable { launchBrowser(externalURL) }, verticalAlignment = Alignment.CenterVertically) {
                BdsText(text = TranslationDataManager.localize(locals, "profile-customer-cards-more-info"),
                    modifier = Modifier.semantics {
                        // The spoken description adds " Link" to the localized label and marks the
                        // text as a button, while the icon below is hidden from accessibility so
                        // the row is announced once.
                        contentDescription = TranslationDataManager.localize(locals, "profile-customer-cards-more-info") + " Link"
                        role = Role.Button
                    },
                    color = MaterialTheme.colors.bdsColorBorderFocus,
                    style = MaterialTheme.typo.bdsText300CompactRegular)
                BdsIcon(modifier = Modifier.semantics { invisibleToUser() },
                    iconData = ProfileCustomerCardsLinkIcon(),
                    size = BdsIconSize.small,
                    color = MaterialTheme.colors.bdsColorBorderFocus)
            }
            HorizontalDivider(color = MaterialTheme.colors.bdsColorBorderFocus)
        }
        // With maxCharacters 7, the hint reads "7-stellige" plus the localized hint when the
        // language is German and "7-digit" plus the hint for any other language; maxLength and
        // pattern are given to the field as well.
        BdsTextField(modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace600.dp),
            value = cardNumberState.value,
            label = TranslationDataManager.localize(locals, "profile-customer-cards-input-label"),
            hintMessage = "$maxCharacters-${if (languageSetup.language == Language.GERMAN) "stellige" else "digit"} ${TranslationDataManager.localize(locals, "profile-customer-cards-hint")}",
            hasError = showError.value && hasError.value,
            maxLength = maxCharacters,
            pattern = regex,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onValueChange = { inputValue, _ ->
                showError.value = false
                cardNumberState.value = inputValue
            })

        // regex.matches needs the whole text to match, not a substring, so with a seven-digit
        // pattern "123456" fails and "1234567" passes; empty text fails unless the regex accepts
        // an empty string. Setting showError makes the new result visible at once.
        fun validateForm(): Boolean {
            val matches = regex.matches(cardNumberState.value.text)
            hasError.value = !matches
            showError.value = true
            return !hasError.value
        }

        // Focus is cleared before validating, which also ends editing in the field, and onSave
        // gets the raw field text only when validation passes; a failing save shows the error and
        // calls nothing.
        BdsButton(modifier = Modifier
            .fillMaxWidth()
            .padding(top = BdsTokensGlobal.bdsSpace200.dp),
            colorOverride = BdsButtonColorOverride.subtle,
            text = TranslationDataManager.localize(locals, "profile-customer-cards-save-button"),
            onClick = {
                manager.clearFocus()
                if (validateForm()) onSave(cardNumberState.value.text)
            })
    }
}
