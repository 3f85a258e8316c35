/*
 * Turns lifecycle-bound sources into observable state. One helper collects a Flow only while the
 * lifecycle is at least started. The other converts LiveData into a StateFlow shared within a
 * caller-given scope.
 */
package de.zenririo.bvgta.qs.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@Composable
fun <T> flowAsLifeCycleAwareState(flow: Flow<T>, initialValue: T? = null): State<State<T?>> {
    // The State object itself is wrapped, so callers read value twice.
    val flowLifecycleAware = flow.collectAsStateWithLifecycle(initialValue)
    return rememberUpdatedState(
        newValue = flowLifecycleAware
    )
}

fun <T> LiveData<T>.asFlowStateIn(scope: CoroutineScope, initialValue: T? = null): StateFlow<T?> {
    // WhileSubscribed(5000) keeps the LiveData observed for five seconds after the last collector
    // leaves.
    return asFlow().stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = initialValue
    )
}
