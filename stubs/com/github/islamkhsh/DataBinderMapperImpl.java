// Stand-in for CardSlider's data-binding mapper (JitPack only, not on the registry): the app binds none
// of the library's layouts, so it returns no binding.
package com.github.islamkhsh;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.b;
import androidx.databinding.c_2;

public class DataBinderMapperImpl extends b {
    @Override
    public ViewDataBinding b(c_2 bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(c_2 bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
