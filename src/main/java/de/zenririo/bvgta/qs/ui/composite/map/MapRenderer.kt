/*
 * Draws MapMarker items on a GoogleMap, either as single markers or as cluster badges showing a
 * count. Item icons are drawable resources found by name through iconIdentifier and turned into
 * bitmaps. Cluster icons draw the member count over a background drawable. The onBefore hooks
 * style newly created markers and the onUpdated hooks restyle reused ones, so each pair repeats
 * the same icon logic.
 */
package de.zenririo.bvgta.qs.ui.composite.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class MapRenderer(
    val context: Context,
    val map: GoogleMap,
    private val clusterThreshold: Int = 2,
    private val clusterManager: ClusterManager<MapMarker>,
) : DefaultClusterRenderer<MapMarker>(context, map, clusterManager) {

    /**
     * With the default threshold of 2, a lone item stays a single marker and any group of two or
     * more becomes a cluster badge.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MapMarker>): Boolean {
        return cluster.size >= clusterThreshold
    }

    override fun onBeforeClusterItemRendered(item: MapMarker, markerOptions: MarkerOptions) {
        // If the identifier names no drawable, null is passed as the icon. Items without an
        // identifier keep whatever icon the options already carry.
        item.iconIdentifier?.let { iconIdentifier ->
            markerOptions.icon(
                drawableFromIconIdentifier(context, iconIdentifier)?.let { markerIconFromDrawable(it) }
            )
        }
        // The base renderer runs after the icon is chosen, so it sees the options with the icon
        // already set.
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

    /**
     * The base implementation is not called here, so the count badge is the only thing set on the
     * options.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<MapMarker>, markerOptions: MarkerOptions) {
        markerOptions.icon(createClusterIcon(context, cluster.size))
    }

    override fun onClusterItemUpdated(item: MapMarker, marker: Marker) {
        item.iconIdentifier?.let { iconIdentifier ->
            marker.setIcon(
                drawableFromIconIdentifier(context, iconIdentifier)?.let { markerIconFromDrawable(it) }
            )
        }
    }

    /**
     * Rebuilds the badge whenever a reused cluster marker is shown, so the count follows the
     * cluster's current size.
     */
    override fun onClusterUpdated(cluster: Cluster<MapMarker>, marker: Marker) {
        marker.setIcon(createClusterIcon(context, cluster.size))
    }

    companion object {

        fun drawableFromIconIdentifier(context: Context, iconIdentifier: String): Drawable? {
            // getIdentifier returns 0 for an unknown name, which gives no drawable.
            val drawableResourceId = context.applicationContext.resources.getIdentifier(
                iconIdentifier,
                "drawable",
                context.applicationContext.packageName,
            )
            if (drawableResourceId == 0) return null
            return ResourcesCompat.getDrawable(context.applicationContext.resources, drawableResourceId, null)
        }

        fun markerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(drawable))
        }

        fun createClusterIcon(context: Context, clusterSize: Int): BitmapDescriptor {
            // Clusters above 99 get the large background and a fixed label: size 150 shows "99+",
            // size 42 shows "42".
            val isLargeCluster = clusterSize > 99
            val iconIdentifier = if (isLargeCluster) "map_cluster_marker_large" else "map_cluster_marker"
            val clusterIcon = drawableFromIconIdentifier(context, iconIdentifier)

            val iconGenerator = IconGenerator(context)
            iconGenerator.setBackground(clusterIcon)

            val bitmap = iconGenerator.makeIcon()
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = Color.BLACK
            paint.textSize = 32f
            paint.textAlign = Paint.Align.CENTER
            // drawText places its y at the text baseline, so shifting 11 pixels below the midpoint
            // lowers the 32-pixel digits toward the vertical centre.
            canvas.drawText(if (isLargeCluster) "99+" else clusterSize.toString(), (canvas.width / 2).toFloat(), (canvas.height / 2 + 11).toFloat(), paint)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        private fun drawableToBitmap(drawable: Drawable): Bitmap {
            // The drawable needs a positive intrinsic width and height, because the bitmap takes
            // exactly that size.
            val mutableBitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(mutableBitmap)
            // Stretching the bounds to the whole canvas makes the drawable fill the bitmap
            // completely.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return mutableBitmap
        }
    }
}
