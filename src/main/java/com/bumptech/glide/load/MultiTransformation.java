/*
 * Applies a fixed, non-empty list of transformations in sequence, feeding each result into the
 * next. Its cache digest and its equality come from that list, so the same transformations in the
 * same order compare equal and hash alike.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.w;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation<T> implements Transformation<T> {
    public final List<Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformationArr) {
        if (transformationArr.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override // com.bumptech.glide.load.Transformation
    public final w<T> a(com.bumptech.glide.g context, w<T> resource, int width, int height) {
        w<T> current = resource;
        for (Transformation<T> transformation : this.transformations) {
            w<T> transform = transformation.a(context, current, width, height);
            // a() is called on an intermediate result once it is replaced, but never on the
            // caller's resource or on a result a transformation returned unchanged. For example,
            // if T1 gives r1 and T2 gives r2, r1.a() runs; if T2 returned r1 itself, it does not.
            if (current != null && !current.equals(resource) && !current.equals(transform)) {
                current.a();
            }
            current = transform;
        }
        return current;
    }

    @Override // com.bumptech.glide.load.f
    public final void b(MessageDigest messageDigest) {
        Iterator<Transformation<T>> it = this.transformations.iterator();
        while (it.hasNext()) {
            it.next().b(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
