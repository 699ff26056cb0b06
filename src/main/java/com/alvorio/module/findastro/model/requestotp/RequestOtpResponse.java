/*
 * Body of both the OTP request and resend replies in AstroApiService; getData and getId return the
 * filled values, and null where the reply lacked them.
 */
package com.alvorio.module.findastro.model.requestotp;

/**
 * Reply to an OTP request: data.id identifies the request (the OTP session).
 */
public class RequestOtpResponse {
    public Boolean status;
    public String message;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public Integer id;
        public String phone;

        public Integer getId() {
            return id;
        }
    }
}
