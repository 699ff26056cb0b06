/*
 * MultiTransformation chains these, giving each one the previous result with the same width and
 * height.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.w;

public interface Transformation<T> extends f {
    w<T> a(com.bumptech.glide.g context, w<T> resource, int width, int height);
}
