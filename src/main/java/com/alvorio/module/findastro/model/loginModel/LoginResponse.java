/*
 * A Gson model of the OTP-check reply: access_token and data map to fields with other names, and
 * the remaining keys map by name. The getters return the fields as parsed.
 */
package com.alvorio.module.findastro.model.loginModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to an OTP check (login or registration): the user, and the tokens the portal takes.
 */
public class LoginResponse {
    public boolean status;
    public String message;
    /**
     * Missing keys leave the strings and the user data null and the status false.
     */
    @SerializedName("access_token")
    public String accessToken;
    public String token;
    @SerializedName("data")
    public UserData userData;

    public boolean isSuccess() {
        return status;
    }

    public UserData getUserData() {
        return userData;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public static class UserData {
        public String email;
        public String phone;
        public List<String> languages;

        public String getEmail() {
            return email;
        }

        public List<String> getLanguages() {
            return languages;
        }
    }
}
