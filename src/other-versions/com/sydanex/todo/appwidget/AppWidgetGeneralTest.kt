/*
 * Glance widget preview composables that try out buttons, a checkbox, a switch, images, tinted
 * bitmaps and a counted group of checkboxes. Toggle states are read from the widget's Preferences
 * with currentState, and taps go to action callbacks (ButtonActionCallback, CompoundButtonAction,
 * CheckboxClickAction) along with ActionParameters that say which toggle fired. The grocery
 * checkboxes use each string resource id, written as decimal text, as their Boolean preference
 * key, and CountChecked counts the true ones under those same keys. The bitmap helpers draw a
 * drawable into an ARGB_8888 bitmap, and makeTintBitmap then recolours it through a PorterDuff
 * filter.
 */
package com.sydanex.todo.appwidget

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.glance.Button
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.CheckBox
import androidx.glance.appwidget.Switch
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.height
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.common.CommonUtils
import com.sydanex.todo.MainActivity
import com.sydanex.todo.R

/**
 * CheckBoxItem and CountChecked both turn these ids into key names with "$id", so a grocery
 * entry's checked state is stored under its resource id as text.
 */
private val groceryStringIds = listOf(
    R.string.grocery_list_milk,
    R.string.grocery_list_eggs,
    R.string.grocery_list_tomatoes,
    R.string.grocery_list_bacon,
    R.string.grocery_list_butter,
    R.string.grocery_list_cheese,
    R.string.grocery_list_potatoes,
    R.string.grocery_list_broccoli,
    R.string.grocery_list_salmon,
    R.string.grocery_list_yogurt,
)

var CONTEXT_TEST: Context? = null

@Preview(name = "Single Test", showBackground = true, widthDp = 300, heightDp = 50)
@Composable
internal fun SingleButtonItem() {
    // Tapping starts MainActivity with an empty parameter set.
    Button(
        text = "Button Open App",
        onClick = actionStartActivity(MainActivity::class.java, actionParametersOf()),
        modifier = GlanceModifier.fillMaxWidth()
    )
}

@Preview(name = "Single Test2", showBackground = true, widthDp = 300, heightDp = 50)
@Composable
internal fun SingleButton2Item() {
    // Tapping runs ButtonActionCallback with no parameters, so the callback gets nothing that
    // tells it which button was pressed.
    Button(
        text = "Button Test",
        onClick = actionRunCallback(ButtonActionCallback::class.java, actionParametersOf()),
        modifier = GlanceModifier.fillMaxWidth()
    )
}

/**
 * CheckBoxItem sends its string resource id, converted to a String, to CheckboxClickAction under
 * this key.
 */
internal val toggledStringIdKey = ActionParameters.Key<String>("ToggledStringIdKey")
/**
 * The names of CheckboxKey and SwitchKey, "checkbox" and "switch", are sent as SelectedKey values,
 * so one CompoundButtonAction serves both toggles and can tell them apart.
 */
private val CheckboxKey = booleanPreferencesKey("checkbox")
private val SwitchKey = booleanPreferencesKey("switch")
@JvmField
val SelectedKey = ActionParameters.Key<String>("key")

@Composable
@Preview(name = "Single Checkbox Test", showBackground = true, widthDp = 300, heightDp = 50)
internal fun SingleCheckBoxItem() {
    // currentState is null until a value has been stored under this key, so the checkbox starts
    // unchecked.
    val isChecked = currentState(key = CheckboxKey)
    CheckBox(
        checked = isChecked ?: false,
        onCheckedChange = actionRunCallback(
            CompoundButtonAction::class.java,
            actionParametersOf(SelectedKey to CheckboxKey.name)
        ),
        text = "Checkbox",
    )
}
@Composable
@Preview(name = "Single Switch Test", showBackground = true, widthDp = 300, heightDp = 50)
internal fun SingleSwitchItem() {
    // Works like the checkbox above but reads and names SwitchKey, so the two toggles keep
    // separate stored states.
    val isChecked = currentState(key = SwitchKey)
    Switch(
        checked = isChecked ?: false,
        onCheckedChange = actionRunCallback(
            CompoundButtonAction::class.java,
            actionParametersOf(SelectedKey to SwitchKey.name)
        ),
        text = "Switch",
    )
}
@Composable
@Preview(name = "Single Image Test", showBackground = true, widthDp = 300, heightDp = 50)
internal fun SingleImageItem() {
    Box(
        content = {

            lateinit var canvas: Canvas
            currentState<Preferences>()[CheckboxKey] ?: false

        }
    )
}

@Composable
@Preview(name = "Single Icon Test", showBackground = true, widthDp = 300, heightDp = 50)
internal fun SingleIconItem() {
    Box(
        content = {

            val check = false
            Image (
                provider = if (check) ImageProvider(R.drawable.unchecked) else ImageProvider(R.drawable.unchecked),
                contentDescription = null
            )

        }
    )
}

@Composable
private fun drawableToBitmap(drawable: Drawable?): Bitmap {
    val width = drawable?.intrinsicWidth
    val height = drawable?.intrinsicHeight
    val bitmap = Bitmap.createBitmap(width ?: 0, height ?: 0, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable?.setBounds(0, 0, width ?: 0, height ?: 0)
    drawable?.draw(canvas)
    return bitmap
}
@Composable
private fun makeTintBitmap(bitmap: Bitmap, color: Int): Bitmap {
    val outputBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
    val canvas = Canvas(outputBitmap)
    val paint = Paint()
    // The source and destination rects are the same size, so the bitmap is copied one to one with
    // no scaling.
    val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
    val destRect = Rect(0, 0, bitmap.width, bitmap.height)
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, srcRect, destRect, paint);
    return outputBitmap
}
// An empty path falls back to the first .png in the app's files directory.
@Composable
private fun rememberImageBitmap(filePathString: String): Bitmap {
    val context = LocalContext.current
    // remember has no keys, so the decode runs once while this stays in composition, and a later
    // filePathString is ignored until the composable leaves and comes back.
    return remember {
        if (filePathString.isEmpty()) {
            val dirPath = context.applicationContext.filesDir
            // listFiles returns null when the directory can't be read, which the safe calls
            // handle. Its order is not guaranteed, so which .png counts as first depends on the
            // file system.
            val files = dirPath.listFiles()
            val file = files?.firstOrNull {
                it.path.endsWith(".png")
            }
            BitmapFactory.decodeFile(file?.toURI()?.path)
        } else {
            // decodeFile returns null when the file is missing or can't be decoded; an empty
            // bitmap stands in then.
            BitmapFactory.decodeFile(filePathString)
                ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
    }
}
@Composable
@Preview(name = "Circle Box Item Test", showBackground = true, widthDp = 300, heightDp = 50)
private fun CircleBoxItem1() {
    // The 30dp blue box has a 50dp corner radius, and the image inside is clipped to the same 30dp
    // square.
    Box(
        modifier = GlanceModifier.width(30.dp).height(30.dp).background(Color.Blue).cornerRadius(50.dp),
        content = {
            Image(
                provider = ImageProvider(rememberImageBitmap("/data/data/com.sydanex.todo/files/non_exist_picture.png")),
                contentDescription = "Preview Image Bitmap",
                modifier = GlanceModifier.width(30.dp).height(30.dp),
                contentScale = ContentScale.Crop
            )
        }
    )
}

@Composable
@Preview(name = "Circle Box Item Test2", showBackground = true, widthDp = 300, heightDp = 50)
internal fun CircleBoxItem2() {
    // The image comes from the framework colour resource holo_blue_light, placed in a fixed 48dp
    // box.
    Box(
        modifier = GlanceModifier.height(48.dp).width(48.dp),
        content = {
            Image(
                provider = ImageProvider( android.R.color.holo_blue_light),
                contentDescription = null
            )
        }
    )
}

@Composable
@Preview(name = "Circle Box Item Test3", showBackground = true, widthDp = 300, heightDp = 50)
private fun CircleBoxItem3() {
    // Three Boxes are nested, and each one uses the same circle-shape drawable as its background.
    // The innermost box holds the framework blue colour image.
    Box(
        modifier = GlanceModifier
            .background(ImageProvider(R.drawable.app_widget_test_item_color_circle_shape)),
        content = {
            Box(
                modifier = GlanceModifier
                    .background(ImageProvider(R.drawable.app_widget_test_item_color_circle_shape))
                    .background(ImageProvider(R.drawable.app_widget_test_item_color_circle_shape)),
                content = {
                    Box(
                        modifier = GlanceModifier
                            .background(ImageProvider(R.drawable.app_widget_test_item_color_circle_shape)),
                        content = {
                            Image(
                                provider = ImageProvider(android.R.color.holo_blue_light),
                                contentDescription = null
                            )
                        }
                    )
                }
            )
        }
    )
}

@Composable
@Preview(name = "Circle Box Item Test4", showBackground = true, widthDp = 300, heightDp = 50)
private fun CircleBoxItem4() {
    val context = LocalContext.current
    // The !! below turns a null from getDrawable into a NullPointerException during composition.
    val drawable = ResourcesCompat.getDrawable(
        context.resources, R.drawable.app_widget_test_item_color_circle_shape,
        null
    )
    val bitmap = drawable2Bitmap(drawable!!)

    // The drawn circle is tinted with R.color.red through SRC_IN, then cropped into a 30dp square.
    Image(
        provider = ImageProvider(
            makeTintBitmap(
                bitmap = bitmap,
                color = LocalContext.current.getColor(R.color.red)
            )
        ),
        contentDescription = null,
        modifier = GlanceModifier.width(30.dp).height(30.dp),
        contentScale = ContentScale.Crop
    )
}

/**
 * This draws the drawable into a bitmap at its intrinsic size. ARGB_8888 keeps its alpha.
 */
private fun drawable2Bitmap(drawable: Drawable): Bitmap {
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The bounds match the bitmap's size, so the drawable fills it exactly.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable.draw(canvas)
    return bitmap
}

@Composable
@Preview(name = "Group Test", showBackground = true, widthDp = 300, heightDp = 50)
internal fun CountChecked() {
    // All preferences are read once, and every grocery key is looked up in that single snapshot.
    val prefs = currentState<Preferences>()
    // Each id is looked up under its decimal text, and a missing key counts as false. For example,
    // if milk's key holds true, eggs' holds false and the other eight are absent, the count is 1,
    // and the text reads "1 checkboxes checked".
    val checked = groceryStringIds.filter { id ->
        prefs[booleanPreferencesKey("$id")] ?: false
    }.count()
    // The 50dp top padding pushes the text below the top of the 50dp-high preview.
    Text("$checked checkboxes checked",
        modifier = GlanceModifier.padding(start = 8.dp, top = 50.dp),
        style = TextStyle(color = GlanceAppWidgetTheme.colors.textColorSecondary)
    )
}

@Composable
@Preview(name = "Group Test2", showBackground = true, widthDp = 300, heightDp = 50)
internal fun CheckBoxItem(@StringRes id: Int) {
    // This uses the same "$id" key scheme as CountChecked, so toggling here changes that count
    // once the callback stores the new value.
    val checked = (currentState<Preferences>()[booleanPreferencesKey("$id")] ?: false)
    CheckBox(
        checked = checked,
        text = LocalContext.current.getString(id),
        onCheckedChange = actionRunCallback(
            CheckboxClickAction::class.java,
            actionParametersOf(toggledStringIdKey to id.toString())
        ),
        modifier = GlanceModifier.padding(12.dp),
        style = TextStyle(
            color = GlanceAppWidgetTheme.colors.textColorPrimary
        )
    )
}

@Composable
@Preview(name = "UI Test", showBackground = true, widthDp = 360, heightDp = 50)
internal fun GeneralUITestItem() {
    // Box stacks its children on top of each other, so the text is drawn over the image and both
    // are centred in a square sized by CommonUtils.getSizeDp(60).
    Box(
        contentAlignment = Alignment.Center,
        modifier = GlanceModifier.size(CommonUtils.getSizeDp(60 )),
        content = {
            Image(
                provider = ImageProvider(R.drawable.unchecked),
                contentDescription = null
            )
            Text(
                text = "Text 王" ,
                style = TextStyle(
                    fontWeight = FontWeight.Bold,
                    color = ColorProvider(Color.Red),
                    textAlign = TextAlign.Center,
                ),
            )
        }
    )
}
