/*
 * Binds one PurchaseModel into an order row. setPurchase stores the model, sets dirty bit 1 and
 * asks for a rebind. executeBindings then fills the id, product name, purchase date and a details
 * line built from the profile name and date of birth. The details text is reformatted from
 * dd-MM-yyyy to dd MMM yyyy and split into lines of at most 32 characters.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.dailyhoroscope.model.PurchaseModel;
import com.alvorio.horoscope.marathi.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.SlidingWindowKt;

public final class PurchaseDownloadBinding extends PurchaseItemBinding {

    /**
     * Maps ids of views without binding expressions to slots 5 through 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.txt_prd_layout, 5);
        sViewsWithIds.put(R.id.txt_date_layout, 6);
        sViewsWithIds.put(R.id.layout_download, 7);
        sViewsWithIds.put(R.id.img_download, 8);
        sViewsWithIds.put(R.id.txt_download, 9);
        sViewsWithIds.put(R.id.txt_pending, 10);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // orderId starts as null because the null-model branch below does not assign it.
        String orderId = null;
        String profileName;
        String purchaseDate;
        String productName;
        String dob;
        String idLabel;
        String dateLabel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PurchaseModel purchaseModel = this.purchaseModel;
        // Mask 3 covers bit 1, which setPurchase sets; if neither bit is set every string stays
        // null and nothing below is touched.
        if ((dirtyFlags & 3) != 0) {
            if (purchaseModel != null) {
                profileName = purchaseModel.getProfileName();
                orderId = purchaseModel.getOrderId();
                purchaseDate = purchaseModel.getPurchaseDate();
                productName = purchaseModel.getProductName();
                dob = purchaseModel.getDob();
            } else {
                profileName = null;
                dob = null;
                purchaseDate = null;
                productName = null;
            }
            // Both labels come from format string resources, each with a single argument: the
            // order id for one and the purchase date for the other.
            idLabel = this.idText.getResources().getString(R.string.txt_id, new Object[]{orderId});
            dateLabel = this.purchaseDateText.getResources().getString(R.string.txt_on, new Object[]{purchaseDate});
        } else {
            profileName = null;
            idLabel = null;
            dob = null;
            dateLabel = null;
            productName = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextView textView = this.detailsText;
            // Any exception inside, such as from a dob that does not match dd-MM-yyyy or is null,
            // is caught and leaves detailsText as it was; the three texts after the try are still
            // set.
            try {
                Locale locale = Locale.ENGLISH;
                DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
                DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", locale);
                Date date = inputFormat.parse(dob);
                // Example: profile name "Name" and dob 05-03-1990 give "Name, 05 Mar 1990";
                // Locale.ENGLISH keeps the month abbreviation in English whatever the device
                // language.
                String details = profileName + ", " + outputFormat.format(date);
                // Break the text into lines of at most 32 characters
                SlidingWindowKt.checkWindowSizeStep(32, 32);
                int length = details.length();
                // The list capacity is the number of chunks: a 40-character string gives 1 full
                // chunk plus 1 partial, so 2 lines.
                int fullChunks = length / 32;
                int partialChunk = length % 32 == 0 ? 0 : 1;
                ArrayList<String> lines = new ArrayList<>(fullChunks + partialChunk);
                int end;
                // start >= 0 and the end range check guard against int overflow; the last chunk is
                // clipped to length, so 40 characters split into [0,32) and [32,40).
                for (int start = 0; start >= 0 && start < length; start = end) {
                    end = start + 32;
                    CharSequence line = details.subSequence(start, end >= 0 && end <= length ? end : length);
                    lines.add(line.toString());
                }
                // Lines are joined with newlines; a limit of -1 means no truncation, so the "..."
                // marker is never added.
                textView.setText(kotlin.collections.CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null));
            } catch (Exception e) {
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, idLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseDateText, dateLabel);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.alvorio.dailyhoroscope.databinding.PurchaseItemBinding
    public final void setPurchase(PurchaseModel purchaseModel) {
        this.purchaseModel = purchaseModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        a();
        requestRebind();
    }

    /**
     * Forwards all nine views to PurchaseItemBinding in its parameter order, with idText sixth.
     */
    public PurchaseDownloadBinding(Object dataBindingComponent, View view, ImageView imageView, ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, TextView idText, TextView textView3, TextView textView4, TextView textView5) {
        super(dataBindingComponent, view, imageView, constraintLayout, linearLayout, textView, textView2, idText, textView3, textView4, textView5);
    }
}
