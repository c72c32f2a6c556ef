/*
 * Test composables for a Glance app widget: buttons that open MainActivity or run a callback, a
 * checkbox and a switch, images from resources, files and drawn bitmaps, a tinted circle badge,
 * and a grocery checklist with a checked count. Every control reads its state from the widget's
 * Preferences through currentState and reports clicks to an action callback. The action parameters
 * say which preference key the click concerns. Bitmap images pass through drawableToBitmap or
 * drawable2Bitmap, then often through makeTintBitmap, before reaching ImageProvider. CONTEXT_TEST
 * is global shared state and must be assigned before SingleIconItem composes, or its !! throws.
 */
package com.sydanex.todo.appwidget.test

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.glance.Button
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.CheckBox
import androidx.glance.appwidget.Switch
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.MainActivity
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.utils.GlanceAppWidgetTheme
import com.sydanex.utils.CommonUtils

// for test only
var CONTEXT_TEST: Context? = null

// checkbox related
private val CheckboxKey = booleanPreferencesKey("checkbox")
/**
 * Both keys are read with a false default, so a control whose key was never written shows as
 * unchecked.
 */
private val SwitchKey = booleanPreferencesKey("switch")
/**
 * Carries a preference key's name as text, which is how the checkbox and the switch share the one
 * CompoundButtonAction type and differ only in this value.
 */
val SelectedKey = ActionParameters.Key<String>("key")

@Composable
internal fun SingleButtonItem() {
    Button(
        text = "Button Open App",
        onClick = actionStartActivity(MainActivity::class.java),
        modifier = GlanceModifier.fillMaxWidth()
    )
}

@Composable
internal fun SingleButton2Item() {
    Button(
        text = "Button Test",
        onClick = actionRunCallback<ButtonActionCallback>(),
        modifier = GlanceModifier.fillMaxWidth()
    )
}

@Composable
internal fun SingleCheckBoxItem() {
    val checked = currentState(key = CheckboxKey) ?: false
    CheckBox(
        checked = checked,
        onCheckedChange = actionRunCallback<CompoundButtonAction>(
            parameters = actionParametersOf(SelectedKey to CheckboxKey.name)
        ),
        text = "Checkbox"
    )
}

@Composable
internal fun SingleSwitchItem() {
    val checked = currentState(key = SwitchKey) ?: false
    Switch(
        checked = checked,
        onCheckedChange = actionRunCallback<CompoundButtonAction>(
            parameters = actionParametersOf(SelectedKey to SwitchKey.name)
        ),
        text = "Switch"
    )
}

@Composable
internal fun SingleImageItem() {
    Box {
        Image(provider = ImageProvider(R.drawable.app_widget_test_item_item_image), contentDescription = "Image From Resource")
    }
}

@Composable
private fun SingleIconItem() {
    Box {
        // The path is a fixed png inside the files directory of CONTEXT_TEST, not of LocalContext.
        val imageBitmap = rememberImageBitmap(CONTEXT_TEST!!.filesDir.path + "/icon.png")
        Image(provider = ImageProvider(imageBitmap), contentDescription = "")
    }
}

@Composable
private fun drawableToBitmap(drawable: Drawable?): Bitmap {
    // The bitmap takes the drawable's intrinsic size, so the canvas and the drawable's bounds
    // match one to one.
    val bitmap = Bitmap.createBitmap(drawable?.intrinsicWidth ?: 0, drawable?.intrinsicHeight ?: 0, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable?.setBounds(0, 0, canvas.width, canvas.height)
    drawable?.draw(canvas)
    return bitmap
}

@Composable
private fun makeTintBitmap(bitmap: Bitmap, color: Int): Bitmap {
    val bm = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
    val canvas = Canvas(bm)
    val paint = Paint()
    // SRC_IN keeps the source alpha and replaces the colour, so each non-transparent pixel becomes
    // the given colour. For example, a circle on a transparent ground becomes a solid red circle
    // with the same edges.
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    // Source and destination rects are the same size because bm copies bitmap's width, height and
    // config, so nothing is scaled.
    canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), Rect(0, 0, bm.width, bm.height), paint)
    return bm
}

// An empty path falls back to the first .png in the app's files directory
@Composable
private fun rememberImageBitmap(path: String): Bitmap {
    val context = LocalContext.current
    // remember has no keys, so the file is decoded once per composition and a later change of path
    // is ignored. BitmapFactory.decodeFile returns null when nothing can be decoded; an empty
    // bitmap stands in then.
    return remember {
        val strPath = if (path.isEmpty()) {
            // listFiles can return null, and firstOrNull picks whichever png the file listing
            // returns first.
            context.applicationContext.filesDir.listFiles()?.firstOrNull { it.path.endsWith(".png") }?.toURI()?.path
        } else path

        BitmapFactory.decodeFile(strPath)
    } ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}

@Composable
private fun CircleBoxItem1() {
    // A 50dp corner radius on a 30dp box is more than half its side, so the box is drawn as a
    // circle.
    Box(
        modifier = GlanceModifier
            .width(30.dp)
            .height(30.dp)
            .background(Color.Blue)
            .cornerRadius(50.dp)
    ) {
        Image(provider = ImageProvider(R.drawable.ic_launcher_round), contentDescription = "")
    }
}

@Composable
private fun CircleBoxItem2() {
    Box(
        modifier = GlanceModifier
            .height(48.dp)
            .width(48.dp)
    ) {
        Image(
            provider = ImageProvider(drawableToBitmap(drawable = LocalContext.current.resources.getDrawable(R.drawable.app_widget_test_item_color_circle_shape))),
            contentDescription = ""
        )
    }
}

@Composable
private fun CircleBoxItem3() {
    // The same shape drawable is used twice: once as the Box background, and once as a red-tinted
    // bitmap drawn on top of it.
    Box(
        modifier = GlanceModifier
            .background(imageProvider = ImageProvider(R.drawable.app_widget_test_item_color_circle_shape))
    ) {
        val context = LocalContext.current
        Image(
            provider = ImageProvider(makeTintBitmap(drawableToBitmap(
                drawable = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.app_widget_test_item_color_circle_shape,
                    context.theme
                )!!
            ), context.getColor(R.color.red))),
            contentDescription = ""
        )
    }
}

@Composable
private fun CircleBoxItem4() {
    // Passing a null theme loads the drawable without theme attributes being resolved.
    val bm = drawable2Bitmap(ResourcesCompat.getDrawable(LocalContext.current.resources, R.drawable.app_widget_test_item_color_circle_shape, null)!!)
    val colorBitmap = makeTintBitmap(bm, LocalContext.current.getColor(R.color.red))
    val imageProvider = ImageProvider(colorBitmap)
    Image(
        provider = imageProvider,
        contentDescription = null,
        modifier = GlanceModifier.width(30.dp).height(30.dp),
        contentScale = ContentScale.Crop
    )
}

private fun drawable2Bitmap(drawable: Drawable): Bitmap {
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Its value is a string resource id written as text. CheckBoxItem uses that same text as its
 * preference key name, so the parameter and the stored key always match.
 */
val toggledStringIdKey = ActionParameters.Key<String>("ToggledStringIdKey")

/**
 * Both CountChecked and the preference key names depend on this list. Only ids listed here are
 * counted.
 */
val groceryStringIds = listOf(
    R.string.grocery_list_milk,
    R.string.grocery_list_eggs,
    R.string.grocery_list_tomatoes,
    R.string.grocery_list_bacon,
    R.string.grocery_list_butter,
    R.string.grocery_list_cheese,
    R.string.grocery_list_potatoes,
    R.string.grocery_list_broccoli,
    R.string.grocery_list_salmon,
    R.string.grocery_list_yogurt
)

@Composable
fun CheckBoxItem(@StringRes stringResId: Int) {
    // Each item keeps its own boolean, keyed by its resource id as text. For example, id
    // 2131755100 is stored under "2131755100".
    val checked = currentState<Preferences>()[booleanPreferencesKey(stringResId.toString())] ?: false
    CheckBox(
        checked = checked,
        onCheckedChange = actionRunCallback<CheckboxClickAction>(actionParametersOf(toggledStringIdKey to stringResId.toString())),
        text = LocalContext.current.getString(stringResId),
        modifier = GlanceModifier.padding(12.dp),
        style = TextStyle(
            color = GlanceAppWidgetTheme.colors.textColorPrimary
        )
    )
}

@Composable
fun CountChecked() {
    val appWidgetState = currentState<Preferences>()
    // The keys are rebuilt in the same way as in CheckBoxItem, and a missing key counts as
    // unchecked. If milk and eggs are set to true and the rest are unset, the count is 2 and the
    // text reads "2 checkboxes checked".
    val checkedItemCount = groceryStringIds.filter { id ->
        appWidgetState[booleanPreferencesKey(id.toString())] ?: false
    }.size
    Text(
        text = "${checkedItemCount} checkboxes checked",
        modifier = GlanceModifier.padding(start = 8.dp, top = 50.dp),
        style = TextStyle(
            color = GlanceAppWidgetTheme.colors.textColorSecondary
        )
    )
}

@Composable
internal fun GeneralUITestItem() {
    // The sizes nest from the outside in: a 60 box, a 50 column, then a 35 circle with 5 padding.
    // All are scaled through CommonUtils.getSizeDp.
    Box (modifier = GlanceModifier.size(CommonUtils.getSizeDp(60)), contentAlignment = Alignment.Center) {
        Column(modifier = GlanceModifier.size(CommonUtils.getSizeDp(50)).padding(CommonUtils.getSizeDp(0)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically) {
            Row {
                // The circle shape is turned into a bitmap and filled with #D60000, then used as
                // the background of the empty inner Column, so it shows as a coloured disc.
                val imageBitmap = makeTintBitmap(drawable2Bitmap(ContextCompat.getDrawable(LocalContext.current, R.drawable.app_widget_test_item_color_circle_shape)!!), "#D60000".toColorInt())
                Column(horizontalAlignment = Alignment.Horizontal.CenterHorizontally, modifier = GlanceModifier.background(imageProvider = ImageProvider(imageBitmap)).size(CommonUtils.getSizeDp(35)).padding(CommonUtils.getSizeDp(5))) {
                }
            }
            // The label is fixed text and does not come from the widget's state.
            Text(text = "11/30")
        }
    }
}
