/*
 * Glance widget building blocks: a one-line day-count label, plus square boxes that hold a lock,
 * add, subtract or caller-chosen icon, or just a filled circle. Each square's side comes from a
 * Double that is truncated to Int and passed to CommonUtils.getSizeDp, so 10.9 becomes 10. Colors
 * come from ColorUtils.fromHexString with a hex string and an alpha. The composables share no
 * state and can be called in any order inside a Glance composition.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.todo.R

object WidgetUtils {
    @Composable
    fun BuildCircleNumberSimple(
        context: Context, color: ColorProvider, days: Int, tail: String
    ) {
        // Only the height is fixed at 30 dp, so the width follows the text.
        Box(
            modifier = GlanceModifier
                .height(30.dp),
            contentAlignment = Alignment.Center
        ) {
            // For days = 5 and tail = "3", the text is "5." followed by tail.toSuperscript(). An
            // empty tail gives just "5", with no dot.
            Text(
                text = days.toString() + if (tail.isNotEmpty()) "." + tail.toSuperscript() else "",
                style = TextStyle(
                    color = color,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Left
                ),
                maxLines = 1,
                modifier = GlanceModifier
            )
        }
    }

    /**
     * A null size throws at the first `!!`. iconSize defaults to 22.0, but passing null for it
     * explicitly also throws.
     */
    @Composable
    fun BuildCircleLock(size: Double?, colorString: String, iconSize: Double? = 22.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt())),
            contentAlignment = Alignment.Center
        ) {
            // The tint always uses alpha 255, so the padlock is drawn fully opaque whatever the
            // hex string is.
            Image(
                provider = ImageProvider(R.drawable.padlock),
                contentDescription = "Lock",
                modifier = GlanceModifier
                    .size(CommonUtils.getSizeDp(iconSize!!.toInt())),
                colorFilter = ColorFilter.tint(ColorProvider(
                    ColorUtils.fromHexString(
                        colorString, 255
                    )
                ))
            )
        }
    }


    /**
     * The image is as large as the box, so the circle background fills the whole square behind the
     * icon. The icon itself is not tinted and keeps the drawable's own colors.
     */
    @Composable
    fun BuildCircleAdd(colorString: String, alpha: Int, size: Double? = 10.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            Image(
                provider = ImageProvider(R.drawable.add),
                contentDescription = "ADD",
                modifier = GlanceModifier
                    .size(CommonUtils.getSizeDp(size.toInt()))
                    .circleBackground(ColorUtils.fromHexString(colorString, alpha))
            )
        }
    }

    /**
     * This has the same layout as BuildCircleAdd, except that this box gets no explicit
     * transparent background.
     */
    @Composable
    fun BuildCircleSubtract(colorString: String, alpha: Int, size: Double? = 10.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt())),
            contentAlignment = Alignment.Center
        ) {
            Image(
                provider = ImageProvider(R.drawable.subract),
                contentDescription = "SUBTRACT",
                modifier = GlanceModifier
                    .size(CommonUtils.getSizeDp(size.toInt()))
                    .circleBackground(ColorUtils.fromHexString(colorString, alpha))
            )
        }
    }

    /**
     * Draws only the colored circle. The Spacer fills the box, so the circle's diameter equals the
     * size.
     */
    @Composable
    fun BuildSingleColorCircle(colorString: String, alpha: Int, size: Double? = 10.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
        ) {
            Spacer(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .circleBackground(ColorUtils.fromHexString(colorString, alpha))
            )
        }
    }

    /**
     * iconId must be a drawable resource id. The image is stretched to fill the box and tinted
     * with the given color and alpha.
     */
    @Composable
    fun BuildSingleColorIcon(colorString: String, alpha: Int, iconId: Int, size: Double? = 10.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
        ) {
            Image(
                provider = ImageProvider(iconId),
                contentDescription = "ICON",
                modifier = GlanceModifier
                    .fillMaxSize(),
                colorFilter = ColorFilter.tint(ColorProvider(
                    ColorUtils.fromHexString(
                        colorString, alpha
                    )
                ))
            )
        }
    }

}
