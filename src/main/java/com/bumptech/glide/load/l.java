/*
 * Extends d over w<T> and adds c, which takes an Options argument.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.w;

public interface l<T> extends d<w<T>> {
    c_2 c(Options options);
}
