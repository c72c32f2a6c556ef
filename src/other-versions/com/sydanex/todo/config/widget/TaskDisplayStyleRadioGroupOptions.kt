/*
 * Shows a horizontal row of radio choices, one per display style option, each with a localized
 * label. Tapping a choice passes it to the callback; the caller supplies the new selection back so
 * that the row recomposes with it marked.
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
import androidx.compose.ui.unit.dp
import com.sydanex.common.ThemeUtils
import com.sydanex.todo.R

@Composable
fun TaskDisplayStyleRadioGroupOptions(
    context: Context,
    options: Array<TaskDisplayStyleOptions>,
    selectedOption: TaskDisplayStyleOptions,
    onOptionSelected: (TaskDisplayStyleOptions) -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // Each option emits its own clickable row, in array order; an empty array shows nothing.
        options.map {
            val showSelectedBack = it == selectedOption
            // The clip comes before the selectable, so the touch ripple follows the rounded
            // corners. Both the whole row and the radio button report the same option.
            val clickableTaskListItemModifier = Modifier
                .padding(0.dp)
                .clip(RoundedCornerShape(15))
                .selectable(
                    selected = showSelectedBack,
                    role = null,
                    onClick = { onOptionSelected(it) }
                )

            Row(
                modifier = clickableTaskListItemModifier, verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = (it == selectedOption),
                    onClick = { onOptionSelected(it) })
                Text(
                    text = getTaskDisplayStyleLangName(context, it),
                    color = ThemeUtils.cardTextColor.getColor(LocalContext.current)
                )
                // The spacer sits inside each option's row, so it separates every option from the
                // next and also trails the last one by 13dp.
                Spacer(modifier = Modifier.width(13.dp))
            }
        }
    }
}

fun getTaskDisplayStyleLangName(context: Context, option: TaskDisplayStyleOptions): String {
    // Only Simple gets its own label; every other option shows the standard label.
    return if (option == TaskDisplayStyleOptions.Simple) {
        context.getString(R.string.appWidgetDisplayStyleSimple)
    } else {
        context.getString(R.string.appWidgetDisplayStyleStandard)
    }
}
