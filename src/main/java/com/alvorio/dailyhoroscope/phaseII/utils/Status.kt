/*
 * The ordinals follow the declaration order, so adding or reordering constants changes them.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

/** State of a [Resource]. The observers branch on the ordinal: SUCCESS 0, ERROR 1, LOADING 2. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
