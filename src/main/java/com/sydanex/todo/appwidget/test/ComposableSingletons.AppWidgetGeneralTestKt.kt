/*
 * Builds the content of a test app widget screen out of composable blocks, each held as an
 * internal val in one object. `lambda$_265731913` is the root: it sets up a themed, scrolling
 * LazyColumn and adds the other LazyItemScope blocks as rows in a fixed order. Those rows are a
 * title, controls from other composables, a string list, a checked count, a radio group on API
 * 31+, bar and circle progress indicators, and progress check boxes. Most progress rows have two
 * levels: an outer block sizes a Box or Row and passes an inner block as its content, and the
 * inner block draws the indicator. Several blocks embed classic layouts through
 * AndroidRemoteViews, configuring each RemoteViews with setter calls before handing it to Glance.
 */
package com.sydanex.todo.appwidget.test

import android.os.Build
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.RemoteViewsCompat.setProgressBarProgress
import androidx.core.widget.RemoteViewsCompat.setViewBackgroundResource
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.GlanceModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.utils.GlanceAppWidgetTheme
import com.sydanex.todo.appwidget.utils.appWidgetBackgroundCornerRadius
import com.sydanex.todo.template.widget.ProgressCheckBoxWidget
import com.sydanex.utils.ProgressBarUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.WidgetUtils

/**
 * Each member is an immutable composable lambda that captures nothing and reads its Context from
 * LocalContext when it runs. That lets blocks refer to each other in any declaration order,
 * because a referenced val is read only when the referring lambda is invoked.
 */
object ComposableSingletonsAppWidgetGeneralTestKt {
    /**
     * The title row combines a localized string resource with a literal "(test)" suffix. It spans
     * the full width with 8dp padding and is drawn in 18sp bold, in the theme's primary colour, so
     * it follows GlanceAppWidgetTheme.
     */
    internal val `lambda$_646066486`: @Composable LazyItemScope.() -> Unit = {
        val context = LocalContext.current

        val titleText = context.getString(R.string.glance_todo_list) + "(test)"
        Text(
            text = titleText,
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(8.dp),
            style = TextStyle(
                color = GlanceAppWidgetTheme.colors.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }

    /**
     * The first control row delegates entirely to SingleButtonItem and adds no modifiers of its
     * own.
     */
    internal val `lambda$_855965581`: @Composable LazyItemScope.() -> Unit = {
        SingleButtonItem()
    }

    /**
     * The 10dp vertical gap is placed in the list between the two button rows.
     */
    internal val `lambda$1834997842`: @Composable LazyItemScope.() -> Unit = {
        Spacer(GlanceModifier.height(10.dp))
    }

    /**
     * The second button row delegates to SingleButton2Item.
     */
    internal val `lambda$230993969`: @Composable LazyItemScope.() -> Unit = {
        SingleButton2Item()
    }

    /**
     * The general UI row delegates to GeneralUITestItem.
     */
    internal val `lambda$_1373009904`: @Composable LazyItemScope.() -> Unit = {
        GeneralUITestItem()
    }

    /**
     * The checkbox row delegates to SingleCheckBoxItem.
     */
    internal val `lambda$1317953519`: @Composable LazyItemScope.() -> Unit = {
        SingleCheckBoxItem()
    }

    /**
     * The switch row delegates to SingleSwitchItem.
     */
    internal val `lambda$_286050354`: @Composable LazyItemScope.() -> Unit = {
        SingleSwitchItem()
    }

    /**
     * The image row delegates to SingleImageItem.
     */
    internal val `lambda$_1890054227`: @Composable LazyItemScope.() -> Unit = {
        SingleImageItem()
    }

    /**
     * The checked-count row delegates to CountChecked.
     */
    internal val `lambda$800909196`: @Composable LazyItemScope.() -> Unit = {
        CountChecked()
    }

    /**
     * Inflates the radio-button layout as a RemoteViews in the app's own package, then selects the
     * second button before embedding it.
     */
    internal val `lambda$996589775`: @Composable LazyItemScope.() -> Unit = {
        val context = LocalContext.current

        val radioGroup = RemoteViews(context.packageName,
                                     R.layout.app_widget_test_item_radio_buttons)
                .apply {
                    // setRadioGroupChecked is a RemoteViews method added in API 31. For that
                    // reason the root list adds this block only inside its Build.VERSION_CODES.S
                    // check. Both ids must exist in the inflated layout for the selection to
                    // apply.
                    setRadioGroupChecked(R.id.app_widget_test_item_radio_group,
                                         R.id.item_radio_button2)
                }
        AndroidRemoteViews(
            remoteViews = radioGroup,
        )
    }

    /**
     * The general progress bar layout is embedded with no setter calls, so the bar shows exactly
     * the state declared in its layout XML.
     */
    internal val `lambda$_2117777587`: @Composable () -> Unit = {
        val context = LocalContext.current
        AndroidRemoteViews(remoteViews = RemoteViews(context.packageName,
                                                     R.layout.app_widget_test_item_general_progress_bar))
    }

    /**
     * The Box fixes the bar's host at 300dp wide and paints it red. Any part of the Box that the
     * embedded view does not cover shows red around or behind it.
     */
    internal val `lambda$_803094677`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .width(300.dp)
                .background(Color(0xFFFF0000)), // red
            content = `lambda$_2117777587`,
        )
    }

    /**
     * Inflates the circular progress layout and sets its progress before embedding it.
     */
    internal val `lambda$_516153811`: @Composable () -> Unit = {
        val context = LocalContext.current

        val circleProgress = RemoteViews(context.packageName,
                                         R.layout.app_widget_test_item_circle_progress_bar)
                .apply {
                    // Sets progress to 50 through RemoteViewsCompat. Against ProgressBar's default
                    // max of 100 that fills half the circle, but a different max in the layout
                    // changes the fraction.
                    setProgressBarProgress(
                        R.id.app_widget_test_item_circle_progress_bar,
                        50
                    )
                }
        AndroidRemoteViews(remoteViews = circleProgress)
    }

    /**
     * The circular progress host is 70dp tall and full width, so the embedded view's own size
     * decides how much of that space it fills.
     */
    internal val `lambda$1584310735`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .height(70.dp)
                .fillMaxWidth(),
            content = `lambda$_516153811`,
        )
    }

    /**
     * Progress check box at fraction 0.3, coloured blue through ThemeUtils.getSameColor. Apart
     * from the progress value it matches `lambda$_895169072`, which passes 1.0.
     */
    internal val `lambda$_19693138`: @Composable LazyItemScope.() -> Unit = {
        val context = LocalContext.current
        ProgressCheckBoxWidget(context = context,
                               progress = 0.3,
                               color = ThemeUtils.getSameColor(Color.Blue))
    }

    /**
     * Inner content of the first bar row: BuildProgressColor1 gets the current context, 1 and
     * 40.4. It runs in RowScope, so whatever it emits is laid out horizontally inside the 12dp
     * row.
     */
    internal val `lambda$1065276401`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressColor1(context, 1, 40.4)
    }

    /**
     * Each outer progress row in this series is 12dp tall, full width and transparent, so only the
     * drawn bar shows. The rows differ only in which BuildProgressColorN their inner block calls.
     */
    internal val `lambda$_1623697011`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$1065276401`,
        )
    }

    /**
     * BuildProgressColor2 is called with the same arguments as Color1, so the two rows differ only
     * in that builder's own output.
     */
    internal val `lambda$_538727472`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressColor2(context, 1, 40.4)
    }

    /**
     * Host row for the Color2 bar, with the same 12dp, full-width, transparent settings as its
     * siblings.
     */
    internal val `lambda$1067266412`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$_538727472`,
        )
    }

    /**
     * BuildProgressColor3 is called with 1 and 40.4, like Color1 and Color2.
     */
    internal val `lambda$_2142731345`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressColor3(context, 1, 40.4)
    }

    /**
     * Host row for the Color3 bar.
     */
    internal val `lambda$_536737461`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$_2142731345`,
        )
    }

    /**
     * BuildProgressColor4 is called with 1 and 40.4.
     */
    internal val `lambda$548232078`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressColor4(context, 1, 40.4)
    }

    /**
     * Host row for the Color4 bar.
     */
    internal val `lambda$_2140741334`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$548232078`,
        )
    }

    /**
     * BuildProgressColor5 is called with 50.4 rather than 40.4, so its bar is drawn from a larger
     * value than the first four.
     */
    internal val `lambda$_1055771795`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressColor5(context, 1, 50.4)
    }

    /**
     * Host row for the Color5 bar.
     */
    internal val `lambda$550222089`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$_1055771795`,
        )
    }

    /**
     * BuildProgressColor6 goes back to 40.4.
     */
    internal val `lambda$1635191628`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressColor6(context, 1, 40.4)
    }

    /**
     * Host row for the Color6 bar.
     */
    internal val `lambda$_1053781784`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$1635191628`,
        )
    }

    /**
     * BuildProgressColor7 is called with 60.4.
     */
    internal val `lambda$31187755`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressColor7(context, 1, 60.4)
    }

    /**
     * Host row for the Color7 bar.
     */
    internal val `lambda$1637181639`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$31187755`,
        )
    }

    /**
     * BuildProgressColor8 is called with 70.4, the largest value in this series.
     */
    internal val `lambda$_1572816118`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressColor8(context, 1, 70.4)
    }

    /**
     * Host row for the Color8 bar, the last of the BuildProgressColor series.
     */
    internal val `lambda$33177766`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$_1572816118`,
        )
    }

    /**
     * Progress check box at 1.0, in the same blue as the 0.3 version, so the two show the
     * component at different progress values.
     */
    internal val `lambda$_895169072`: @Composable LazyItemScope.() -> Unit = {
        val context = LocalContext.current
        ProgressCheckBoxWidget(context = context,
                               progress = 1.0,
                               color = ThemeUtils.getSameColor(Color.Blue))
    }

    /**
     * The BuildProgressSimpleColorN series mirrors the BuildProgressColorN series argument for
     * argument. That is 40.4 for most builders, 50.4 for 5, 60.4 for 7 and 70.4 for 8, so each
     * pair differs only by builder.
     */
    internal val `lambda$189800467`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressSimpleColor1(context, 1, 40.4)
    }

    /**
     * Host row for SimpleColor1, with the same 12dp, full-width, transparent settings as the other
     * bar rows.
     */
    internal val `lambda$1795794351`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$189800467`,
        )
    }

    /**
     * SimpleColor2 with 1 and 40.4.
     */
    internal val `lambda$_1414203406`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressSimpleColor2(context, 1, 40.4)
    }

    /**
     * Host row for SimpleColor2.
     */
    internal val `lambda$191790478`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$_1414203406`,
        )
    }

    /**
     * SimpleColor3 with 1 and 40.4.
     */
    internal val `lambda$1276760017`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressSimpleColor3(context, 1, 40.4)
    }

    /**
     * Host row for SimpleColor3.
     */
    internal val `lambda$_1412213395`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$1276760017`,
        )
    }

    /**
     * SimpleColor4 with 1 and 40.4.
     */
    internal val `lambda$_327243856`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressSimpleColor4(context, 1, 40.4)
    }

    /**
     * Host row for SimpleColor4.
     */
    internal val `lambda$1278750028`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$_327243856`,
        )
    }

    /**
     * SimpleColor5 with 50.4, matching BuildProgressColor5.
     */
    internal val `lambda$_1931247729`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressSimpleColor5(context, 1, 50.4)
    }

    /**
     * Host row for SimpleColor5.
     */
    internal val `lambda$_325253845`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$_1931247729`,
        )
    }

    /**
     * SimpleColor6 with 40.4.
     */
    internal val `lambda$759715694`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressSimpleColor6(context, 1, 40.4)
    }

    /**
     * Host row for SimpleColor6.
     */
    internal val `lambda$_1929257718`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$759715694`,
        )
    }

    /**
     * SimpleColor7 with 60.4.
     */
    internal val `lambda$_844288179`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressSimpleColor7(context, 1, 60.4)
    }

    /**
     * Host row for SimpleColor7.
     */
    internal val `lambda$761705705`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$_844288179`,
        )
    }

    /**
     * SimpleColor8 with 70.4.
     */
    internal val `lambda$1846675244`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        ProgressBarUtils.BuildProgressSimpleColor8(context, 1, 70.4)
    }

    /**
     * Host row for SimpleColor8, the last bar row.
     */
    internal val `lambda$_842298168`: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = GlanceModifier
                .height(12.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            content = `lambda$1846675244`,
        )
    }

    /**
     * The circle progress series takes a single fraction. Colors 1 and 2 both use 0.2, and Colors
     * 3 to 8 step from 0.3 up to 0.8.
     */
    internal val `lambda$_251799291`: @Composable () -> Unit = {
        ProgressBarUtils.BuildCircleProgressColor1(0.2)
    }

    /**
     * Each circle indicator sits in a 30dp square Box, so all eight are drawn at the same size
     * however the builder sizes itself.
     */
    internal val `lambda$1848665255`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.size(30.dp),
            content = `lambda$_251799291`,
        )
    }

    /**
     * Circle Color2 at 0.2, the same fraction as Color1.
     */
    internal val `lambda$_1180146129`: @Composable () -> Unit = {
        ProgressBarUtils.BuildCircleProgressColor2(0.2)
    }

    /**
     * 30dp host for Circle Color2.
     */
    internal val `lambda$920318417`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.size(30.dp),
            content = `lambda$_1180146129`,
        )
    }

    /**
     * Circle Color3 at 0.3.
     */
    internal val `lambda$1510817294`: @Composable () -> Unit = {
        ProgressBarUtils.BuildCircleProgressColor3(0.3)
    }

    /**
     * 30dp host for Circle Color3.
     */
    internal val `lambda$_683685456`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.size(30.dp),
            content = `lambda$1510817294`,
        )
    }

    /**
     * Circle Color4 at 0.4.
     */
    internal val `lambda$_93186579`: @Composable () -> Unit = {
        ProgressBarUtils.BuildCircleProgressColor4(0.4)
    }

    /**
     * 30dp host for Circle Color4.
     */
    internal val `lambda$2007277967`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.size(30.dp),
            content = `lambda$_93186579`,
        )
    }

    /**
     * Circle Color5 at 0.5.
     */
    internal val `lambda$_1697190452`: @Composable () -> Unit = {
        ProgressBarUtils.BuildCircleProgressColor5(0.5)
    }

    /**
     * 30dp host for Circle Color5.
     */
    internal val `lambda$403274094`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.size(30.dp),
            content = `lambda$_1697190452`,
        )
    }

    /**
     * Circle Color6 at 0.6.
     */
    internal val `lambda$993772971`: @Composable () -> Unit = {
        ProgressBarUtils.BuildCircleProgressColor6(0.6)
    }

    /**
     * 30dp host for Circle Color6.
     */
    internal val `lambda$_1200729779`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.size(30.dp),
            content = `lambda$993772971`,
        )
    }

    /**
     * Circle Color7 at 0.7.
     */
    internal val `lambda$_610230902`: @Composable () -> Unit = {
        ProgressBarUtils.BuildCircleProgressColor7(0.7)
    }

    /**
     * 30dp host for Circle Color7.
     */
    internal val `lambda$1490233644`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.size(30.dp),
            content = `lambda$_610230902`,
        )
    }

    /**
     * Circle Color8 at 0.8.
     */
    internal val `lambda$2080732521`: @Composable () -> Unit = {
        ProgressBarUtils.BuildCircleProgressColor8(0.8)
    }

    /**
     * 30dp host for Circle Color8, the final list item.
     */
    internal val `lambda$_113770229`: @Composable LazyItemScope.() -> Unit = {
        Box(
                modifier = GlanceModifier.size(30.dp),
                content = `lambda$2080732521`,
            )
    }

    /**
     * Root layout: a LazyColumn fills the widget, pads its content by 16dp, takes the theme
     * background colour and uses the rounded-corner helper. appWidgetBackground marks this element
     * as the widget's background, and Glance allows at most one element per widget to carry it.
     */
    internal val `lambda$_265731913`: @Composable () -> Unit = {
        LazyColumn(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(16.dp)
                .appWidgetBackground()
                .background(GlanceAppWidgetTheme.colors.background)
                .appWidgetBackgroundCornerRadius(),
        ) {
            // The title is always the first row.
            item(
                content = `lambda$_646066486`,
            )

            // Adds a single button row
            item(
                content = `lambda$_855965581`,
            )
            // Spacer between the first and second button rows.
            item(
                content = `lambda$1834997842`,
            )
            // Second button row.
            item(
                content = `lambda$230993969`,
            )
            // General UI row.
            item(
                content = `lambda$_1373009904`,
            )

            // Adds a single checkbox
            item(
                content = `lambda$1317953519`,
            )

            // Adds a single switch
            item(
                content = `lambda$_286050354`,
            )

            // Adds a single image
            item(
                content = `lambda$_1890054227`,
            )
            // Emits one Text row per id, resolving each id as a string resource through the
            // current context. An empty list adds no rows here.
            items(groceryStringIds) { id ->
                Text(text = LocalContext.current.getString(id))
            }

            // Adds the number of items checked row
            item(
                content = `lambda$800909196`,
            )

            // Adds radio buttons row, only available on API 31+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Only reached on API 31 or later, which keeps setRadioGroupChecked from being
                // applied on older systems.
                item(
                    content = `lambda$996589775`,
                )
            }

            // The red-backed general progress bar follows the radio group, or the checked count
            // below API 31.
            item(
                content = `lambda$_803094677`,
            )
            // Circular progress at 50 inside its 70dp row.
            item(
                content = `lambda$1584310735`,
            )
            // Progress check box at 0.3 comes before the eight BuildProgressColor rows.
            item(
                content = `lambda$_19693138`,
            )
            // BuildProgressColor1 row.
            item(
                content = `lambda$_1623697011`,
            )
            // BuildProgressColor2 row.
            item(
                content = `lambda$1067266412`,
            )
            // BuildProgressColor3 row.
            item(
                content = `lambda$_536737461`,
            )
            // BuildProgressColor4 row.
            item(
                content = `lambda$_2140741334`,
            )
            // BuildProgressColor5 row.
            item(
                content = `lambda$550222089`,
            )
            // BuildProgressColor6 row.
            item(
                content = `lambda$_1053781784`,
            )
            // BuildProgressColor7 row.
            item(
                content = `lambda$1637181639`,
            )
            // BuildProgressColor8 row.
            item(
                content = `lambda$33177766`,
            )
            // Progress check box at 1.0 separates the two bar series.
            item(
                content = `lambda$_895169072`,
            )
            // BuildProgressSimpleColor1 row.
            item(
                content = `lambda$1795794351`,
            )
            // BuildProgressSimpleColor2 row.
            item(
                content = `lambda$191790478`,
            )
            // BuildProgressSimpleColor3 row.
            item(
                content = `lambda$_1412213395`,
            )
            // BuildProgressSimpleColor4 row.
            item(
                content = `lambda$1278750028`,
            )
            // BuildProgressSimpleColor5 row.
            item(
                content = `lambda$_325253845`,
            )
            // BuildProgressSimpleColor6 row.
            item(
                content = `lambda$_1929257718`,
            )
            // BuildProgressSimpleColor7 row.
            item(
                content = `lambda$761705705`,
            )
            // BuildProgressSimpleColor8 row.
            item(
                content = `lambda$_842298168`,
            )
            // The eight 30dp circle indicators close the list in builder order, 1 to 8.
            item(
                content = `lambda$1848665255`,
            )
            // Circle Color2.
            item(
                content = `lambda$920318417`,
            )
            // Circle Color3.
            item(
                content = `lambda$_683685456`,
            )
            // Circle Color4.
            item(
                content = `lambda$2007277967`,
            )
            // Circle Color5.
            item(
                content = `lambda$403274094`,
            )
            // Circle Color6.
            item(
                content = `lambda$_1200729779`,
            )
            // Circle Color7.
            item(
                content = `lambda$1490233644`,
            )
            // Circle Color8.
            item(
                content = `lambda$_113770229`,
            )
        }
    }

    /**
     * Embeds the image layout with its background set to a drawable, rather than setting an image
     * source.
     */
    internal val `lambda$222515617`: @Composable () -> Unit = {
        val context = LocalContext.current
        AndroidRemoteViews(
            remoteViews = RemoteViews(context.packageName,
                                      R.layout.app_widget_test_item_image).apply {
                    // RemoteViewsCompat.setViewBackgroundResource takes a drawable resource id, so
                    // the drawable must be resolvable in the widget host's copy of this package.
                    setViewBackgroundResource(
                        R.id.app_widget_test_item_image,
                        R.drawable.app_widget_test_star
                    )
                },
        )
    }

    /**
     * Embeds the icon layout and configures the ImageView through reflective setInt calls, which
     * RemoteViews replays by method name when the host applies the view.
     */
    internal val `lambda$1131523667`: @Composable () -> Unit = {
        val context = LocalContext.current
        AndroidRemoteViews(
            remoteViews = RemoteViews(context.packageName,
                                      R.layout.app_widget_test_item_icon).apply {
                    // The method name string must exactly match a remotable method on the target
                    // view. If it does not, applying the RemoteViews fails when the host renders
                    // it, not here.
                    setInt(R.id.app_widget_test_item_icon, "setImageResource", R.drawable.app_widget_test_star_48px
                    )
                    // The colour is resolved once through Context.getColor and then passed as a
                    // plain int to ImageView.setColorFilter, which tints the star.
                    setInt(R.id.app_widget_test_item_icon,
                           "setColorFilter",
                           LocalContext.current.getColor(R.color.red))
                },
        )
    }

    internal val `lambda$_1336543900`: @Composable () -> Unit = { }

    /**
     * Same icon layout as `lambda$1131523667` but with a circle drawable, a parsed colour string
     * as the tint, and an extra alpha call.
     */
    internal val `lambda$_892932477`: @Composable () -> Unit = {
        val context = LocalContext.current
        AndroidRemoteViews(
            remoteViews = RemoteViews(context.packageName,
                                      R.layout.app_widget_test_item_icon).apply {
                    setInt(R.id.app_widget_test_item_icon, "setImageResource", R.drawable.app_widget_test_icon_circle
                    )
                    // ThemeUtils.getColorFromString returns a Compose Color, and toArgb converts
                    // it to the packed int that setColorFilter needs.
                    setInt(R.id.app_widget_test_item_icon,
                           "setColorFilter",
                           ThemeUtils.getColorFromString("#FFff0000").toArgb())
                    // ImageView's int alpha runs from 0 to 255, so 20 leaves the tinted circle
                    // mostly transparent, roughly 8% opaque.
                    setInt(R.id.app_widget_test_item_icon, "setAlpha", 20)
                },
        )
    }

    internal val `lambda$_449321054`: @Composable () -> Unit = { }

    /**
     * Calls WidgetUtils.BuildTaskTypeName with the current context, -1 and a fixed string literal,
     * so the output does not depend on any task data.
     */
    internal val `lambda$_952005818`: @Composable () -> Unit = {
        val context = LocalContext.current
        WidgetUtils.BuildTaskTypeName(context,
                                      -1,
                                      "\u8fdb\u5ea6")
    }
}
