/*
 * Renders a form input as a column with an optional label, then either an editable BasicTextField
 * inside Material3 outlined decoration or, in read-only mode, plain text, and finally a hint line.
 * Sizes, paddings, colors, border thickness and text styles all come from BdsTextFieldStyle,
 * queried with the current error and focus flags. Those flags live in remembered MutableState
 * objects in BdsTextField and are handed to the internal helpers, which read them so borders and
 * padding follow state changes. The field holds no text itself: each edit is checked against the
 * optional length and regex limits, then reported with a validity flag, and the caller must pass
 * the new value back in.
 */
package de.zenririo.ta.ui.atomic.bdsTextField

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.customTextSelectionColors
import kotlin.text.Regex

/**
 * Text field with an optional label above and a hint message below the text field
 *
 * @param modifier used modifier
 * @param value current value that should be shown inside the text field
 * @param label is visible above the text field
 * @param readOnly shows the value as plain text instead of an editable text field
 * @param placeholder is visible with content empty
 * @param hintMessage is visible below the text field
 * @param hasError shows the error state of the text field, null is treated as false
 * @param minLength minimum length of the text field String
 * @param maxLength maximum length of the text field String
 * @param pattern is validation of the text field String
 * @param visualTransformation visual transformation of the text
 * @param singleLine if true the text field has a single line
 * @param keyboardOptions configure keyboard options of the text field
 * @param onValueChange return on value change also the validation status
 */
@Composable
fun BdsTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    label: String? = null,
    readOnly: Boolean = false,
    placeholder: String? = null,
    hintMessage: String? = null,
    hasError: Boolean? = null,
    minLength: Int? = null,
    maxLength: Int? = null,
    pattern: Regex? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    style: BdsTextFieldStyle = BdsTextFieldStyle.default(),
    onValueChange: (newValue: TextFieldValue, validation: Boolean) -> Unit
) {
    // Set from onFocusChanged and read by the border color and thickness helpers, so the outline
    // follows focus through this flag and not through the interaction source.
    val focus = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    // Mirrors hasError, with null read as false. Because it starts false and is only updated
    // inside LaunchedEffect, the first composition uses false and the error styling appears on the
    // next recomposition.
    val error = remember { mutableStateOf(false) }
    LaunchedEffect(key1 = hasError) {
        error.value = hasError ?: false
    }

    // Is used as placeholder color
    val foregroundMinorColor = MaterialTheme.colors.bdsColorForegroundSubtle.copy(alpha = 0.8f)
    // Computed once per composition and shared by the editable text and the hand-drawn
    // placeholder, so both follow the error state together.
    val textStyle: TextStyle = style.currentTextStyleWith(isError = error.value)

    // Children stack top to bottom in this order: label, then the field or plain text, then the
    // hint.
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Label
        if (!label.isNullOrEmpty()) {
            // Shown only when the label is neither null nor empty. Its style also switches with
            // the error flag.
            BdsText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(style.currentLabelPadding()),
                text = label,
                style = style.currentLabelStyleWith(isError = error.value),
            )
        }

        // Text Field
        if (!readOnly) {
            // The custom selection colors are provided only to the editable field. The read-only
            // text does not receive them.
            CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
                // Controlled field: it always shows the value passed in, so typed text only
                // appears once the caller stores the value it gets from onValueChange and
                // recomposes.
                BasicTextField(
                    value = value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(style.currentHeight())
                        .background(
                            color = style.currentBackgroundColorWith(isError = error.value),
                            shape = style.currentBorderShape()
                        )
                        .semantics { editableText = AnnotatedString(if (label == null) value.text else value.text + " " + label) }
                        .drawWithContent {
                            // The content is drawn first so the placeholder is painted on top of
                            // the decoration and the inner text, not hidden under them.
                            drawContent()

                            // Tests the raw value, not the visually transformed text, so the
                            // placeholder vanishes as soon as the stored text has any character.
                            if (placeholder != null && value.text.isEmpty()) {
                                drawPlaceholder(
                                    placeholder = placeholder,
                                    textStyle = textStyle,
                                    color = foregroundMinorColor
                                )
                            }
                        }
                        .onFocusChanged { focus.value = it.hasFocus },
                    readOnly = false,
                    textStyle = textStyle,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    onValueChange = { newValue ->
                        val changed = value != newValue
                        val exceedsMax = maxLength?.let { newValue.text.length > it }
                            ?: false
                        val underMin = minLength?.let { newValue.text.length < it }
                            ?: false
                        val matchesPattern = pattern?.matches(newValue.text) ?: true
                        val isValid =
                            changed && !underMin && !exceedsMax && matchesPattern
                        if (changed) {
                            // TextFieldValue equality also covers selection and composition, so a
                            // cursor move alone is reported too, with validity judged on the
                            // unchanged text. For example, with minLength 2, maxLength 5 and no
                            // pattern, "abcdef" reports false and "ab" reports true. Invalid
                            // values are still passed on, and the caller decides whether to keep
                            // them.
                            onValueChange(newValue, isValid)
                        }
                    },
                    cursorBrush = SolidColor(
                        MaterialTheme.colors.bdsColorForegroundPrimary
                    ),
                    decorationBox = { innerTextField ->
                        OutlinedTextFieldDefaults.DecorationBox(
                            value = value.text,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            contentPadding = calcTextVerticalPadding(
                                style = style,
                                readOnly = readOnly,
                                error = error
                            ),
                            container = {
                                OutlinedTextFieldDefaults.ContainerBox(
                                    enabled = true,
                                    isError = error.value,
                                    interactionSource = interactionSource,
                                    colors = textFieldBorderColors(
                                        style = style,
                                        readOnly = readOnly,
                                        error = error,
                                        focus = focus
                                    ),
                                    shape = style.currentBorderShape(),
                                    focusedBorderThickness = textFieldBorderThickness(
                                        style = style,
                                        readOnly = readOnly,
                                        error = error,
                                        focus = focus
                                    ),
                                    unfocusedBorderThickness = textFieldBorderThickness(
                                        style = style,
                                        readOnly = readOnly,
                                        error = error,
                                        focus = focus
                                    )
                                )
                            }
                        )
                    }
                )
            }
        } else {
            // The read-only branch draws the text with the label padding and no border,
            // placeholder, focus tracking or selection colors.
            BdsText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(style.currentLabelPadding()),
                text = value.text,
                style = style.currentTextStyleWith(
                    isError = error.value
                )
            )
        }

        // Hint text
        val hintMessageText = hintMessage ?: ""
        // The hint is always laid out, even when empty, so the space below the field stays
        // reserved. An empty hint is only removed from accessibility.
        BdsText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(style.currentErrorLabelPadding())
                .then(
                    if (hintMessageText.isEmpty()) {
                        // Hides the blank hint from accessibility services so it is not announced
                        // as an empty text node.
                        Modifier.semantics { invisibleToUser() }
                    } else {
                        Modifier
                    }
                ),
            text = hintMessageText,
            style = style.currentHintTextStyle(isError = error.value)
        )
    }
}

/**
 * Builds the decoration box padding that centers one line of text vertically inside the fixed
 * field height.
 */
@Composable
internal fun calcTextVerticalPadding(
    style: BdsTextFieldStyle,
    readOnly: Boolean,
    error: MutableState<Boolean>
): PaddingValues {
    // Takes the line height's raw number as dp, so a 24 sp line height counts as 24 dp whatever
    // the font scale.
    val lineHeight = style.currentTextStyleWith(isError = error.value).lineHeight.value.dp
    // For example, a height of 48 dp and a line height of 24 give 12 dp above and 12 dp below.
    val verticalPadding = (style.currentHeight() - lineHeight) / 2

    // In read-only mode the top padding is dropped and only the bottom padding remains.
    val topPadding = if (readOnly) 0.dp else verticalPadding
    val horizontalTextPadding = style.currentTextPaddingWith(isReadOnly = readOnly)
    // Start and end are resolved with the current layout direction, so the horizontal padding
    // mirrors in right-to-left layouts.
    val direction = LocalLayoutDirection.current

    return OutlinedTextFieldDefaults.contentPadding(
        start = horizontalTextPadding.calculateStartPadding(layoutDirection = direction),
        end = horizontalTextPadding.calculateEndPadding(layoutDirection = direction),
        top = topPadding,
        bottom = verticalPadding
    )
}

/**
 * The same value is passed for both the focused and unfocused thickness, so the visible thickness
 * depends only on the style's reading of the readOnly, error and focus flags.
 */
@Composable
internal fun textFieldBorderThickness(
    style: BdsTextFieldStyle,
    readOnly: Boolean,
    error: MutableState<Boolean>,
    focus: MutableState<Boolean>
): Dp {
    return style.currentBorderThicknessWith(
        isReadOnly = readOnly,
        isError = error.value,
        hasFocus = focus.value
    )
}

/**
 * One color from the style fills the focused, unfocused and disabled border slots. All other
 * colors keep the OutlinedTextFieldDefaults values.
 */
@Composable
internal fun textFieldBorderColors(
    style: BdsTextFieldStyle,
    readOnly: Boolean,
    error: MutableState<Boolean>,
    focus: MutableState<Boolean>
): TextFieldColors {
    val color = style.currentBorderColorWith(
        isReadOnly = readOnly,
        isError = error.value,
        hasFocus = focus.value
    )
    return OutlinedTextFieldDefaults.colors(
        focusedBorderColor = color,
        unfocusedBorderColor = color,
        disabledBorderColor = color
    )
}

/**
 * Paints the placeholder straight onto the platform canvas. Only the style's font size is used,
 * while font family, weight and line height are ignored and the color comes from the caller.
 */
private fun DrawScope.drawPlaceholder(
    placeholder: String,
    textStyle: TextStyle,
    color: Color
) {
    drawContext.canvas.nativeCanvas.apply {
        // Converts the font size to whole pixels with the draw scope's density, for example 16 sp
        // at density 2 with font scale 1 gives 32 px.
        val textSizePx = textStyle.fontSize.roundToPx()
        val p = Paint().asFrameworkPaint().apply {
            this.textSize = textSizePx.toFloat()
            this.color = color.toArgb()
        }
        // The x position equals the text size, so the left inset grows with the font. With a 96 px
        // tall field and 32 px text, the baseline lands at 48 + 16 - 4 = 60 px.
        drawText(
            /* text = */ placeholder,
            /* x = */ textSizePx.toFloat(),
            /* y = */ (size.height / 2) + (textSizePx.toFloat() / 2) - 4, // Vertically centered, shifted up by 4 px
            /* paint = */ p
        )
    }
}
