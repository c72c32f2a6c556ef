/*
 * Builds the Compose pieces of the widget configuration page: a top bar with a back button, tip
 * text, and the parts of a task row (icon, name and a type label). BuildIcon(item) uses isHaveIcon
 * to choose between a tinted circle showing an image or short text, a vertical colour strip for
 * "main" and "target" tasks, and an empty padded box for everything else. Every task colour comes
 * from getTaskThemeColorString, so an item without its own themeColor falls back to the current
 * theme colour. The circle icon is drawn in layers: a faint colour circle first, then an image or
 * text centred over it. The object keeps no state, and the composables read LocalContext, so they
 * only run inside a composition.
 */
package com.sydanex.todo.config

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydanex.common.CommonUtils
import com.sydanex.common.IconUtils
import com.sydanex.common.NumberUtils
import com.sydanex.common.StringUtils
import com.sydanex.common.ThemeUtils
import com.sydanex.model.TodoItem
import com.sydanex.todo.R

object ConfigWidgetUtils {

    @Composable
    fun BuildTopBar(closePage: () -> Unit) {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeUtils.getMainPageBackgroundColor().getColor(context)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Adds 10dp of space above the button row.
            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth()
            )
            Row(
                modifier = Modifier.padding(start = 5.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = {
                        closePage()
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.nav_back_btn),
                        contentDescription = "",
                        tint = ThemeUtils.getCardTextColorPure()
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
                //app widget
                Text(
                    text = LocalContext.current.getString(R.string.appWidget),
                    color = ThemeUtils.getCardTextColorPure(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // Takes up whatever width is left in the row, so the title stays next to the back
                // button.
                Spacer(modifier = Modifier.fillMaxWidth())
            }
        }
    }

    @Composable
    fun BuildTip(tip: String) {
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp, bottom = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(5.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = tip,
                    color = ThemeUtils.getCardTextColor().getColor(context),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
    }


    @Composable
    fun BuildIcon(item: TodoItem) {
        val context = LocalContext.current
        if (isHaveIcon(item)) {
            //icon
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(0.dp))
                // Items that pass isHaveIcon may have a null iconName, such as "list" items and
                // items with only iconText, so a null name is passed on as an empty string.
                BuildCircleIcon(
                    35.0,
                    getTaskThemeColorString(context, item),
                    IconUtils.getIconId(item.iconName ?: ""),
                    item.iconText
                )
            }

        } else if (item.listType == "main" || item.listType == "target") {
            Box(
                modifier = Modifier.padding(start = 9.dp, top = 10.dp, end = 9.dp, bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                BuildVerticalTag(
                    getTaskThemeColorString(context, item),
                    0.5f,
                    38.0,
                    7.0
                )
                Box(contentAlignment = Alignment.TopStart) {

                }
            }
        } else {
            Box(
                modifier = Modifier.padding(start = 7.dp, end = 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
            }
        }
    }

    @Composable
    fun BuildName(item: TodoItem) {
        Text(
            text = item.listName ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp),
            color = ThemeUtils.getCardTextColorPure(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }

    @Composable
    fun BuildType(item: TodoItem) {
        Box(
            modifier = Modifier
                .height(18.dp)
                .background(ThemeUtils.getColorFromString("#19" + "FF9800"), RoundedCornerShape(2.dp))
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            val context = LocalContext.current
            Text(
                text = getTaskTypeLangName(context, item.listType!!),
                style = TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#D2691E")).getColor(
                        context
                    ),
                    fontSize = 8.sp
                )
            )
        }
    }


    /**
     * Circle icon (public)
     */
    @Composable
    fun BuildCircleIcon(circleSize: Double, colorString: String, iconId: Int, iconText: String?) {
        val iconFontSize: Int
        val fontWeight: FontWeight
        val iconFinalText: String
        // Worked sizes: a text that is a number gets 18. A pure English text gets 17 at length 2
        // and 20 otherwise. A pure Chinese text gets 12 at length 2 and 17 otherwise. Any mixed
        // text gets 18. The number check comes first, so numeric text never reaches the English or
        // Chinese rules.
        if (!StringUtils.isStringEmpty(iconText)) {
            fontWeight = FontWeight.Normal
            iconFinalText = StringUtils.getSubString(iconText ?: "", 2)
            if (!NumberUtils.isNumber(iconFinalText)) {
                //english
                iconFontSize = if (StringUtils.isPureEnglishString(iconFinalText)) {
                    if (iconFinalText.length == 2) 17 else 20
                } else if (StringUtils.isPureChineseString(iconFinalText)) {
                    if (iconFinalText.length == 2) 12 else 17
                } else 18
            } else {
                iconFontSize = 18
            }
        } else {
            iconFontSize = 18
            iconFinalText = ""
            fontWeight = FontWeight.Normal
        }
        // The outer box is 10 units larger than the circle, so a 35 circle sits in a 45-unit box
        // with room around its edge.
        Box(
            modifier = Modifier
                .padding(2.dp)
                .size(CommonUtils.getSizeDp(circleSize.toInt() + 10))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // The colour circle is drawn first at 0.2 alpha, so the image or text placed over it
            // in full colour stays readable.
            BuildColorCircle(circleSize, colorString, 0.2f)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                if (StringUtils.isStringEmpty(iconText)) {
                    // Resolves to the image overload of BuildIcon, which draws a 20-unit image at
                    // 0.9 alpha tinted with the same colour as the circle.
                    BuildIcon(
                        20.0,
                        colorString,
                        iconId,
                        0.9f
                    )
                } else {
                    BuildIconText(iconFinalText, iconFontSize, colorString, fontWeight)
                }
            }
        }
    }

    /**
     * Circle theme color
     */
    @Composable
    fun BuildColorCircle(circleSize: Double, colorString: String, alpha: Float) {
        Box(
            modifier = Modifier
                .height(CommonUtils.getSizeDp(circleSize))
                .width(CommonUtils.getSizeDp(circleSize))
                .alpha(alpha)
                .clip(CircleShape)
                .background(ThemeUtils.getColorFromString(colorString)),
        )
    }

    /**
     * Show image
     */
    @Composable
    fun BuildIcon(size: Double, colorString: String, iconId: Int, alpha: Float? = 0.3f) {
        Box(
            modifier = Modifier
                .height(CommonUtils.getSizeDp(size))
                .width(CommonUtils.getSizeDp(size)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(iconId),
                contentDescription = "",
                modifier = Modifier.size(CommonUtils.getSizeDp(size)),
                alpha = alpha!!,
                colorFilter = ColorFilter.tint(ThemeUtils.getColorFromString(colorString))
            )
        }
    }

    /**
     * Text icon
     */
    @Composable
    fun BuildIconText(text: String, fontSize: Int, colorString: String, fontWeight: FontWeight) {
        val size = CommonUtils.getSizeSp(fontSize)
        Text(
            text = text, color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString(colorString)).getColor(
                LocalContext.current
            ), fontSize = size, fontWeight = fontWeight
        )
    }

    @Composable
    fun BuildVerticalTag(colorString: String, alpha: Float, height: Double? = 80.0, width: Double? = 7.0) {
        Box(
            modifier = Modifier
                .height(CommonUtils.getSizeDp(height!!.toInt()))
                .width(CommonUtils.getSizeDp(width!!.toInt()))
                .alpha(alpha)
                .background(ThemeUtils.getColorFromString(colorString), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart
        ) {
        }
    }

    /**
     * Circle tag
     */
    @Composable
    fun BuildCircleTag(colorString: String, alpha: Int, size: Double? = 10.0) {
        Box(
            modifier = Modifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
                .background(ThemeUtils.getColorFromString(colorString), RoundedCornerShape(50)),
            contentAlignment = Alignment.TopStart
        ) {
        }
    }


    /**
     * A "list" item always counts as having an icon, even with no iconName or iconText. Any other
     * item needs a non-empty iconName or iconText.
     */
    fun isHaveIcon(item: TodoItem): Boolean {
        if (item.listType == "list") return true
        if (!StringUtils.isStringEmpty(item.iconName)) return true
        if (!StringUtils.isStringEmpty(item.iconText)) return true
        return false
    }

    /**
     * An empty themeColor is treated like null, so an item with themeColor "" takes the current
     * theme colour rather than an empty colour string.
     */
    fun getTaskThemeColorString(context: Context, item: TodoItem): String {
        return if (item.themeColor != null && item.themeColor != "") {
            item.themeColor!!
        } else {
            ThemeUtils.getCurrentThemeColorString(context)
        }
    }

    /**
     * Maps each known listType code to its localized string. An unknown code, such as "other", is
     * returned unchanged, so the label shows the raw code rather than failing.
     */
    fun getTaskTypeLangName(context: Context, type: String): String {
        return when (type) {
            "list" -> context.getString(R.string.listCategory)
            "main" -> context.getString(R.string.taskTypeMain)
            "progress" -> context.getString(R.string.taskTypeProgress)
            "habit" -> context.getString(R.string.taskTypeHabit)
            "ready" -> context.getString(R.string.taskTypeTodo)
            "target" -> context.getString(R.string.taskTypeTarget)
            "tomatoClock" -> context.getString(R.string.taskTypeTomato)
            "countdown" -> context.getString(R.string.taskTypeCountdown)
            "count" -> context.getString(R.string.taskTypeCount)
            "countClock" -> context.getString(R.string.taskTypeCountTime)
            else -> type
        }
    }

}
