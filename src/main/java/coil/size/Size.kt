/*
 * Pairs a width and a height; ORIGINAL uses Dimension.Undefined.a for both sides.
 */
package coil.size

/**
 * A two dimensional size.
 */
data class Size(val width: Dimension, val height: Dimension) {

    companion object {
        @JvmField val ORIGINAL = Size(Dimension.Undefined.a, Dimension.Undefined.a)
    }
}
