/*
 * Always resolves to the size given at construction, and equality and hashing follow that size
 * alone.
 */
package coil.size

/** A [SizeResolver] that returns a fixed [size]. */
class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun size(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
