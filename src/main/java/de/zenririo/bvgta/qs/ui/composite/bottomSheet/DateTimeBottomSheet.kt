/*
 * Shows a bottom sheet with a date picker, a time picker, or both, and returns the chosen
 * LocalDateTime through a single callback. Date and time are read and written as UTC wall-clock
 * time, so the calendar day and clock reading of the initial value come back unchanged. Both
 * picker states are held in Compose state and rebuilt from the initial value each time the sheet's
 * visibility flips. The two sections act as an accordion through a pair of transition states that
 * each header sets. Closing reports (false, null), while confirming merges the date with the
 * picked hour and minute and reports (true, result).
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.models.LocalDateTimeRange
import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheetAction
import de.zenririo.ta.ui.theme.colors

import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Both bounds are inclusive and a null bound leaves that side open. For example, 08:00 lies inside
 * a range from 08:00 to 18:00, and with both bounds null every value passes.
 */
fun LocalDateTime.isInRange(minDateTime: LocalDateTime?, maxDateTime: LocalDateTime?) =
    (minDateTime == null || !this.isBefore(minDateTime)) && ((maxDateTime == null || !this.isAfter(maxDateTime)))

/**
 * onCloseWithResult is the only output and is called once for each dismiss or confirm, with
 * applyChanges telling the two apart. The other parameters only shape what is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimeBottomSheet(
    isDisplayed: Boolean = false,
    dateSelection: Boolean = true,
    timeSelection: Boolean = false,
    initialDateTime: LocalDateTime? = LocalDateTime.now(),
    selectableDates: List<LocalDateTimeRange>? = null,
    headingText: String? = null,

    height: Dp = 450.dp,
    labelDate: String = "Date",
    labelTime: String = "Time",
    btnConfirmText: String = "Confirm",
    dateFormat: String = "dd.MM.yyyy",
    timeFormat: String = "HH:mm",
    onCloseWithResult: (applyChanges: Boolean, pickerResult: LocalDateTime?) -> Unit,
) {
    // Every millis conversion, in both directions, uses UTC. initialDateTime is treated as a UTC
    // wall time and the confirmed result is read back the same way, so the device's local offset
    // never shifts the value.
    val zone = ZoneId.of("UTC")
    // The expression reduces to dateSelection. The date section therefore starts expanded whenever
    // a date is asked for, and the time section below starts expanded only in time-only mode.
    val transitionStateDate = remember { MutableTransitionState(dateSelection && timeSelection || dateSelection) }
    val transitionStateTime = remember { MutableTransitionState(timeSelection && !dateSelection) }

    // The state is held in mutable state, not only remembered, so the LaunchedEffect below can
    // swap in a fresh instance and the pickers recompose with it.
    var datePickerState: DatePickerState by remember {
        mutableStateOf(DatePickerState(Locale.GERMANY, initialSelectedDateMillis = initialDateTime?.atZone(zone)?.toInstant()?.toEpochMilli(),
            selectableDates = object : SelectableDates {
                // Each millis value the picker offers is turned into a UTC LocalDateTime and
                // accepted if any range contains it. A null list accepts every day, while an empty
                // list accepts none because any on an empty list is false. The full instant is
                // compared, so millis at 00:00 of a day fail a range that starts at 08:00 on that
                // same day.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(utcTimeMillis), zone)
                    return selectableDates?.any { time.isInRange(it.minDateTime, it.maxDateTime) } ?: true
                }
            }))
    }
    // A null initialDateTime starts the clock at 00:00. Otherwise the UTC zone gives back the
    // value's own hour and minute.
    var timePickerState: TimePickerState by remember {
        val zoned = initialDateTime?.atZone(zone)

        mutableStateOf(TimePickerState(
            initialHour = zoned?.hour ?: 0, initialMinute = zoned?.minute ?: 0, is24Hour = true
        ))
    }

    // Runs on first composition and again whenever isDisplayed changes, replacing both states with
    // ones built the same way as the remembered ones above. Each opening therefore starts from
    // initialDateTime, not from whatever was picked last time.
    LaunchedEffect(isDisplayed) {
        datePickerState = DatePickerState(Locale.GERMANY, initialSelectedDateMillis = initialDateTime?.atZone(zone)?.toInstant()?.toEpochMilli(),
            selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(utcTimeMillis), zone)
                    return selectableDates?.any { time.isInRange(it.minDateTime, it.maxDateTime) } ?: true
                }
            })
        val zoned = initialDateTime?.atZone(zone)

        timePickerState = TimePickerState(
            initialHour = zoned?.hour ?: 0, initialMinute = zoned?.minute ?: 0, is24Hour = true
        )
    }

    // Dismissing restores the initial selection on the current date state before reporting (false,
    // null), so a cancelled pick is not kept for the next render.
    BottomSheet(
        isDisplayed,
        400.dp,
        closeIcon = SnackbarCloseIcon(),
        onClose = {
            datePickerState.selectedDateMillis = initialDateTime?.atZone(zone)?.toInstant()?.toEpochMilli()
            onCloseWithResult(false, null)
        },
        headline = headingText,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height + if (timeSelection && dateSelection) 75.dp else 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The column is given 75 dp of extra height when both sections are present, to
                // make room for the second header row.
                if (dateSelection) {
                    // The header button shows the selected day formatted with dateFormat, or an
                    // empty label when no day is selected. Tapping it always expands the date
                    // section and collapses the time section, ignoring the toggle value passed in.
                    AnimatedContainer(
                        title = labelDate,
                        strValue = {
                            return@AnimatedContainer datePickerState.selectedDateMillis?.let {
                                // The millis are read at UTC offset, matching how they were
                                // written, so the label shows the same day that was selected.
                                DateTimeFormatter.ofPattern(dateFormat).format(Instant.ofEpochMilli(it).atOffset(
                                    ZoneOffset.UTC
                                ).toLocalDateTime())
                            } ?: ""
                        },
                        transitionState = transitionStateDate,
                        onToggle = {
                            transitionStateDate.targetState = true
                            transitionStateTime.targetState = false
                        },
                    ) {
                        // The mode toggle is hidden, so only the calendar input is offered. The
                        // colour overrides map the picker's year, day and today markers to design
                        // system tokens.
                        DatePicker(
                            state = datePickerState,
                            title = null,
                            headline = null,
                            showModeToggle = false,
                            colors = DatePickerDefaults.colors(
                                containerColor = MaterialTheme.colors.bdsColorBackgroundSubtle,

                                yearContentColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                                currentYearContentColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                                selectedYearContentColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                                selectedYearContainerColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,

                                selectedDayContentColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                                selectedDayContainerColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,

                                todayContentColor = MaterialTheme.colors.bdsColorForegroundSubtle,
                                todayDateBorderColor = MaterialTheme.colors.bdsColorForegroundSubtle

                            )
                        )
                    }

                }
                if (timeSelection) {
                    // The label is built from the live hour and minute, so it updates as the clock
                    // is turned. Tapping it collapses the date section and expands this one. This
                    // section only fades in and out instead of also resizing.
                    AnimatedContainer(
                        title = labelTime,
                        strValue = {
                            return@AnimatedContainer DateTimeFormatter.ofPattern(timeFormat).format(LocalTime.of(timePickerState.hour, timePickerState.minute))
                        },
                        transitionState = transitionStateTime,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        onToggle = {
                            transitionStateDate.targetState = false
                            transitionStateTime.targetState = true
                        },

                    ) {
                        // The 24-hour mode comes from the state built above, not from this call.
                        // The padding separates the picker from the header row.
                        TimePicker(
                            modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace400.dp),
                            state = timePickerState,
                            colors = TimePickerDefaults.colors(
                                clockDialColor = MaterialTheme.colors.bdsColorBackgroundSubtle,
                                clockDialSelectedContentColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                                selectorColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,
                                timeSelectorSelectedContainerColor = MaterialTheme.colors.bdsColorBackgroundMuted,
                                timeSelectorSelectedContentColor = MaterialTheme.colors.bdsColorForegroundPrimary,
                                timeSelectorUnselectedContainerColor = MaterialTheme.colors.bdsColorBackgroundSubtle,
                                timeSelectorUnselectedContentColor = MaterialTheme.colors.bdsColorForegroundPrimary
                            ),
                            layoutType = TimePickerLayoutType.Vertical
                        )
                    }
                }
            }
        },
        actions = {
            BottomSheetAction(
                text = btnConfirmText,
                onClick = {
                    val selected = datePickerState.selectedDateMillis?.let {
                        // When no date is selected the result is null, even if a time was picked.
                        // Otherwise the day is read at UTC and its hour and minute are replaced by
                        // the time picker's, or by 00:00 in date-only mode. For example, a
                        // selected day plus a picked 14:30 gives that day at 14:30. Seconds and
                        // nanoseconds of the converted date are left as they are. After this, the
                        // date state is reset to the initial value, as on dismiss, and then the
                        // result is reported with applyChanges true.
                        Instant.ofEpochMilli(
                            it
                        ).atOffset(ZoneOffset.UTC).toLocalDateTime()
                    }?.withHour(if (timeSelection) timePickerState.hour else 0)?.withMinute(if (timeSelection) timePickerState.minute else 0)
                    datePickerState.selectedDateMillis = initialDateTime?.atZone(zone)?.toInstant()?.toEpochMilli()
                    onCloseWithResult(
                        true, selected
                    )
                },
            )
        },
    )
}

/**
 * Renders a labelled header whose button shows the current value, above a collapsible section
 * driven by the caller's transition state. The section never changes that state itself; only
 * onToggle does.
 */
@Composable
private fun AnimatedContainer(
    modifier: Modifier = Modifier,
    title: String,
    strValue: () -> String,
    transitionState: MutableTransitionState<Boolean>,
    enter: EnterTransition = expandVertically().plus(fadeIn()),
    exit: ExitTransition = shrinkVertically().plus(fadeOut()),
    onToggle: ((value: Boolean) -> Unit)? = null,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = BdsTokensGlobal.bdsSpace600.dp,
                    end = BdsTokensGlobal.bdsSpace600.dp,
                    bottom = BdsTokensGlobal.bdsSpace400.dp
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                BdsText(modifier = Modifier.weight(1f), text = title)
                // strValue is called each time this row composes, so the label follows the picker
                // state it reads. The click passes the inverse of the current visibility to
                // onToggle, which the callers here ignore.
                BdsButton(
                    text = strValue(),
                    variant = BdsButtonVariant.fill,
                    colorOverride = BdsButtonColorOverride.subtle,
                    onClick = { onToggle?.invoke(!transitionState.currentState) })
            }

        }
        // visibleState lets the caller flip targetState from outside, and the enter and exit
        // transitions run between the current and target values.
        AnimatedVisibility(
            visibleState = transitionState, enter = enter, exit = exit
        ) {
            // The content area has a fixed 392 dp height, whatever picker is placed inside it.
            Row(modifier = Modifier.height(392.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                content()
            }
        }
    }
}
