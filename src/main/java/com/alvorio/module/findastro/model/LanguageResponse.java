/*
 * A Gson reply model; isSuccess returns the status flag, which stays false when the key is absent.
 */
package com.alvorio.module.findastro.model;

/**
 * Reply to a language update.
 */
public class LanguageResponse {
    public boolean status;
    public String message;

    public boolean isSuccess() {
        return status;
    }
}
