package coil.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [ViewSizeResolver] that resolves the size of [view]. */
class e<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    // Suspends the current coroutine until the view's size is computed.
    override suspend fun size(): Size {
        // Fast path: the view's size is already known. Return early.

        ViewSizeResolver.a_2.b(this)?.let {
            return it
        }

        // Slow path: wait for the view to be laid out.

        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = k(this, viewTreeObserver, continuation)

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Removing the listener on cancellation keeps it from staying registered on the
            // observer after the caller has stopped waiting.
            continuation.invokeOnCancellation {
                // The captured observer may have died; fall back to the view's current one.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is e<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    /**
     * Hashes the same two fields that equals compares, so equal resolvers produce equal hashes.
     */
    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
