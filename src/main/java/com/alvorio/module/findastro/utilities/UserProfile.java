/*
 * Plain data carrier whose public fields travel either as a Parcel or as Gson JSON. Gson matches
 * JSON keys to field names, so renaming a field changes the key it expects. The parcel constructor
 * and writeToParcel must handle the fields in the same order and with the same types, or each
 * later field is read into the wrong slot.
 */
package com.alvorio.module.findastro.utilities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The default profile handed to the Find-Astro module (as a parcel or as Gson JSON). Same fields
 * as the app's UserVarients.
 */
public class UserProfile implements Parcelable {
    /**
     * Written first, as a long; stays 0 when never set.
     */
    public long userId;
    public String userName;
    public String userDob;
    public String userTob;
    public String userPob;
    public String userGender;
    public String userLang;
    public String userPlaceJson;
    public String horoscopeStyle;
    public String userHoroscope;
    public String userDailyHoroscope;

    public UserProfile() {
    }

    protected UserProfile(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        userDob = in.readString();
        userTob = in.readString();
        userPob = in.readString();
        userGender = in.readString();
        userLang = in.readString();
        userPlaceJson = in.readString();
        horoscopeStyle = in.readString();
        userHoroscope = in.readString();
        userDailyHoroscope = in.readString();
    }

    /**
     * Wire order is userId, then the ten strings from userName to userDailyHoroscope; a new field
     * must go at the same place in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(userDob);
        dest.writeString(userTob);
        dest.writeString(userPob);
        dest.writeString(userGender);
        dest.writeString(userLang);
        dest.writeString(userPlaceJson);
        dest.writeString(horoscopeStyle);
        dest.writeString(userHoroscope);
        dest.writeString(userDailyHoroscope);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
