/*
 * Maps an inflated view to its generated data binding class. getDataBinder turns the layout
 * resource id into a case number from 1 to 10 through layoutIdMap, requires a tag on the root
 * view, and picks the binding class whose tag string matches. Four cases build the binding inline
 * from the child views that ViewDataBinding.f returns, then tag the root with the binding and call
 * g(). The other cases pass the root view to a binding constructor, and collectDependencies adds
 * two library mappers.
 */
package com.alvorio.dailyhoroscope;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.databinding.CartItemBinding;
import com.alvorio.dailyhoroscope.databinding.CartItemDetailBinding;
import com.alvorio.dailyhoroscope.databinding.CartPriceBinding;
import com.alvorio.dailyhoroscope.databinding.ComboReportBinding;
import com.alvorio.dailyhoroscope.databinding.CouponItemBinding;
import com.alvorio.dailyhoroscope.databinding.LanguageBinding;
import com.alvorio.dailyhoroscope.databinding.PaymentOptionBindingImpl;
import com.alvorio.dailyhoroscope.databinding.PaymentOptionCompactBindingImpl;
import com.alvorio.dailyhoroscope.databinding.ProductCartDialogBinding;
import com.alvorio.dailyhoroscope.databinding.ProductCartSheetBinding;
import com.alvorio.dailyhoroscope.databinding.PurchaseDownloadBinding;
import com.alvorio.dailyhoroscope.databinding.ReportBinding;
import com.alvorio.dailyhoroscope.databinding.ReportCountBinding;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Static lookup from layout resource id to case number, filled once in the static block and
     * only read after that.
     */
    public static final SparseIntArray layoutIdMap;

    static {
        // Values are the switch cases in getDataBinder. 0 stays unused because SparseIntArray.get
        // returns 0 for unknown ids.
        SparseIntArray sparseIntArray = new SparseIntArray(10);
        layoutIdMap = sparseIntArray;
        // Adding a layout takes an entry here and a matching case in getDataBinder. The number is
        // the only link between them, so two layouts given the same number would share one case
        // and its tag checks.
        sparseIntArray.put(R.layout.adapter_cart_product_item, 1);
        sparseIntArray.put(R.layout.adapter_cart_total_item, 2);
        sparseIntArray.put(R.layout.adapter_coupon_list_item, 3);
        sparseIntArray.put(R.layout.adapter_language_item, 4);
        sparseIntArray.put(R.layout.adapter_payment_item, 5);
        sparseIntArray.put(R.layout.adapter_payment_item_new, 6);
        sparseIntArray.put(R.layout.adapter_product_combo_item, 7);
        sparseIntArray.put(R.layout.adapter_product_details_combo_item, 8);
        sparseIntArray.put(R.layout.adapter_product_item, 9);
        sparseIntArray.put(R.layout.adapter_your_orders, 10);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a new list of new mapper instances on every call, with the base adapters mapper
        // first and the one from the second library package after it.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.github.islamkhsh.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unmapped id reads as 0 and returns null before the tag is read, so an untagged view
        // of such a layout never throws. For example, R.layout.adapter_coupon_list_item reads 3,
        // and any layout outside the ten reads 0.
        int index = layoutIdMap.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A mapped layout must carry a tag. A null tag throws RuntimeException, and a tag that
        // matches no string in its case throws IllegalArgumentException naming the layout and the
        // tag received.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (index) {
            case 1:
                // One layout has four binding classes, told apart by the folder prefix in the tag:
                // "layout-or/adapter_cart_product_item_0" yields CartItemBinding and
                // "layout/adapter_cart_product_item_0" yields ProductCartDialogBinding. The
                // comparison calls equals on the string literal, so a tag that is not a String
                // matches none of them and throws.
                if ("layout-ta/adapter_cart_product_item_0".equals(tag)) {
                    return new CartItemDetailBinding(bindingComponent, view);
                }
                if ("layout/adapter_cart_product_item_0".equals(tag)) {
                    return new ProductCartDialogBinding(bindingComponent, view);
                }
                if ("layout-or/adapter_cart_product_item_0".equals(tag)) {
                    return new CartItemBinding(bindingComponent, view);
                }
                if ("layout-bn/adapter_cart_product_item_0".equals(tag)) {
                    return new ProductCartSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_cart_product_item is invalid. Received: " + tag);
            case 2:
                // Cases 2, 3 and 7 to 9 each accept one tag and pass the root view straight to a
                // binding constructor.
                if ("layout/adapter_cart_total_item_0".equals(tag)) {
                    return new CartPriceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_cart_total_item is invalid. Received: " + tag);
            case 3:
                if ("layout/adapter_coupon_list_item_0".equals(tag)) {
                    return new CouponItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_coupon_list_item is invalid. Received: " + tag);
            case 4:
                if ("layout/adapter_language_item_0".equals(tag)) {
                    // The array from ViewDataBinding.f is read at indexes 0 to 2: views[0] goes in
                    // as the CardView, views[2] as the first TextView and views[1] as the second.
                    // Swapping the indexes would swap the views the binding holds.
                    Object[] views = ViewDataBinding.f(view, 3, null);
                    LanguageBinding languageBinding = new LanguageBinding(view, (TextView) views[2], (TextView) views[1], (CardView) views[0], bindingComponent);
                    // mDirtyFlags is set to -1 before the child tags are cleared, then set to 2
                    // under the binding's lock just before g() runs; cases 5, 6 and 10 repeat the
                    // same order.
                    languageBinding.mDirtyFlags = -1L;
                    ((CardView) views[0]).setTag(null);
                    ((TextView) views[1]).setTag(null);
                    ((TextView) views[2]).setTag(null);
                    // Registers the binding on the root view under the dataBinding id, after the
                    // child tags have been cleared.
                    view.setTag(androidx.databinding.library.a_2.dataBinding, languageBinding);
                    // The write happens while holding the binding's monitor, so it is ordered with
                    // any other code that synchronizes on this binding.
                    synchronized (languageBinding) {
                        languageBinding.mDirtyFlags = 2L;
                    }
                    languageBinding.g();
                    return languageBinding;
                }
                throw new IllegalArgumentException("The tag for adapter_language_item is invalid. Received: " + tag);
            case 5:
                if ("layout/adapter_payment_item_0".equals(tag)) {
                    // Five entries: views[1] is the image and views[0] the card, and the text
                    // views go in as 4, 3, 2.
                    Object[] views = ViewDataBinding.f(view, 5, null);
                    PaymentOptionBindingImpl paymentOptionBindingImpl = new PaymentOptionBindingImpl(bindingComponent, view, (ImageView) views[1], (CardView) views[0], (TextView) views[4], (TextView) views[3], (TextView) views[2]);
                    paymentOptionBindingImpl.mDirtyFlags = -1L;
                    ((ImageView) views[1]).setTag(null);
                    ((CardView) views[0]).setTag(null);
                    ((TextView) views[2]).setTag(null);
                    ((TextView) views[3]).setTag(null);
                    ((TextView) views[4]).setTag(null);
                    view.setTag(androidx.databinding.library.a_2.dataBinding, paymentOptionBindingImpl);
                    synchronized (paymentOptionBindingImpl) {
                        paymentOptionBindingImpl.mDirtyFlags = 2L;
                    }
                    paymentOptionBindingImpl.g();
                    return paymentOptionBindingImpl;
                }
                throw new IllegalArgumentException("The tag for adapter_payment_item is invalid. Received: " + tag);
            case 6:
                if ("layout/adapter_payment_item_new_0".equals(tag)) {
                    // Three entries: the image is at 1, the card at 0 and the text at 2, and all
                    // three tags are cleared.
                    Object[] views = ViewDataBinding.f(view, 3, null);
                    PaymentOptionCompactBindingImpl paymentOptionCompactBindingImpl = new PaymentOptionCompactBindingImpl(bindingComponent, view, (ImageView) views[1], (CardView) views[0], (TextView) views[2]);
                    paymentOptionCompactBindingImpl.mDirtyFlags = -1L;
                    ((ImageView) views[1]).setTag(null);
                    ((CardView) views[0]).setTag(null);
                    ((TextView) views[2]).setTag(null);
                    view.setTag(androidx.databinding.library.a_2.dataBinding, paymentOptionCompactBindingImpl);
                    synchronized (paymentOptionCompactBindingImpl) {
                        paymentOptionCompactBindingImpl.mDirtyFlags = 2L;
                    }
                    paymentOptionCompactBindingImpl.g();
                    return paymentOptionCompactBindingImpl;
                }
                throw new IllegalArgumentException("The tag for adapter_payment_item_new is invalid. Received: " + tag);
            case 7:
                if ("layout/adapter_product_combo_item_0".equals(tag)) {
                    return new ComboReportBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_product_combo_item is invalid. Received: " + tag);
            case 8:
                if ("layout/adapter_product_details_combo_item_0".equals(tag)) {
                    return new ReportCountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_product_details_combo_item is invalid. Received: " + tag);
            case 9:
                if ("layout/adapter_product_item_0".equals(tag)) {
                    return new ReportBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_product_item is invalid. Received: " + tag);
            case 10:
                if ("layout/adapter_your_orders_0".equals(tag)) {
                    // Eleven views, located through PurchaseDownloadBinding.sViewsWithIds. Only
                    // views 0 to 4 have their tags cleared; the others are passed to the
                    // constructor as they are.
                    Object[] views = ViewDataBinding.f(view, 11, PurchaseDownloadBinding.sViewsWithIds);
                    // Constructor arguments by array index, in order: 8, 0, 7, 9, 2, 4, 10, 1, 3.
                    PurchaseDownloadBinding purchaseDownloadBinding = new PurchaseDownloadBinding(bindingComponent, view, (ImageView) views[8], (ConstraintLayout) views[0], (LinearLayout) views[7], (TextView) views[9], (TextView) views[2], (TextView) views[4], (TextView) views[10], (TextView) views[1], (TextView) views[3]);
                    purchaseDownloadBinding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    ((TextView) views[2]).setTag(null);
                    ((TextView) views[4]).setTag(null);
                    ((TextView) views[1]).setTag(null);
                    ((TextView) views[3]).setTag(null);
                    view.setTag(androidx.databinding.library.a_2.dataBinding, purchaseDownloadBinding);
                    synchronized (purchaseDownloadBinding) {
                        purchaseDownloadBinding.mDirtyFlags = 2L;
                    }
                    purchaseDownloadBinding.g();
                    return purchaseDownloadBinding;
                }
                throw new IllegalArgumentException("The tag for adapter_your_orders is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only views[0] is checked, and for a mapped layout the method throws if that view is
        // untagged. An empty array or an unmapped id skips the check.
        if (views.length != 0 && layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every path that does not throw returns null, so this mapper binds none of the ten
        // layouts from a view array.
        return null;
    }
}
