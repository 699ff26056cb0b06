/*
 * Gson request body for a two-person compatibility query. It holds one block of birth date, time,
 * place, coordinates and time zone for each person, plus poruthamType and language. Every property
 * is mutable and has a default, so callers fill fields one by one. An unset number is sent as 0,
 * and a null string is left out, since Gson skips nulls by default.
 */
package com.alvorio.dailyhoroscope.view.compatibility

import com.google.gson.annotations.SerializedName

/**
 * Birth data of the boy (b…) and the girl (g…) sent as the porutham (compatibility) request, with
 * the porutham type and the report language. Gson writes the b/g fields with a capital first
 * letter ("BBirthHour", "GName", …).
 */
class CompatibilityBoyGirlRequestModel {
    /**
     * The SerializedName annotations fix the field names in the request, so the Kotlin properties
     * can be renamed without changing it.
     */
    @SerializedName("BBirthHour")
    var bBirthHour: Int = 0
    @SerializedName("BBirthMinute")
    var bBirthMinute: Int = 0
    @SerializedName("BBirthMonth")
    var bBirthMonth: Int = 0
    @SerializedName("BBirthYear")
    var bBirthYear: Int = 0
    @SerializedName("BBirthday")
    var bBirthday: Int = 0
    @SerializedName("BCorrection")
    var bCorrection: Int = 0
    /**
     * Latitude and longitude are each split into whole degrees and minutes, and the direction is
     * carried separately in the Dir string fields.
     */
    @SerializedName("BLatDegree")
    var bLatDegree: Int = 0
    @SerializedName("BLatMinute")
    var bLatMinute: Int = 0
    @SerializedName("BLongDegree")
    var bLongDegree: Int = 0
    @SerializedName("BLongMinute")
    var bLongMinute: Int = 0
    /**
     * The time zone offset is likewise split into hour and minute, with its direction in bTZDir.
     */
    @SerializedName("BTZHour")
    var bTZHour: Int = 0
    @SerializedName("BTZMinute")
    var bTZMinute: Int = 0
    @SerializedName("BBirthPlace")
    var bBirthPlace: String? = null
    @SerializedName("BName")
    var bName: String? = null
    @SerializedName("BLatDir")
    var bLatDir: String? = null
    @SerializedName("BLongDir")
    var bLongDir: String? = null
    @SerializedName("BTZDir")
    var bTZDir: String? = null
    /**
     * The g block mirrors the b block field for field, and both are sent in the same request.
     */
    @SerializedName("GBirthHour")
    var gBirthHour: Int = 0
    @SerializedName("GBirthMinute")
    var gBirthMinute: Int = 0
    @SerializedName("GBirthMonth")
    var gBirthMonth: Int = 0
    @SerializedName("GBirthYear")
    var gBirthYear: Int = 0
    @SerializedName("GBirthday")
    var gBirthday: Int = 0
    @SerializedName("GCorrection")
    var gCorrection: Int = 0
    @SerializedName("GLatDegree")
    var gLatDegree: Int = 0
    @SerializedName("GLatMinute")
    var gLatMinute: Int = 0
    @SerializedName("GLongDegree")
    var gLongDegree: Int = 0
    @SerializedName("GLongMinute")
    var gLongMinute: Int = 0
    @SerializedName("GTZHour")
    var gTZHour: Int = 0
    @SerializedName("GTZMinute")
    var gTZMinute: Int = 0
    @SerializedName("GBirthPlace")
    var gBirthPlace: String? = null
    @SerializedName("GName")
    var gName: String? = null
    @SerializedName("GLatDir")
    var gLatDir: String? = null
    @SerializedName("GLongDir")
    var gLongDir: String? = null
    @SerializedName("GTZDir")
    var gTZDir: String? = null
    @SerializedName("poruthamType")
    var poruthamType: Int = 0
    @SerializedName("language")
    var language: String? = null
}
