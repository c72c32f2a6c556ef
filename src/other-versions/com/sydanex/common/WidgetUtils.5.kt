/*
 * Builds Glance app-widget pieces from plain values such as a color string, an alpha and integer
 * sizes, each as a small Box, Row, Spacer or Text tree. Colors come from ThemeUtils. Sizes pass
 * through CommonUtils.getSizeDp or getSizeSp before reaching Glance modifiers or text styles. The
 * functions keep no shared state, so a widget layout can call them in any order.
 * BuildTaskTypeNameSimple reuses BuildIconText for its label.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

// WidgetUtils composables that draw icon text, colored tags, task type labels and a split dot.
object WidgetUtils {

    /**
     * Resolves colorString to a color and passes that color through ThemeUtils.getSameColor before
     * styling the text. The integer fontSize becomes the text size through CommonUtils.getSizeSp.
     */
    @Composable
    fun BuildIconText(
        text: String,
        fontSize: Int,
        colorString: String,
        fontWeight: FontWeight,
    ){
        val colorFromString = ThemeUtils.getColorFromString(colorString)
        val getSameColor = ThemeUtils.getSameColor(colorFromString)
        Text(
            text = text,
            modifier = GlanceModifier,
            style = TextStyle(
                color = getSameColor,
                fontSize = CommonUtils.getSizeSp(fontSize),
                fontWeight = fontWeight
            )
        )
    }

    /**
     * Draws a solid bar: a transparent Box sized by height and width, filled by a Spacer tinted
     * with colorString at the given alpha. Both sizes are nullable but dereferenced with !!, so
     * callers must pass real numbers or rely on the defaults. Fractions are truncated by toInt, so
     * a width of 7.9 reaches getSizeDp as 7.
     */
    @Composable
    fun BuildVerticalTag(
        colorString: String,
        alpha: Int,
        height: Double? = 80.0,
        width: Double? = 7.0,
    ){
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(height!!.toInt()))
                .width(CommonUtils.getSizeDp(width!!.toInt()))
                .background(Color.Transparent),
            content = {
                Spacer(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(
                            ThemeUtils.getColorFromString(
                                colorString,
                                alpha
                            )
                        )
                )
            }
        )
    }

    /**
     * Feeds the same size into both height and width, so the default 10.0 gives a 10 by 10 box
     * filled with the tinted Spacer. After the first size!!, Kotlin smart-casts size to non-null,
     * so the width call needs no second !!.
     */
    @Composable
    fun BuildCircleTag(
        colorString: String,
        alpha: Int,
        size: Double? = 10.0,
    ){
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt())),
            content = {
                Spacer(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(ThemeUtils.getColorFromString(colorString, alpha))
                )
            }
        )
    }

    /**
     * Shows the task type name in the theme color at size 12, inside a 20 dp tall box that follows
     * an optional leading gap.
     */
    @Composable
    fun BuildTaskTypeName(
        taskTypeName: String,
    ){
        Row{
            val fontSize = 12
            // An empty name gets no leading gap, so nothing visible is added to the row. Any other
            // name gets 3, sized through getSizeDp.
            val paddingStart = if(taskTypeName.isNotEmpty()) 3 else 0
            // take does not fail on short names: "Work" stays whole, while "Personal" becomes
            // "Pers".
            val maxTaskTypeNameLength = 4

            Spacer(GlanceModifier.width(CommonUtils.getSizeDp(paddingStart)))
            Box(
                modifier = GlanceModifier
                    .height(20.dp),
                content = {
                    Text(
                        text = taskTypeName.take(maxTaskTypeNameLength),
                        modifier = GlanceModifier.background(Color.Transparent),
                        style = TextStyle(
                            color = ThemeUtils.getColorTheme(),
                            fontSize = CommonUtils.getSizeSp(fontSize),
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            )
        }
    }

    /**
     * Nests three 20 dp boxes. The outer box adds 1 dp of start padding, the middle box draws the
     * rounded drawable as a background, and the inner box adds 10 dp on each side so the
     * background reaches past the text. The name is shown whole here, unlike the four-character
     * limit in BuildTaskTypeName.
     */
    @Composable
    fun BuildTaskTypeNameSimple(
        taskTypeName: String,
    ){
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .padding(
                    start = 1.dp,
                    end = 0.dp
                ),
            contentAlignment = Alignment.Center,
            content = {
                Box(
                    modifier = GlanceModifier
                        .height(20.dp)
                        .background(
                            ImageProvider(R.drawable.widget_corner_radius_pos20_color2)
                        ),
                    contentAlignment = Alignment.Center,
                    content = {
                        Box(
                            modifier = GlanceModifier.height(20.dp).padding(
                                start = 10.dp,
                                end = 10.dp
                            ),
                            contentAlignment = Alignment.Center,
                            content = {
                                BuildIconText(
                                    text = taskTypeName,
                                    fontSize = 14,
                                    colorString = ThemeUtils.getColorTheme(0,100),
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        )
                    }
                )
            }
        )
    }

    /**
     * Centers its text between 5 dp side gaps at the same 20 dp height as the task type labels, so
     * it lines up with them when placed between items in a row.
     */
    @Composable
    fun BuildSplitDot(){
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .background(Color.Transparent)
                .padding(
                    start = 5.dp,
                    top = 1.dp,
                    end = 5.dp
                ),
            contentAlignment = Alignment.Center,
            content = { Text("â—") }
        )
    }

}
