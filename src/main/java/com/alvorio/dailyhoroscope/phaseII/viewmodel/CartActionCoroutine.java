/*
 * A coroutine body written as a Function2 over scope and continuation. The id and sku are fixed at
 * construction. invoke does one blocking delete on the writable cart database and returns Unit
 * without suspending, so the thread that runs it performs the database write.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The cart's remove job (CartItemRemoveListener): deletes the cart row with this id and sku from the
 * view model's cart database.
 */
public final class CartActionCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ProductCartViewModel viewModel;
    public final String productId;
    public final String productSku;

    public CartActionCoroutine(ProductCartViewModel viewModel, String productId, String productSku, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.productId = productId;
        this.productSku = productSku;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Both values are bound as arguments, so only rows matching the id and the productSku
        // together are removed. No match deletes nothing and reports nothing.
        viewModel.cartDatabase().getWritableDatabase().delete("cartDataTable", "id = ? AND productSku = ?",
                new String[]{productId, productSku});
        return Unit.INSTANCE;
    }
}
