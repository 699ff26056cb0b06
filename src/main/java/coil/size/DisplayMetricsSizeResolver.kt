/*
 * Resolves a square pixel size from the display's metrics each time it is called. Two resolvers
 * are equal exactly when they hold equal contexts.
 */
package coil.size

import android.content.Context

/** A [SizeResolver] that returns the larger of the display's width and height for both dimensions. */
class DisplayMetricsSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val widthPixels =

            context.resources.displayMetrics.widthPixels

        val heightPixels =

            context.resources.displayMetrics.heightPixels

        // Taking the larger side makes the result independent of orientation: 1080x2400 and
        // 2400x1080 both give 2400x2400.
        val maxDimension = widthPixels.coerceAtLeast(heightPixels)

        val dimension = Dimension.Pixels(maxDimension)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplayMetricsSizeResolver && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
