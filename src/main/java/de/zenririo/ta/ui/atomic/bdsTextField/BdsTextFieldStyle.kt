/*
 * Bundles the look of a design-system text field and picks among those settings from the field's
 * state. A caller gets an instance from default(), which reads theme colors, typography and
 * spacing tokens during composition. Each time it draws, the caller asks the current… methods for
 * padding, text styles, border, background, shape and height, passing flags for error, read-only
 * and focus. Every stored value is a fixed val, so answers vary only with those flags, and a theme
 * change shows up only after default() runs again.
 */
package de.zenririo.ta.ui.atomic.bdsTextField

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * The private constructor makes default() the only source of instances, so callers cannot mix
 * their own values into a style.
 */
class BdsTextFieldStyle private constructor(
    private val textPadding: PaddingValues,
    private val readOnlyTextPadding: PaddingValues,
    private val textStyle: TextStyle,
    private val errorTextStyle: TextStyle,
    private val labelPadding: PaddingValues,
    private val labelTextStyle: TextStyle,
    private val labelErrorTextStyle: TextStyle,
    private val errorLabelPadding: PaddingValues,
    private val errorLabelTextStyle: TextStyle,
    private val hintLabelTextStyle: TextStyle,
    private val errorBorderColor: Color,
    private val errorBorderThickness: Dp,
    private val focusedBorderColor: Color,
    private val unfocusedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val focusedBorderThickness: Dp,
    private val unfocusedBorderThickness: Dp,
    private val disabledBorderThickness: Dp,
    private val backgroundColor: Color,
    private val errorBackgroundColor: Color,
    private val shape: Shape,
    private val height: Dp
) {
    /**
     * Read-only text starts at bdsSpace200 instead of bdsSpace400, while the end inset stays
     * bdsSpace400.
     */
    @Composable
    fun currentTextPaddingWith(isReadOnly: Boolean): PaddingValues {
        return if (isReadOnly) readOnlyTextPadding else textPadding
    }

    @Composable
    fun currentTextStyleWith(isError: Boolean): TextStyle {
        return if (isError) errorTextStyle else textStyle
    }

    @Composable
    fun currentLabelPadding(): PaddingValues = labelPadding

    @Composable
    fun currentLabelStyleWith(isError: Boolean): TextStyle {
        return if (isError) labelErrorTextStyle else labelTextStyle
    }

    @Composable
    fun currentErrorLabelPadding(): PaddingValues = errorLabelPadding

    /**
     * When isError is true the line under the field takes the warning-colored errorLabelTextStyle,
     * so one slot serves as both hint and error message.
     */
    @Composable
    fun currentHintTextStyle(isError: Boolean): TextStyle {
        return if (isError) errorLabelTextStyle else hintLabelTextStyle
    }

    /**
     * Checks run in a fixed order of precedence: error, then read-only, then focus. For example, a
     * focused, read-only field in error gets errorBorderColor, and the same field without the
     * error gets disabledBorderColor.
     */
    fun currentBorderColorWith(isReadOnly: Boolean, isError: Boolean, hasFocus: Boolean): Color {
        return when {
            isError -> errorBorderColor
            isReadOnly -> disabledBorderColor
            hasFocus -> focusedBorderColor
            else -> unfocusedBorderColor
        }
    }

    /**
     * Uses the same precedence as currentBorderColorWith so color and thickness always come from
     * the same state. For example, focused without error gives 2 dp, unfocused gives 1 dp, and any
     * error gives 2 dp whatever the other flags are.
     */
    fun currentBorderThicknessWith(isReadOnly: Boolean, isError: Boolean, hasFocus: Boolean): Dp {
        return when {
            isError -> errorBorderThickness
            isReadOnly -> disabledBorderThickness
            hasFocus -> focusedBorderThickness
            else -> unfocusedBorderThickness
        }
    }

    fun currentBackgroundColorWith(isError: Boolean): Color {
        return if (isError) errorBackgroundColor else backgroundColor
    }

    fun currentBorderShape(): Shape = shape

    fun currentHeight(): Dp = height

    companion object {
        /**
         * Reads MaterialTheme and isSystemInDarkTheme, so it must run inside composition. It
         * builds a new instance on every call, with nothing remembered between calls.
         */
        @Composable
        fun default(): BdsTextFieldStyle {
            val textPadding =
                PaddingValues(
                    start = BdsTokensGlobal.bdsSpace400.dp,
                    end = BdsTokensGlobal.bdsSpace400.dp
                )
            val readOnlyTextPadding =
                PaddingValues(
                    start = BdsTokensGlobal.bdsSpace200.dp,
                    end = BdsTokensGlobal.bdsSpace400.dp
                )
            val textStyle = MaterialTheme.typo.bdsText300CompactRegular.copy(
                color = MaterialTheme.colors.bdsColorForegroundPrimary
            )
            val errorTextStyle = MaterialTheme.typo.bdsText300CompactRegular.copy(
                color = MaterialTheme.colors.bdsColorForegroundWarning
            )

            // The 6 dp gap between label and field is a literal rather than a spacing token,
            // matching the 6 dp top gap of the error label below.
            val labelPadding = PaddingValues(
                start = BdsTokensGlobal.bdsSpace200.dp,
                bottom = 6f.dp
            )
            val labelTextStyle = MaterialTheme.typo.bdsText200CompactBold.copy(
                color = MaterialTheme.colors.bdsColorForegroundPrimary
            )
            val labelErrorTextStyle = MaterialTheme.typo.bdsText200CompactBold.copy(
                color = MaterialTheme.colors.bdsColorForegroundPrimary
            )

            val errorLabelPadding = PaddingValues(
                start = BdsTokensGlobal.bdsSpace200.dp,
                top = 6f.dp
            )
            val errorLabelTextStyle =
                MaterialTheme.typo.bdsText200CompactRegular.copy(
                    color = MaterialTheme.colors.bdsColorForegroundWarning
                )
            val hintLabelTextStyle =
                MaterialTheme.typo.bdsText200CompactRegular.copy(
                    color = MaterialTheme.colors.bdsColorForegroundSubtle
                )

            val errorBorderColor = MaterialTheme.colors.bdsColorForegroundWarning
            val errorBorderThickness: Dp = 2f.dp
            // Focused and unfocused borders share one color token, so focus shows only through the
            // thickness change from 1 dp to 2 dp.
            val focusedBorderColor = MaterialTheme.colors.bdsColorBorderSubtle
            val unfocusedBorderColor = MaterialTheme.colors.bdsColorBorderSubtle
            // A read-only border still takes 1 dp of space but draws nothing visible.
            val disabledBorderColor = Color.Transparent
            val focusedBorderThickness: Dp = 2f.dp
            val unfocusedBorderThickness: Dp = 1f.dp
            val disabledBorderThickness: Dp = 1f.dp

            // The system dark-mode setting decides this, not the MaterialTheme colors. An app
            // theme forced to dark on a light system therefore keeps a transparent background.
            val backgroundColor = if (isSystemInDarkTheme())
                MaterialTheme.colors.bdsColorBackgroundElevated
            else
                Color.Transparent

            val errorBackgroundColor = MaterialTheme.colors.bdsColorBackgroundWarning
            // The corner radius reuses a spacing token.
            val shape = RoundedCornerShape(BdsTokensGlobal.bdsSpace200.dp)
            val height = BdsTokensGlobal.bdsSpace900.dp
            // Arguments are positional and must follow the constructor order. Several neighbors
            // share a type (PaddingValues, TextStyle, Color, Dp), so swapping two of them still
            // compiles.
            return BdsTextFieldStyle(
                textPadding,
                readOnlyTextPadding,
                textStyle,
                errorTextStyle,
                labelPadding,
                labelTextStyle,
                labelErrorTextStyle,
                errorLabelPadding,
                errorLabelTextStyle,
                hintLabelTextStyle,
                errorBorderColor,
                errorBorderThickness,
                focusedBorderColor,
                unfocusedBorderColor,
                disabledBorderColor,
                focusedBorderThickness,
                unfocusedBorderThickness,
                disabledBorderThickness,
                backgroundColor,
                errorBackgroundColor,
                shape,
                height
            )
        }
    }
}
