/*
 * Shows upsell products as selectable cards with a struck-through list price, a discount
 * breakdown, a percent off and a final price, and keeps one card selected. The selection lives in
 * the static selectedPosition and selectedSku fields, so every adapter instance shares it.
 * UpsellClickListener writes those fields, puts the chosen card's price on the external button and
 * triggers a full rebind. Each amount is passed through StaticMethods.getPaymentAmount as a
 * string, parsed as a double, rounded to two decimals and parsed again before it is displayed.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UpsellingModel;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint({"SetTextI18n"})
public final class UpsellAdapter extends RecyclerView.Adapter<UpsellAdapter.UpsellViewHolder> {

    public final Context context;
    public final Button button;
    public final ArrayList<UpsellingModel> items;
    // Starts empty and is set only by a card click; because it is static, a value from an earlier
    // screen stays until it is changed.
    public static String selectedSku = "";
    // Defaults to 0, so the first card shows as checked before any tap, while selectedSku is still
    // empty.
    public static int selectedPosition = 0;
    // Chosen once in the constructor from StaticMethods.isForeignUser and put before every amount
    // shown here and on the button.
    public String currencySymbol = "";

    @Override
    public int getItemCount() {
        return items.size();
    }

    public UpsellAdapter(Context context, Button button, ArrayList<UpsellingModel> items) {
        this.context = context;
        this.button = button;
        this.items = items;

        if (StaticMethods.isForeignUser(context)) {
            currencySymbol = "$";
        } else {
            currencySymbol = "₹";
        }


    }


    @Override
    public void onBindViewHolder(UpsellViewHolder holder, int position) {

        UpsellingModel upsellingModel = items.get(position);
        holder.productTitle.setText(upsellingModel.getProductName());
        // Parsing the formatted text back needs a '.' decimal separator, which depends on
        // AppConstants.decimalFormatSymbols. The result is a double, so 499 shows as 499.0 and
        // 99.999 formats to "100" and shows as 100.0.
        DecimalFormat decimalFormat = new DecimalFormat("#.##", AppConstants.decimalFormatSymbols);

        holder.offerText.setText(currencySymbol + Double.parseDouble(decimalFormat.format(Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getPrice())))));
        holder.offerText.setPaintFlags(holder.offerText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // The percent counts all three discounts against the list price: price 500, discount 100,
        // app discount 50 and coupon 0 give 150 * 100 / 500 = 30, shown as "30% off". A price of 0
        // yields Infinity or NaN, which Math.round turns into Long.MAX_VALUE or 0.
        double totalDiscount = Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getDiscount())) + Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getAppDiscount()));

        totalDiscount = totalDiscount + Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getCouponDiscount()));

        double percent = (totalDiscount * 100) / Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getPrice()));
        holder.offText.setText(Math.round(percent) + "% off");
        holder.discountPrice.setText(currencySymbol + Double.parseDouble(decimalFormat.format(Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getDiscount())))));

        // Compared as raw text before conversion, so only the exact string "0" hides the row;
        // "0.0" would still show it.
        if (upsellingModel.getAppDiscount().equals("0")) {
            holder.appDiscountLayout.setVisibility(View.GONE);
        } else {
            holder.appDiscountLayout.setVisibility(View.VISIBLE);
            holder.appDiscountPrice.setText(currencySymbol + Double.parseDouble(decimalFormat.format(Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getAppDiscount())))));
        }


        // Same exact-"0" rule as the app discount row.
        if (upsellingModel.getCouponDiscount().equals("0")) {
            holder.couponLayout.setVisibility(View.GONE);
        } else {
            holder.couponLayout.setVisibility(View.VISIBLE);
            holder.couponPrice.setText(currencySymbol + Double.parseDouble(decimalFormat.format(Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getCouponDiscount())))));
        }


        try {


            // Image loading is skipped when there is no context or when the activity is already
            // destroyed; any exception is printed and the rest of the row is still bound.
            if (context != null) {
                if (context instanceof AppCompatActivity) {

                    if (!((AppCompatActivity) context).isDestroyed()) {

                        coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);

                        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context);
                        requestBuilder.data(upsellingModel.getImageUrl());
                        requestBuilder.target(holder.productImage);
                        coil.request.ImageRequest request = requestBuilder.build();

                        imageLoader.enqueue(request);

                    }

                } else {

                    coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);

                    coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context);
                    requestBuilder.data(upsellingModel.getImageUrl());
                    requestBuilder.target(holder.productImage);
                    coil.request.ImageRequest request = requestBuilder.build();

                    imageLoader.enqueue(request);



                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        double price = Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getPrice()));
        double disc = Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getDiscount()));

        double totalDiscount2 = Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getAppDiscount())) + disc;

        double couponDiscount = Double.parseDouble(StaticMethods.getPaymentAmount(context, upsellingModel.getCouponDiscount()));

        // The final price is the list price minus all three discounts: with the numbers above, 500
        // - (100 + 50 + 0) = 350, shown as the symbol followed by 350.0. The same rounded value
        // goes to the click listener, so the button matches the card.
        Double priceCalc = price - (totalDiscount2 + couponDiscount);

        double parsedPrice = Double.parseDouble(decimalFormat.format(priceCalc));

        String paymentAmount = currencySymbol + String.valueOf(parsedPrice);

        holder.priceText.setText(paymentAmount);

        Integer valueOf = position;
        holder.checkBox.setTag(valueOf);

        // A new listener per bind captures this row's position, model and final price.
        UpsellClickListener upsellClickListener = new UpsellClickListener(this, position, upsellingModel, parsedPrice);

        holder.card.setOnClickListener(upsellClickListener);


        // Both branches are needed because holders are recycled, and a reused checkbox would
        // otherwise keep the previous row's state.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }


    }

    @Override
    public UpsellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.upselling_item, parent, false);
        UpsellViewHolder upsellViewHolder = new UpsellViewHolder(view);

        // Every view is looked up once here and kept on the holder, so binding needs no lookups.
        upsellViewHolder.card = view.findViewById(R.id.layout);
        upsellViewHolder.checkBox = view.findViewById(R.id.checkBox_addprdt);
        upsellViewHolder.productTitle = view.findViewById(R.id.product_title);
        upsellViewHolder.offText = view.findViewById(R.id.offtext);
        upsellViewHolder.offerText = view.findViewById(R.id.offer);
        upsellViewHolder.priceText = view.findViewById(R.id.price);
        upsellViewHolder.productImage = view.findViewById(R.id.product_image);

        upsellViewHolder.appDiscountLayout = view.findViewById(R.id.appdiscountlayout);
        upsellViewHolder.couponLayout = view.findViewById(R.id.couponlayout);
        upsellViewHolder.discountPrice = view.findViewById(R.id.discountPrice);
        upsellViewHolder.appDiscountPrice = view.findViewById(R.id.appdiscountPrice);
        upsellViewHolder.couponPrice = view.findViewById(R.id.couponPrice);


        return upsellViewHolder;

    }


    public final class UpsellViewHolder extends RecyclerView.ViewHolder {

        public TextView productTitle;
        public TextView offText;
        public TextView offerText;
        public TextView priceText;
        public ImageView productImage;
        public CardView card;
        public AppCompatCheckBox checkBox;

        public TextView discountPrice;
        public TextView appDiscountPrice;
        public TextView couponPrice;

        public LinearLayout appDiscountLayout;
        public LinearLayout couponLayout;


        public UpsellViewHolder(View view) {
            super(view);
        }


    }
}
