package com.alvorio.dailyhoroscope.phaseII.utils

/** A value delivered through LiveData together with its [Status] and an error message. */
class Resource<T>(@JvmField val status: Status, @JvmField val data: T?, @JvmField val message: String?)
