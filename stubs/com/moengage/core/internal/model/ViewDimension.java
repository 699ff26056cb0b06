// Stand-in for MoEngage's ViewDimension (core): width and height.
package com.moengage.core.internal.model;

public final class ViewDimension {
    public final int width;
    public final int height;

    public ViewDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "ViewDimension(width=" + width + ", height=" + height + ")";
    }
}
