/*
 * Binds coupons to rows with a description, an optional expiry countdown and an apply button. When
 * convertAmount is set, the amount digits found by parseAmountDigits are converted through
 * StaticMethods.getPaymentAmount and written back with "Rs" shown as "$". The countdown is
 * measured against the device clock at bind time, so it changes only when the row is bound again.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.CouponBaseBinding
import com.alvorio.dailyhoroscope.phaseII.model.Coupon
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActionClickListener2
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

class CouponAdapter(val context: Context, val convertAmount: Boolean) :
    RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {
    val coupons: ArrayList<Coupon> = arrayListOf()

    override fun getItemCount(): Int = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CouponBaseBinding.inflate(inflater, parent, false)
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = coupons[position]
        holder.binding.coupon = coupon

        if (convertAmount) {
            try {
                val discountString = parseAmountDigits(coupon.desc)
                if (discountString.isEmpty()) {
                    holder.binding.descriptionText.text = coupon.desc.replace("Rs", "$")
                } else {
                    val discount = StaticMethods.getPaymentAmount(context, discountString)
                    val format = DecimalFormat("#.##", AppConstants.decimalSymbols)
                    // Rounds to at most two decimals and goes back through Double, so 12.5 prints
                    // as "12.5" but a whole 10 prints as "10.0".
                    val dollarDiscount = format.format(discount.toDouble()).toDouble()
                    holder.binding.descriptionText.text = coupon.desc
                        .replace("Rs", "$")
                        .replace(discountString, dollarDiscount.toString())
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            holder.binding.descriptionText.text = coupon.desc
        }

        val validTill = coupon.valid_till

        // A null or empty validity hides the expiry label; both branches set visibility because
        // recycled holders keep the previous row's state.
        if (validTill == null || validTill == "") {
            holder.binding.expiredText.visibility = View.GONE
        } else {
            holder.binding.expiredText.visibility = View.VISIBLE

            val timeNotation = try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val fullDate = dateFormat.parse(validTill)!!
                // Formatting now and parsing it back with the same pattern drops the milliseconds,
                // so both times have whole-second precision.
                val currentDateStr = dateFormat.format(Date())
                val currentTime = dateFormat.parse(currentDateStr)!!

                var different = fullDate.time - currentTime.time
                val secondsInMilli: Long = 1000
                val minutesInMilli = secondsInMilli * 60
                val hoursInMilli = minutesInMilli * 60

                // The division truncates toward zero. For example, 2 h 30 min 20 s ahead is
                // 9,020,000 ms, which gives 2 hours with 1,820,000 ms left over, that is 30
                // minutes.
                val elapsedHours: Long = different / hoursInMilli
                different %= hoursInMilli

                // Both parts are made positive, so an expiry already passed by 2 h 30 min produces
                // the same text as one 2 h 30 min ahead.
                val elapsedMinutes = abs(different) / minutesInMilli

                "Expires in:" + "${abs(elapsedHours)} hrs $elapsedMinutes mins"
            } catch (ex: ParseException) {
                // An unparsable date leaves the label empty
                ""
            }
            holder.binding.expiredText.text = timeNotation
        }
        holder.binding.applyButton.setOnClickListener(ActionClickListener2(1, holder, coupon))
    }

    class CouponViewHolder(val binding: CouponBaseBinding) : RecyclerView.ViewHolder(binding.root)

    interface CouponSelectListener {
        fun onCouponSelected(coupon: Coupon)
    }

    companion object {
        @JvmStatic
        fun parseAmountDigits(str: String) : String {
            var startingChar = str
            val INR_START = "Rs."
            val INR_START_OTHER = "Rs,"
            val INR_END = "/-"

            startingChar = str.removePrefix(INR_START)

            if(startingChar.isEmpty()) {
                startingChar = str.removePrefix(INR_START_OTHER)
            }

            val endingChar: String = when(val lastChar = startingChar.indexOf(INR_END)) {
                -1 -> startingChar
                else -> startingChar.substring(0, lastChar)
            }
            val array = endingChar.toCharArray()

            return array.fold("") { acc, char ->
                if (Character.isDigit(char))
                    acc + char.toString()
                else
                    acc
            }
        }
    }
}
