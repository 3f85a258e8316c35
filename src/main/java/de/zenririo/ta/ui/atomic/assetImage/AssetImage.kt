/*
 * Shows an icon described by BdsIconData through Coil's AsyncImage. The icon's source picks the
 * model: either a drawable resource id or a file URI string into the bundled assets or filesDir.
 * DYNAMIC probes those places in turn. Every request gets an SVG decoder, an optional tint and a
 * German or English description.
 */
package de.zenririo.ta.ui.atomic.assetImage

import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import de.zenririo.ta.ui.atomic.bdsIcon.BdsAssetSource
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import java.io.File

@Composable
fun AssetImage(
    modifier: Modifier = Modifier,
    iconData: BdsIconData,
    size: Dp? = null,
    width: Dp? = null,
    height: Dp? = null,
    color: Color? = null,
    ignoredByScreenReader: Boolean = false,
    context: Context = LocalContext.current.applicationContext // applicationContext per default
) {
    // dynamicModelElements - also assets and downloads -
    // could be outsourced if needed for other images
    val model = when (iconData.source) {
        // getIdentifier returns 0 when no drawable has that name.
        BdsAssetSource.RESOURCES -> {
            context
                .applicationContext
                .resources
                .getIdentifier(
                    iconData.iconIdentifier,
                    "drawable",
                    context.applicationContext.packageName
                )
        }

        BdsAssetSource.ASSETS -> {
            val path = if (iconData.subPath.isNullOrEmpty()) "" else "${iconData.subPath}/"
            "file:///android_asset/${path}${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}"
        }

        BdsAssetSource.DOWNLOADS -> {
            // toURI ends with a slash only when the directory exists, and the file name is
            // appended directly after it.
            val file = File(context.filesDir, iconData.subPath ?: "")
            "${file.toURI()}${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}"
        }

        // Checks, in order: filesDir/subPath, filesDir itself, assets/subPath, the assets root,
        // then a drawable id. The first hit wins, so a downloaded copy shadows a bundled asset of
        // the same name.
        BdsAssetSource.DYNAMIC -> {
            val file = File(context.filesDir, iconData.subPath ?: "")
            // Uses the same file name, looked up directly in filesDir whatever subPath is.
            val internalFile = File(context.filesDir, "${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}")
            val assetsPath: String?
            val rootAssetsPath: String?
            val drawablePath: Int?

            when {
                // downloads
                file.resolve("${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}").exists() -> {
                    "${file.toURI()}${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}"
                }

                // downloaded root
                internalFile.exists() -> {
                    "${context.filesDir.toURI()}${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}"
                }

                // assets
                context.assets.list(iconData.subPath ?: "")?.contains("${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}") == true -> {
                    assetsPath = if (iconData.subPath.isNullOrEmpty()) "" else "${iconData.subPath}/"
                    val assetIcon = "${assetsPath}${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}"
                    "file:///android_asset/${assetIcon}"
                }

                // root assets
                context.assets.list("")?.contains("${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}")==true -> {
                    rootAssetsPath = "file:///android_asset/${iconData.iconIdentifier}${iconData.ext?.let { ".$it" } ?: ""}"
                    rootAssetsPath
                }

                // drawable
                else -> {
                    // This is the last resort, and the extension plays no part in it.
                    drawablePath = context
                        .applicationContext
                        .resources
                        .getIdentifier(
                            iconData.iconIdentifier,
                            "drawable",
                            context.applicationContext.packageName
                        )
                    drawablePath
                }
            }
        }
    }

    // Coil
    val request = ImageRequest.Builder(context)
        .data(model)
        .decoderFactory(SvgDecoder.Factory())
        .build()
    // A tint recolors every visible pixel with the given color; a null color leaves the image
    // untouched.
    val colorFilter = if (color != null) ColorFilter.tint(color) else null

    // Accessibility
    val contentDescription = if (iconData.currentLanguageIsGerman) {
        iconData.contentDescriptionDE
    } else {
        iconData.contentDescriptionEN
    }

    // because of lint check, contentDescription is needed and mandatory
    val accessibleModifier = modifier.semantics { if (ignoredByScreenReader) invisibleToUser() }

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = when {
            // size takes precedence over width and height. Width plus height give a fixed box, a
            // single one constrains only that axis, and with none the semantics modifier passes
            // through unchanged.
            size != null -> accessibleModifier.size(size)
            width != null && height != null -> accessibleModifier.size(width, height)
            width != null -> accessibleModifier.width(width)
            height != null -> accessibleModifier.height(height)
            else -> accessibleModifier
        },
        colorFilter = colorFilter
    )
}
