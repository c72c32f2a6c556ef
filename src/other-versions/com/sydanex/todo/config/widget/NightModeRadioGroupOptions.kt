/*
 * Draws a horizontal row of radio choices, one for each night-mode option. Each label comes from
 * string resources through getNightModeLangName. Selection is not held here: the caller passes in
 * the selected option and gets clicks through onOptionSelected. The caller must store the new
 * value for the marked button to change.
 */
package com.sydanex.todo.config.widget

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydanex.common.ThemeUtils
import com.sydanex.todo.R

@Composable
fun NightModeRadioGroupOptions(
    context: Context,
    options: Array<NightModeOptions>,
    selectedOption: NightModeOptions,
    onOptionSelected: (NightModeOptions) -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (option in options) {
            // Both the whole row and the radio button report a click, so tapping the label or the
            // button selects the same option. Clipping before selectable keeps the press highlight
            // inside the rounded shape.
            Row(
                modifier = Modifier
                    .padding(Dp(0f))
                    .clip(RoundedCornerShape(15))
                    .selectable(
                        selected = (option == selectedOption),
                        onClick = { onOptionSelected(option) }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = (option == selectedOption),
                    onClick = { onOptionSelected(option) }
                )
                // The label text uses the context passed in, while the colour is read through the
                // composition's current context.
                Text(text = getNightModeLangName(context, option), color = ThemeUtils.cardTextColor.getColor(LocalContext.current))
                Spacer(modifier = Modifier.width(13.dp))
            }
        }
    }
}

fun getNightModeLangName(context: Context, option: NightModeOptions): String {
    // Only LightOption and DarkOption have their own strings. SystemOption falls to the else
    // branch, so it gets the system label.
    return when (option) {
        NightModeOptions.LightOption -> context.getString(R.string.appWidgetNightModeLight)
        NightModeOptions.DarkOption -> context.getString(R.string.appWidgetNightModeDark)
        else -> context.getString(R.string.appWidgetNightModeSystem)
    }
}
