package com.alvorio.dailyhoroscope.phaseII.model

/**
 * Image URLs of a product, as the server's "imagePath" object names them.
 */
class ImagePath(val wide: String? = null, val square: String? = null)
