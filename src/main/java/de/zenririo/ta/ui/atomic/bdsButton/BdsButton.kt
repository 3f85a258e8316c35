/*
 * Renders design-system buttons in Compose. Two public entry points forward their arguments to one
 * private BaseButton. BdsButton can show an icon ahead of the label, and BdsAnimationButton can
 * show a looping Lottie animation there instead. BaseButton first derives every visual value from
 * variant, size, colorOverride and isDisabled: the colors, border, paddings, minimum height, text
 * style, underline and icon size. It then hands them to a Material3 Button whose own content
 * padding is zeroed. The only state kept across recompositions is the remembered Lottie
 * composition.
 */
package de.zenririo.ta.ui.atomic.bdsButton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconVariableSize.BdsIconVariableSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Displays a BDS button.
 *
 * @param modifier Modifier applied to the button.
 * @param variant Type of button – fill, outline, plain.
 * @param size Button size – medium, small.
 * @param isDisabled Disables button element and sets 'disabled' styling.
 * @param text Text to be displayed in the button.
 * @param iconData Icon to be displayed in front of the text.
 * @param colorOverride Button color override: primary, emphasis, subtle, custom.
 * @param onClick Will be called when button is clicked.
 */
@Composable
fun BdsButton(
  modifier: Modifier = Modifier,
  variant: BdsButtonVariant = BdsButtonVariant.fill,
  size: BdsButtonSize = BdsButtonSize.medium,
  isDisabled: Boolean = false,
  text: String = "",
  iconData: BdsIconData? = null,
  colorOverride: BdsButtonColorOverride = BdsButtonColorOverride.primary,
  onClick: () -> Unit = {},
) {
  // Passes no animation arguments, so animationAsset stays null and only the icon and the label
  // can appear.
  BaseButton(
    modifier = modifier,
    variant = variant,
    size = size,
    isDisabled = isDisabled,
    text = text,
    iconData = iconData,
    colorOverride = colorOverride,
    onClick = onClick,
  )
}


/**
 * Displays a BDS button with an animation.
 *
 * @param modifier Modifier applied to the button.
 * @param variant Type of button – fill, outline, plain.
 * @param size Button size – medium, small.
 * @param isDisabled Disables button element and sets 'disabled' styling.
 * @param text Text to be displayed in the button.
 * @param animationPadding Optionally add padding modifier to animation.
 * @param animationAsset Path to be used for evaluating the animation.
 * @param colorOverride Button color override: primary, emphasis, subtle, custom.
 * @param onClick Will be called when button is clicked.
 */
@Composable
fun BdsAnimationButton(
  modifier: Modifier = Modifier,
  variant: BdsButtonVariant = BdsButtonVariant.fill,
  size: BdsButtonSize = BdsButtonSize.medium,
  isDisabled: Boolean = false,
  text: String = "",
  animationPadding: PaddingValues? = null,
  animationAsset: String? = null,
  colorOverride: BdsButtonColorOverride = BdsButtonColorOverride.primary,
  onClick: () -> Unit = {},
) {
  // Passes no iconData, so only the animation and the label can appear; with animationAsset null
  // the button shows text alone.
  BaseButton(
    modifier = modifier,
    variant = variant,
    size = size,
    isDisabled = isDisabled,
    text = text,
    animationPadding = animationPadding,
    animationAsset = animationAsset,
    colorOverride = colorOverride,
    onClick = onClick,
  )
}


/**
 * The common implementation of all variations of Buttons.
 */
@Composable
private fun BaseButton(
  modifier: Modifier = Modifier,
  variant: BdsButtonVariant = BdsButtonVariant.fill,
  size: BdsButtonSize = BdsButtonSize.medium,
  isDisabled: Boolean = false,
  text: String = "",
  iconData: BdsIconData? = null,
  animationPadding: PaddingValues? = null,
  animationAsset: String? = null,
  colorOverride: BdsButtonColorOverride = BdsButtonColorOverride.primary,
  onClick: () -> Unit = {},
) {
  // For custom, the override's background is used when it is non-null and falls back to the accent
  // color otherwise.
  var containerColor = when (colorOverride) {
    BdsButtonColorOverride.primary -> MaterialTheme.colors.bdsColorBackgroundAccent
    BdsButtonColorOverride.emphasis -> MaterialTheme.colors.bdsColorBackgroundEmphasis
    BdsButtonColorOverride.subtle -> MaterialTheme.colors.bdsColorBackgroundSubtle
    BdsButtonColorOverride.custom -> colorOverride.background
      ?: MaterialTheme.colors.bdsColorBackgroundAccent
  }
  // Outline and plain variants discard the color chosen above, so colorOverride only tints the
  // container of fill buttons.
  when (variant) {
    BdsButtonVariant.fill -> {}
    BdsButtonVariant.outline -> containerColor = Color.Transparent
    BdsButtonVariant.plain -> containerColor = Color.Transparent
  }
  // Only fill buttons get a visible disabled background; the other variants stay transparent,
  // matching their enabled look.
  val disabledContainerColor = when (variant) {
    BdsButtonVariant.fill -> MaterialTheme.colors.bdsColorBackgroundDisabled
    BdsButtonVariant.outline -> Color.Transparent
    BdsButtonVariant.plain -> Color.Transparent
  }
  // The first matching branch wins, so isDisabled beats every override. Emphasis and subtle apply
  // to all variants, while the custom text color applies only to fill. For example, an enabled
  // custom outline button falls through to foregroundPrimary, and an enabled primary fill button
  // reaches the else branch, OnAccent.
  val contentColor = when {
    isDisabled -> MaterialTheme.colors.bdsColorForegroundDisabled
    colorOverride == BdsButtonColorOverride.emphasis -> MaterialTheme.colors.bdsColorForegroundOnEmphasis
    colorOverride == BdsButtonColorOverride.subtle -> MaterialTheme.colors.bdsColorForegroundPrimary
    colorOverride == BdsButtonColorOverride.custom && variant == BdsButtonVariant.fill -> {
      colorOverride.text ?: MaterialTheme.colors.bdsColorForegroundOnAccent
    }

    variant == BdsButtonVariant.plain -> MaterialTheme.colors.bdsColorForegroundPrimary
    variant == BdsButtonVariant.outline -> MaterialTheme.colors.bdsColorForegroundPrimary
    else -> MaterialTheme.colors.bdsColorForegroundOnAccent
  }
  // This is the horizontal inset applied by the Row, because the Button's own contentPadding is
  // zero. Plain buttons use bdsSpace200 in both sizes, and small non-plain buttons use a fixed
  // 19.dp instead of a token.
  val buttonPadding = when (size) {
    BdsButtonSize.medium -> when (variant) {
      BdsButtonVariant.plain -> BdsTokensGlobal.bdsSpace200.dp
      else -> BdsTokensGlobal.bdsSpace600.dp
    }

    BdsButtonSize.small -> when (variant) {
      BdsButtonVariant.plain -> BdsTokensGlobal.bdsSpace200.dp
      else -> 19.dp
    }
  }
  // Applied only as the gap between an icon and the label, not after an animation.
  val labelPadding = when (size) {
    BdsButtonSize.medium -> BdsTokensGlobal.bdsSpace300.dp
    BdsButtonSize.small -> BdsTokensGlobal.bdsSpace200.dp
  }
  val minHeight = when (size) {
    BdsButtonSize.medium -> BdsTokensGlobal.bdsSpace900.dp
    BdsButtonSize.small -> BdsTokensGlobal.bdsSpace700.dp
  }
  val textStyle = when (size) {
    BdsButtonSize.medium -> MaterialTheme.typo.bdsText300NormalSemiBold
    BdsButtonSize.small -> MaterialTheme.typo.bdsText200NormalSemiBold
  }
  // Only outline buttons get a 1dp border. The disabled check comes first, so a disabled emphasis
  // outline still shows the disabled border, while an enabled one gets a transparent border.
  val stroke = when (variant) {
    BdsButtonVariant.outline -> {
      val strokeColor = when {
        isDisabled -> MaterialTheme.colors.bdsColorBorderDisabled
        colorOverride == BdsButtonColorOverride.emphasis -> Color.Transparent
        else -> MaterialTheme.colors.bdsColorBorderSubtle
      }
      BorderStroke(1.dp, strokeColor)
    }

    else -> null
  }
  // Plain buttons have no container or border, so their label is underlined.
  val underline = when (variant) {
    BdsButtonVariant.plain -> TextDecoration.Underline
    else -> TextDecoration.None
  }
  // Sizes both the icon and the animation.
  val iconSize = when (size) {
    BdsButtonSize.medium -> BdsTokensGlobal.bdsSpace600.dp
    BdsButtonSize.small -> BdsTokensGlobal.bdsSpace500.dp
  }

  // heightIn enforces the token minimum height. defaultMinSize at 1.dp replaces Material's larger
  // default minimum, so small buttons are not stretched. The elevation is zero both at rest and
  // when pressed.
  Button(
    modifier = modifier
      .heightIn(min = minHeight)
      .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
    onClick = onClick,
    enabled = !isDisabled,
    shape = RoundedCornerShape(BdsTokensGlobal.bdsBorderRadius200.dp),
    colors = ButtonDefaults.buttonColors(
      containerColor = containerColor,
      disabledContainerColor = disabledContainerColor,
    ),
    elevation = ButtonDefaults.elevatedButtonElevation(0.dp, 0.dp),
    border = stroke,
    contentPadding = PaddingValues(0.dp),
  ) {
    // The content is start-aligned and vertically centred, with the size- and variant-dependent
    // inset on both sides.
    Row(
      modifier = Modifier.padding(horizontal = buttonPadding),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      if (iconData != null) {
        BdsIconVariableSize(
          modifier = Modifier.semantics {
            // With a label present, the icon is hidden from accessibility services so only the
            // text is announced. An icon-only button keeps its icon in the semantics tree.
            if (text.isNotEmpty()) invisibleToUser()
          },
          iconData = iconData,
          size = iconSize,
          color = contentColor,
        )
      }
      if (animationAsset != null) {
        // The composition loads asynchronously and stays null until the asset is parsed, so
        // nothing is drawn during that time.
        val composition by rememberLottieComposition(
          LottieCompositionSpec.Asset(animationAsset),
        )
        // This shadows the modifier parameter inside this block. The padding comes before size, so
        // it adds space around an iconSize square rather than shrinking the animation.
        val modifier = Modifier
          .then(if (animationPadding != null) Modifier.padding(animationPadding) else Modifier)
          .size(iconSize)
        // An iteration count of Int.MAX_VALUE makes the animation loop continuously.
        LottieAnimation(
          composition = composition,
          modifier = modifier,
          iterations = Int.MAX_VALUE,
        )
      }
      // Empty text draws no label. The start padding depends only on iconData, so after an
      // animation the label sits flush unless animationPadding adds space.
      if (text.isNotEmpty()) {
        BdsText(
          modifier = Modifier
            .padding(start = if (iconData != null) labelPadding else 0.dp),
          text = text,
          style = textStyle.copy(textDecoration = underline),
          color = contentColor,
        )
      }
    }
  }
}
