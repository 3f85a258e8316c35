/*
 * Turns translation, user and snack-message sources into state flows shared in the given scope,
 * and holds two Compose states for the snack bar now shown. Every flow uses stateIn with
 * WhileSubscribed(5000), so upstream collection stops five seconds after the last collector leaves
 * and restarts with the next one. Until a first value arrives, collectors see the initial value
 * given to stateIn: null, an empty map, false or an empty list.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.asFlow
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.store.states.ConditionalSnackBarData
import de.zenririo.bvgta.qs.domain.store.states.SessionError
import de.zenririo.bvgta.qs.domain.store.states.SnackMessageState
import de.zenririo.bvgta.qs.domain.store.states.UserState
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class AppScaffoldViewDataModel(
    private val coroutineScope: CoroutineScope,
    translationService: TranslationService,
    userState: UserState,
    snackMessageState: SnackMessageState,
) {
    /**
     * Starts as null, so readers must cope with no language before the first emission.
     */
    val languageFlow: Flow<Language?> = translationService.getActiveLanguageFlow().stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    /**
     * The translation source is LiveData, so asFlow converts it before it can be shared like the
     * other flows.
     */
    val languageMapFlow: Flow<Map<String, String>> = translationService.languageMapLiveData().asFlow().stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5000),
        emptyMap()
    )

    /**
     * These two states are plain Compose states with no scope; AppScaffoldViewModel writes them
     * and always sets or clears them together.
     */
    val showSnackBar: MutableState<Boolean> = mutableStateOf(false)
    val snackBarData: MutableState<SnackBarData?> = mutableStateOf<SnackBarData?>(null)

    val loginInProgress: StateFlow<Boolean> =
        userState.loginInProgress.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), false)

    val sessionError: StateFlow<SessionError?> =
        userState.sessionError.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), null)

    val conditionalSnackMessages: StateFlow<List<ConditionalSnackBarData>> =
        snackMessageState.conditionalSnackMessages.stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )
}
