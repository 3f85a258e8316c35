/*
 * Shows a bottom sheet in which the user searches the ISO country list and picks one country with
 * radio buttons, then reports the choice through a callback. The full list comes from Locale's ISO
 * codes, sorted by display name, and a search query held in state filters it into a second list
 * that the LazyColumn renders. The chosen ISO code lives in remembered state that starts at
 * initialCountryCode. Confirming passes that code with true, while closing resets it and passes
 * initialCountryCode with false. Opening the sheet clears the query, and a delayed effect scrolls
 * to the preselected country.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsTextField.BdsTextField
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import de.zenririo.ta.ui.theme.colors

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every text key is resolved against locals through TranslationDataManager.localize.
 * onCloseWithResult is the only way the selection leaves this composable, and the Boolean tells
 * confirm apart from dismiss.
 */
@Composable
fun CountrySelectionBottomSheet(
    isDisplayed: Boolean = false,
    locals: Map<String, String>,
    initialCountryCode: String,
    onCloseWithResult: (isConfirmed: Boolean, selectedInvoiceCountryCode: String) -> Unit
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // This is not wrapped in remember, so it is rebuilt on every recomposition. Both the filter
    // effect and the scroll effect read it.
    val isoCountryList = createCountryList()
    // remember keeps only the list from the first composition as the initial value. After that,
    // only the query effect replaces it.
    var filteredCountryList by remember { mutableStateOf(isoCountryList) }
    var countrySearchQuery by remember { mutableStateOf(TextFieldValue(""))}

    // remember has no key here, so a later change to initialCountryCode does not reset the
    // selection while this composable stays in the composition.
    var userSelectedCountryIsoCode by remember {
        mutableStateOf(
            initialCountryCode
        )
    }

    LaunchedEffect(isoCountryList) {
        // Scroll to the preselected country after a short delay
        scope.launch {
            // Waits 600 ms before looking up the index and scrolling.
            delay(600)
            // When no entry has the selected code, firstOrNull gives null and indexOf(null)
            // returns -1.
            val index = isoCountryList.indexOf(isoCountryList.firstOrNull { it.isoCode == userSelectedCountryIsoCode })
            // An index of -1 (no match) is skipped. So is an index of 0, because the first item
            // already sits at the top.
            if (index > 0 && index < isoCountryList.size) {
                listState.animateScrollToItem(index)
            }
        }
    }

    // Keyed on the text alone, so cursor or selection changes inside the TextFieldValue do not
    // refilter.
    LaunchedEffect(countrySearchQuery.text) {
        filteredCountryList = isoCountryList
            .filter {
                // An empty query keeps every country.
                if (countrySearchQuery.text.isEmpty()) {
                    return@filter true
                }
                // The query is escaped, so it matches literally and ignores case. For example,
                // "ger" matches "Germany", while "a.b" only matches names that contain those three
                // characters in that order.
                val regex = Regex(Regex.escape(countrySearchQuery.text), setOf(RegexOption.IGNORE_CASE))
                regex.containsMatchIn(it.displayName)
            }
    }

    // Each time the sheet opens, the query is cleared. The filter effect then restores the full
    // list. The selection is not touched here.
    LaunchedEffect(isDisplayed) {
        if (isDisplayed) {
            countrySearchQuery = TextFieldValue("")
        }
    }

    BottomSheet(
        isDisplayed = isDisplayed,
        headline = TranslationDataManager.localize(
            locals,
            "profile-address-country-sheet-header"
        ),
        content = {
            Column {
                BdsTextField(
                    value = countrySearchQuery,
                    label = TranslationDataManager.localize(
                        locals,
                        "profile-address-country-search-label"
                    ),
                    singleLine = true,
                    onValueChange = { newQueryValue, _ ->
                        countrySearchQuery = newQueryValue
                    }
                )

                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))

                LazyColumn(
                    modifier = Modifier
                        .padding(
                            bottom = BdsTokensGlobal.bdsSpace400.dp
                        )
                        .weight(1f),
                    state = listState
                ) {
                    // index counts positions in the filtered list, not the full one, so the
                    // padding branches below follow the current search result.
                    itemsIndexed(
                        items = filteredCountryList
                    ) { index, countryOption ->
                        if (index != 0) {
                            // A spacer goes between rows but never above the first one.
                            ListGroupSpacer()
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Tapping anywhere on the row sets the same state as the radio
                                    // button's own onClick.
                                    userSelectedCountryIsoCode = countryOption.isoCode
                                }
                                .then(
                                    when (index) {
                                        // With exactly one filtered result, index 0 also equals
                                        // size - 1, and this branch wins because it comes first.
                                        0 -> {
                                            Modifier.padding(
                                                top = BdsTokensGlobal.bdsSpace200.dp,
                                                bottom = BdsTokensGlobal.bdsSpace400.dp
                                            )
                                        }

                                        // Gives the last row its padding only when the list holds
                                        // more than one item.
                                        filteredCountryList.size - 1 -> {
                                            Modifier.padding(
                                                top = BdsTokensGlobal.bdsSpace400.dp,
                                                bottom = BdsTokensGlobal.bdsSpace200.dp
                                            )
                                        }

                                        else -> {
                                            Modifier.padding(
                                                vertical = BdsTokensGlobal.bdsSpace400.dp
                                            )
                                        }
                                    }
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,

                        ) {
                            BdsText(text = countryOption.displayName)
                            Box(
                                modifier = Modifier.size(BdsTokensGlobal.bdsSpace900.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Selection is shown by comparing ISO codes, so at most one row is
                                // checked. A code missing from the list leaves every row
                                // unchecked. The selected and unselected colors are the same.
                                RadioButton(
                                    selected = userSelectedCountryIsoCode == countryOption.isoCode,
                                    onClick = {
                                        userSelectedCountryIsoCode = countryOption.isoCode
                                    },
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = MaterialTheme.colors.bdsColorBorderEmphasis,
                                        unselectedColor = MaterialTheme.colors.bdsColorBorderEmphasis
                                    )
                                )
                            }

                        }
                    }
                }

                // This button makes the same confirm call as the button in actions, passing true
                // and the current selection.
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = TranslationDataManager.localize(
                        locals,
                        "profile-address-select-country"
                    ),
                    onClick = {
                        onCloseWithResult(
                            true,
                            userSelectedCountryIsoCode
                        )
                    }
                )
            }
        },
        closeIcon = SnackbarCloseIcon(),
        onClose = {
            userSelectedCountryIsoCode = initialCountryCode
            onCloseWithResult(
                false,
                initialCountryCode
            )
        },
        actions = {
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                text = TranslationDataManager.localize(
                    locals,
                    "profile-address-select-country"
                ),
                onClick = { onCloseWithResult(true, userSelectedCountryIsoCode) }
            )
        }
    )
}

/**
 * Each code from Locale.getISOCountries becomes a Locale with an empty language and that country.
 * Its displayCountry is the name in the JVM's default locale. The list is sorted by that name
 * using plain String ordering, which compares character codes rather than locale-aware collation.
 */
private fun createCountryList(): List<CountryOption> {
    return Locale.getISOCountries().map { isoCode ->
            val displayCountry = Locale("", isoCode).displayCountry
            // Pairs the ISO code, which is what gets stored and returned, with the display name,
            // which is what gets shown and searched.
            CountryOption(
                isoCode = isoCode,
                displayName = displayCountry
            )
        }.sortedBy { it.displayName }
}
