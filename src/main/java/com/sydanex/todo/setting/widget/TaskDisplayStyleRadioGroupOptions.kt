/*
 * Draws a horizontal row of task display style options as radio buttons with labels, and reports a
 * tap through onOptionSelected. The caller owns the selected value. This composable only compares
 * each option with selectedOption and passes taps up, so the checked mark moves only after the
 * caller updates selectedOption and the row recomposes. Label text comes from
 * getTaskDisplayStyleLangName.
 */
package com.sydanex.todo.setting.widget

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
import androidx.compose.ui.unit.dp
import com.sydanex.todo.R
import com.sydanex.utils.ThemeUtils

@Composable
fun TaskDisplayStyleRadioGroupOptions(context:Context, options: Array<TaskDisplayStyleOptions>, selectedOption:TaskDisplayStyleOptions, onOptionSelected:(TaskDisplayStyleOptions)->Unit) {
    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // Each option gets its own inner row. Tapping anywhere on that clipped row, or on its
        // radio button, sends that same option to the callback.
        options.forEach { it ->
            Row (
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(0.dp)
                    // corner radius given in percent
                    .clip(RoundedCornerShape(15))
                    .selectable(
                        selected = it == selectedOption,
                        onClick = {
                            onOptionSelected(it)
                        }
                    )
            ){
                RadioButton(
                    selected = it == selectedOption,
                    onClick = {
                        onOptionSelected(it)
                    }
                )

                // The label string is read with the passed context, but the text color is resolved
                // with LocalContext.current.
                Text(
                    text = getTaskDisplayStyleLangName(context, it),
                    color = ThemeUtils.getCardTextColor().getColor(LocalContext.current)
                )

                // The spacer sits inside each option's row, so the 13dp gap also follows the last
                // option.
                Spacer(modifier = Modifier.width(13.dp))
            }
        }
    }
}

fun getTaskDisplayStyleLangName(context:Context, option: TaskDisplayStyleOptions):String {
    return when(option) {
        // Any option other than Simple gets the standard label.
        TaskDisplayStyleOptions.Simple -> context.getString(R.string.appWidgetDisplayStyleSimple)
        else -> context.getString(R.string.appWidgetDisplayStyleStandard)
    }
}
