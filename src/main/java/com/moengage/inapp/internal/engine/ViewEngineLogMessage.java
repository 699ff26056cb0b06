/*
 * Builds a log message only when it is needed: the constructor stores a source object and a type
 * code, and invoke, called through Function0, turns them into text on demand.
 */
package com.moengage.inapp.internal.engine;

import com.moengage.core.internal.model.ViewDimension;
import com.moengage.inapp.internal.model.CloseButtonWidget;

import kotlin.jvm.functions.Function0;

public final class ViewEngineLogMessage implements Function0 {
    public final int messageType;
    public final Object source;

    public ViewEngineLogMessage(Object source, int messageType) {
        this.messageType = messageType;
        this.source = source;
    }

    // Builds the log message selected by the message type.
    @Override
    public final Object invoke() {
        int mtype_ = this.messageType;
        Object source = this.source;
        // Type 0 expects a CloseButtonWidget and every other code a ViewDimension, so a source of
        // the wrong type for its code makes the cast throw ClassCastException.
        switch (mtype_) {
            case 0:
                return "InApp_7.1.2_ViewEngine createCloseButton() : Will create close button. " + (CloseButtonWidget) source;
            default:
                return "InApp_7.1.2_ViewEngine loadBitmap() : Final dimensions: " + (ViewDimension) source;
        }
    }
}
