/*
 * A single callback; the flag is a boxed Boolean, so implementations can receive null.
 */
package com.alvorio.module.findastro.utilities;

/**
 * Implemented by a host that wants to know when the portal is shown (true) or left.
 */
public interface ModuleCallback {
    void onModuleStateChanged(Boolean findAstro);
}
