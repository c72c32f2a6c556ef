/*
 * Compose pieces for a widget settings screen: a top bar with a back button and title, a tip line,
 * and per-task parts (icon, name and type badge). BuildIcon(item) picks one of three layouts using
 * isHaveIcon and listType. The circle icon stacks a faded color circle under either a tinted
 * drawable or up to two characters of icon text. Task color comes from the item's themeColor, or
 * from the current theme color when that is blank. The helpers keep no state and read strings and
 * colors through LocalContext.
 */
package com.sydanex.todo.setting

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

import com.sydanex.model.TodoItem
import com.sydanex.todo.R
import com.sydanex.utils.CommonUtils
import com.sydanex.utils.IconUtils
import com.sydanex.utils.NumberUtils
import com.sydanex.utils.StringUtils
import com.sydanex.utils.ThemeUtils

object SettingWidgetUtils {
    @Composable
    fun BuildTopBar(closePage: () -> Unit) {
        // The bar's background uses the main page background color, resolved against the current
        // context so it follows the active theme.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeUtils.getMainPageBackgroundColor().getColor(LocalContext.current)), verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier
                .height(10.dp)
                .fillMaxWidth())
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(start=5.dp, end = 10.dp)
            ) {
                // The back button only calls closePage; the caller decides what closing the page
                // means.
                IconButton(onClick = {
                    closePage()
                }) {
                    Icon(painterResource(id = R.drawable.target_return), contentDescription = "", tint = ThemeUtils.cardTextColorPure)
                }
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = LocalContext.current.getString(R.string.appWidget),
                    fontSize = 18.sp,
                    color = ThemeUtils.cardTextColorPure,
                    fontWeight = FontWeight.Bold
                )
                // This trailing spacer takes the rest of the row width, so the icon and title stay
                // pinned to the start.
                Spacer(modifier = Modifier.fillMaxWidth())
            }
        }
    }

    @Composable
    fun BuildTip(tip: String) {
        // The tip is inset 15dp plus a 5dp spacer, with 10dp above and 5dp below the text.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp, bottom = 0.dp)
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.width(5.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(tip, color = ThemeUtils.getCardTextColor().getColor(LocalContext.current), fontSize = 12.sp)
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
    }

    /**
     * Three layouts: a 35-radius circle icon when isHaveIcon is true, a vertical color bar for
     * "main" and "target" tasks without an icon, and otherwise an empty padded box.
     */
    @Composable
    fun BuildIcon(item: TodoItem) {
        val context = LocalContext.current
        val haveIcon = isHaveIcon(item)

        if (haveIcon) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(0.dp))
                // A "list" item with no iconName still comes here, because isHaveIcon returns true
                // for that type; a null iconName is passed to IconUtils.getIconId as an empty
                // string.
                BuildCircleIcon(35.0, getTaskThemeColorString(context, item), IconUtils.getIconId(item.iconName ?: ""), item.iconText)
            }
        } else if (item.listType == "main" || item.listType == "target") {
            Box(modifier = Modifier.padding(start = 9.dp, end = 9.dp, top = 10.dp, bottom = 10.dp),contentAlignment = Alignment.TopStart) {
                // The bar is 38 tall and 7 wide at half opacity, inside 9dp side padding and 10dp
                // top and bottom padding.
                BuildVerticalTag( getTaskThemeColorString(context, item), 0.5f, 38.0, 7.0)
                Box(contentAlignment = Alignment.TopStart){
                }
            }

        } else {
            // The empty box has no content, so it takes up only its 7dp plus 5dp of horizontal
            // padding.
            Box(modifier = Modifier.padding(start = 7.dp, end = 5.dp),contentAlignment = Alignment.TopStart) {
            }
        }
    }

    @Composable
    fun BuildName(item: TodoItem) {

        // A null listName shows as empty text, and the name is cut to a single line.
        Text(item.listName?:"", modifier = Modifier.fillMaxWidth().padding(1.dp), fontSize = 14.sp, color= ThemeUtils.cardTextColorPure, fontWeight = FontWeight.Bold, maxLines = 1)

    }

    @Composable
    fun BuildType(item: TodoItem){
        Box(
            modifier = Modifier
                .height(18.dp)
                .background(color = ThemeUtils.getColorFromString("#19FF9800"), RoundedCornerShape(2.dp))
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center) {

            // listType must be non-null here, because of the !! operator.
            Text(
                getTaskTypeLangName(
                    context = LocalContext.current,
                    item.listType!!
                ),
                modifier = Modifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#D2691E")).getColor(LocalContext.current),
                    fontSize = 8.sp
                ),
            )
        }
    }

    /**
     * Only non-empty icon text sets processedIconText and picks the font size. Numbers get 18.
     * English text gets 20 for one character and 17 for two, so "A" is 20 and "Ab" is 17. Chinese
     * text gets 17 for one character and 12 for two. Mixed text gets 18.
     */
    @Composable
    fun BuildCircleIcon(radius: Double, colorString: String, drawableId: Int, iconText: String?) {
        // At most the first two characters of the icon text are shown
        var processedIconText = ""
        val textSize: Int = if (!StringUtils.isStringEmpty(iconText)) {
            val nullTrimText = iconText ?: ""
            processedIconText = StringUtils.getSubString(nullTrimText, 2)
            if (NumberUtils.isNumber(processedIconText)) {
                18
            } else if (StringUtils.isPureEnglishString(processedIconText)) {
                if (processedIconText.length != 2)  20 else 17
            } else if (StringUtils.isPureChineseString(processedIconText)) {
                if (processedIconText.length != 2) 17 else  12
            } else {
                18
            }
        } else 18
        // The box is radius + 10 in size, so a 35 circle sits centered in a 45 box, with 2dp of
        // outer padding.
        Box(
            modifier = Modifier
                .padding(2.dp)
                .size(CommonUtils.getSizeDp(radius.toInt() + 10))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // Box children are drawn in order, so the circle comes first and the icon or text is
            // drawn on top of it.
            BuildColorCircle(radius, colorString, 0.2f)
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(bottom=0.dp), contentAlignment = Alignment.Center) {
                // With no icon text, the drawable is drawn at size 20 and alpha 0.9, tinted with
                // the same color as the circle.
                if (StringUtils.isStringEmpty(iconText)) {
                    BuildIcon(20.0, colorString, drawableId, 0.9f)
                } else {
                    BuildIconText(processedIconText, textSize, colorString, FontWeight.Normal)
                }
            }
        }
    }

    /**
     * Alpha is applied before clip and background, so the whole filled circle fades; at 0.2 it
     * gives a pale backing behind the icon.
     */
    @Composable
    fun BuildColorCircle(radius: Double, colorString: String, alpha: Float) {
        Box(
            modifier = Modifier
                .height(CommonUtils.getSizeDp(radius))
                .width(CommonUtils.getSizeDp(radius))
                .alpha(alpha)
                .clip(CircleShape)
                .background(ThemeUtils.getColorFromString(colorString))
        )
    }

    /**
     * alpha is nullable, but the !! below means callers must not pass null. The tint replaces the
     * drawable's own colors with colorString.
     */
    @Composable
    fun BuildIcon(radius: Double, colorString: String, currentIcon: Int, alpha: Float? = 0.3f) {
        Box(
            modifier = Modifier
                .height(CommonUtils.getSizeDp(radius))
                .width(CommonUtils.getSizeDp(radius)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(painter = painterResource(id = currentIcon), contentDescription = "",
                modifier = Modifier.size( CommonUtils.getSizeDp(radius)),
                colorFilter = ColorFilter.tint(ThemeUtils.getColorFromString(colorString)),
                alpha = alpha!!)
        }
    }

    @Composable
    fun BuildIconText(text: String, size: Int, colorString: String, fontWeight: FontWeight) {

        // Size goes through CommonUtils.getSizeSp, and the color through ThemeUtils.getSameColor,
        // before it is resolved against the context.
        Text(
            text = text,
            modifier = Modifier,
            fontSize = CommonUtils.getSizeSp(size),
            color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString(colorString)).getColor(LocalContext.current),
            fontWeight = fontWeight,
        )

    }

    /**
     * height and width are cut to whole numbers before conversion, so 38.0 becomes 38. Passing
     * null explicitly would throw at the !! operator.
     */
    @Composable
    fun BuildVerticalTag(colorString: String, alpha: Float, height: Double? = 80.0, width: Double? = 7.0) {

        Box(
            modifier = Modifier
                .height(CommonUtils.getSizeDp(height!!.toInt()))
                .width(CommonUtils.getSizeDp(width!!.toInt()))
                .alpha(alpha)
                .background(
                    ThemeUtils.getColorFromString(colorString),
                    shape = RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
        }
    }

    /**
     * RoundedCornerShape(50) rounds the corners by 50 percent, so the square box draws as a circle
     * of the given radius.
     */
    @Composable
    fun BuildCircleTag(colorString: String, alpha: Int, radius: Double? = 10.0) {
        Box(
            modifier = Modifier
                .height(CommonUtils.getSizeDp(radius!!.toInt()))
                .width(CommonUtils.getSizeDp(radius.toInt()))
                .background(
                    ThemeUtils.getColorFromString(
                        colorString
                    ), shape = RoundedCornerShape(50)
                ),
            contentAlignment = Alignment.TopStart
        ) {

        }
    }

    /**
     * A "list" item always counts as having an icon. Any other item counts only when its iconName
     * or iconText is not empty.
     */
    fun isHaveIcon(item: TodoItem): Boolean {
        if (item.listType == "list") {
            return true
        }
        if (!StringUtils.isStringEmpty(item.iconName)) {
            return true
        }
        return !StringUtils.isStringEmpty(item.iconText)
    }

    /**
     * A themeColor that is null or an empty string falls back to the current theme color string.
     */
    fun getTaskThemeColorString(context: Context, item: TodoItem): String {
        return  if (item.themeColor != null && item.themeColor != "") {item.themeColor!!}
        else {ThemeUtils.getCurrentThemeColorString(context)}
    }

    fun getTaskTypeLangName(context: Context, type: String): String {

        // Known task types map to localized labels, so "ready" shows the to-do label. Any other
        // value is shown as it is, so "custom" appears as "custom".
        return when(type) {
            "ready" -> context.getString(R.string.taskTypeTodo)
            "list" -> context.getString(R.string.listCategory)
            "habit" -> context.getString(R.string.taskTypeHabit)
            "count" -> context.getString(R.string.taskTypeCount)
            "countClock" -> context.getString(R.string.taskTypeCountTime)
            "tomatoClock" -> context.getString(R.string.taskTypeTomato)
            "countdown" -> context.getString(R.string.taskTypeCountdown)
            "progress" -> context.getString(R.string.taskTypeProgress)
            "target" -> context.getString(R.string.taskTypeTarget)
            "main" -> context.getString(R.string.taskTypeMain)

            else -> type
        }
    }
}
