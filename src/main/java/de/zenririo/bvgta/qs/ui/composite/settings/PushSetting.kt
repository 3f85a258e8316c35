/*
 * Shows whether this app may post notifications, either as a settings row or as a single button,
 * and sends the user to change it. The state is read into remembered state once. It is read again
 * when either launcher returns. A LaunchedEffect keyed on it reports each value to onChange. The
 * click opens the system permission request or the app's notification settings, depending on the
 * state and Android version.
 */
package de.zenririo.bvgta.qs.ui.composite.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileSettingsOpenSettingsIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * The push notification counterpart of LocationSetting. onChange gets whether notifications are
 * allowed, first with the initial state and then on every change.
 */
@Composable
fun PushSetting(
    modifier: Modifier = Modifier,
    item: SettingsItem,
    asButton: Boolean = false,
    onChange: ((Boolean) -> Unit)? = null,
) {
    val context = LocalContext.current

    // Re-read only by the two launcher callbacks, as in LocationSetting.
    val granted = remember { mutableStateOf(notificationsEnabled(context)) }

    // Targets this app's notification settings page; the package extra selects the app.
    val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }

    // The result code is ignored; the state is read again from the system, since the user may have
    // changed it there.
    val settingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        granted.value = notificationsEnabled(context)
    }

    // The grant flag passed back is ignored in favour of areNotificationsEnabled, so both
    // launchers update the state the same way.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {
        granted.value = notificationsEnabled(context)
    }

    // A missing translation map falls back to an empty one.
    val locals = LocalLanguageSetup.current.locals ?: mapOf()

    // Runs on first composition and again whenever granted.value changes. Re-reading the same
    // value neither restarts it nor calls onChange again.
    LaunchedEffect(granted.value) {
        onChange?.invoke(granted.value)
    }

    // Before Android 13 there is no runtime permission, so only the settings screen can change it.
    val onClick = {
        if (!granted.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Example: on Android 13 or later with notifications off, the permission dialog opens.
            // Once they are on, or on older versions, the settings screen opens instead.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            settingsLauncher.launch(settingsIntent)
        }
    }

    // The button form shows only the primary button with its label; the title and description
    // appear only in the row form.
    if (asButton) {
        BdsButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            size = BdsButtonSize.medium,
            variant = BdsButtonVariant.fill,
            colorOverride = BdsButtonColorOverride.primary,
            text = TranslationDataManager.localize(locals, item.buttonKey ?: ""),
        )
    } else {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center,
        ) {
            BdsText(
                text = TranslationDataManager.localize(locals, item.titleKey ?: ""),
                style = MaterialTheme.typo.bdsText300CompactBold,
            )
            // The description and the spacer above it appear only for a non-null, non-empty key.
            if (item.descriptionKey?.isNotEmpty() == true) {
                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
                BdsText(
                    text = TranslationDataManager.localize(locals, item.descriptionKey),
                    style = MaterialTheme.typo.bdsText300CompactRegular,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                )
            }
            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
            // In the row form, the same click handler sits behind a subtle button with the
            // open-settings icon.
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
                size = BdsButtonSize.medium,
                variant = BdsButtonVariant.fill,
                colorOverride = BdsButtonColorOverride.subtle,
                text = TranslationDataManager.localize(locals, item.buttonKey ?: ""),
                iconData = ProfileSettingsOpenSettingsIcon(),
            )
        }
    }
}

/**
 * Asks NotificationManagerCompat whether this app may post notifications. This supplies both the
 * initial value and each re-read after a launcher returns.
 */
private fun notificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()
