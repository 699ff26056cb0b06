package com.alvorio.dailyhoroscope.phaseII.model

/**
 * A report language: its code (e.g. "BEN"), English name and name in its own script.
 */
class LanguageResponse(
    val languageCode: String = "",
    val language: String = "",
    val nativeLanguage: String = ""
)
