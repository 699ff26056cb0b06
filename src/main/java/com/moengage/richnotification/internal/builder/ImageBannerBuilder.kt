/*
 * Chooses and prepares RemoteViews layouts for an image banner notification from a template, a
 * push payload and an SDK instance. When isDecoratedStyle() is true, each create method returns a
 * decorated-style layout, picked by a helper or by hasButton. Otherwise, getLayoutId picks one of
 * two layouts using sdkInstance. applyCommonStyling then fills in the close button on a view it is
 * given and, for collapsed views, the app header as well. It reads the theme and header colors
 * from the template and the icon settings from the SDK config. getBannerHeight supplies a fixed
 * height for each view size, raised for manufacturers listed in remote config.
 */
package com.moengage.richnotification.internal.builder

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.model.PushPayload
import com.moengage.richnotification.R
import com.moengage.richnotification.internal.getAppName
import com.moengage.richnotification.internal.getDecoratedLayoutId
import com.moengage.richnotification.internal.getLayoutId
import com.moengage.richnotification.internal.isDecoratedStyle
import com.moengage.richnotification.internal.models.ImageBannerTemplate
import java.util.Calendar

internal class ImageBannerBuilder(
    val context: Context,
    val template: ImageBannerTemplate,
    val pushPayload: PushPayload,
    val sdkInstance: SdkInstance
) {

    /**
     * Tag prefix that the logger classes in this package put in front of banner log messages.
     */
    internal val tag = "RichPush_4.7.2_ImageBannerBuilder"

    /**
     * Sets up the close button and, when [isCollapsed] is set, the app info header.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun applyCommonStyling(
        timerUtils: TimerUtils,
        views: RemoteViews,
        isCollapsed: Boolean
    ) {
        // The close button is shown only when the payload's add-on features ask for it; the theme
        // "darkGrey" gets the dark cross, and any other theme value, null included, gets the light
        // cross.
        if (pushPayload.payload.addOnFeatures.showCloseButton) {
            views.setImageViewResource(
                R.id.closeButton,
                if ("darkGrey" == template.theme) R.drawable.moe_rich_push_dark_cross
                else R.drawable.moe_rich_push_light_cross
            )
            views.setViewVisibility(R.id.closeButton, View.VISIBLE)
            // Attaches the close action that TimerUtils builds for this payload to the button just
            // made visible.
            timerUtils.addCloseButtonAction(views, context, pushPayload)
        }
        val headerStyle = template.headerStyle
        // The app header (icon, time, name, separator) is filled only for collapsed views;
        // expanded views keep what their layout declares.
        if (isCollapsed) {
            views.setViewVisibility(R.id.appInfo, View.VISIBLE)
            val pushMeta = sdkInstance.initConfig.push.meta
            views.setImageViewResource(R.id.smallIcon, pushMeta.smallIcon)
            // A notificationColor of zero or below counts as unset, so the small icon keeps its
            // own colors; any other value is resolved as a color resource id.
            if (pushMeta.notificationColor > 0) {
                views.setInt(
                    R.id.smallIcon,
                    "setColorFilter",
                    context.resources.getColor(pushMeta.notificationColor)
                )
            }
            // Uses a 12-hour clock with an am/pm marker, so 15:07 shows as 03:07 pm.
            views.setTextViewText(R.id.time, DateFormat.format("hh:mm aaa", Calendar.getInstance().time) as String)
            views.setTextViewText(R.id.appName, getAppName(context))
            val appNameColor = headerStyle.appNameColor
            // A null or blank color leaves the layout defaults in place; a non-blank value that
            // Color.parseColor cannot read throws IllegalArgumentException out of this method.
            if (!appNameColor.isNullOrBlank()) {
                val color = Color.parseColor(appNameColor)
                // The same color goes on both the app name and the time so the two header texts
                // match.
                views.setTextColor(R.id.appName, color)
                views.setTextColor(R.id.time, color)
            }
            // The separator follows the same theme rule as the close button.
            views.setImageViewResource(
                R.id.separatorTime,
                if (template.theme == "darkGrey") R.drawable.moe_rich_push_dark_separator
                else R.drawable.moe_rich_push_light_separator
            )
        }
    }

    /**
     * In decorated style, getDecoratedLayoutId chooses between the small and the full decorated
     * collapsed layout using sdkInstance; otherwise getLayoutId chooses between the plain and the
     * big layout.
     */
    fun createCollapsedView(): RemoteViews {
        return when {
            isDecoratedStyle() -> RemoteViews(context.packageName, getDecoratedLayoutId(
                R.layout.moe_rich_push_image_banner_collapsed_small_layout_decorated_style,
                R.layout.moe_rich_push_image_banner_collapsed_layout_decorated_style, sdkInstance))
            else -> RemoteViews(context.packageName, getLayoutId(
                R.layout.moe_rich_push_image_banner_collapsed,
                R.layout.moe_rich_push_image_banner_collapsed_layout_big, sdkInstance))
        }
    }

    /**
     * hasButton only matters in decorated style, where it selects the variant with a dismiss area;
     * the non-decorated path ignores it.
     */
    fun createExpandedView(hasButton: Boolean): RemoteViews {
        return when {
            isDecoratedStyle() -> when {
                hasButton -> RemoteViews(context.packageName,
                    R.layout.moe_rich_push_image_banner_expanded_layout_decorated_style_with_dismiss)
                else -> RemoteViews(context.packageName,
                    R.layout.moe_rich_push_image_banner_expanded_layout_decorated_style)
            }
            else -> RemoteViews(context.packageName, getLayoutId(
                R.layout.moe_rich_push_image_banner_expanded,
                R.layout.moe_rich_push_image_banner_expanded_layout_big, sdkInstance))
        }
    }

    /**
     * Same selection rules as createExpandedView, applied to the text-carrying banner layouts.
     */
    fun createExpandedTextView(hasButton: Boolean): RemoteViews {
        return when {
            isDecoratedStyle() -> when {
                hasButton -> RemoteViews(context.packageName,
                    R.layout.moe_rich_push_image_banner_text_expanded_layout_decorated_style_with_dismiss)
                else -> RemoteViews(context.packageName,
                    R.layout.moe_rich_push_image_banner_text_expanded_layout_decorated_style)
            }
            else -> RemoteViews(context.packageName, getLayoutId(
                R.layout.moe_rich_push_image_banner_text_expanded,
                R.layout.moe_rich_push_image_banner_text_expanded_layout_big, sdkInstance))
        }
    }

    /**
     * Build.MANUFACTURER is uppercased before the lookup, so list entries only match when written
     * in uppercase. For example, a collapsed view on an unlisted device returns 64, and an
     * expanded view on a listed one returns 286.
     */
    fun getBannerHeight(isCollapsed: Boolean): Int {
        val isSpecialManufacturer = sdkInstance.remoteConfig.deviceConfig.specialManufacturers
            .contains(Build.MANUFACTURER.uppercase())
        return if (isCollapsed) {
            if (isSpecialManufacturer) 100 else 64
        } else if (isSpecialManufacturer) {
            286
        } else {
            256
        }
    }
}
