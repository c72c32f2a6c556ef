/*
 * Draws the night mode choice as one horizontal row with a radio button for each option passed in.
 * Each button is labelled by getNightModeLangName. The component keeps no state of its own. The
 * caller supplies the selected option and receives taps through onOptionSelected. The caller must
 * then pass the new selection back before the marked button changes.
 */
package com.sydanex.todo.setting.widget

import android.content.Context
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
fun NightModeRadioGroupOptions(
    context: Context,
    options: Array<NightModeOptions>,
    selectedOption: NightModeOptions,
    onOptionSelected: (NightModeOptions) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        for (option in options) {
            // The whole option row, label included, is tappable. The radio button repeats the same
            // callback, so tapping either one reports the same option.
            Row(
                Modifier
                    .padding(0.dp)
                    .clip(RoundedCornerShape(15))
                    .selectable(
                        selected = option == selectedOption,
                        onClick = { onOptionSelected(option) }
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = option == selectedOption,
                    onClick = { onOptionSelected(option) },
                )
                Text(
                    text = getNightModeLangName(context, option),
                    color = ThemeUtils.getCardTextColor().getColor(LocalContext.current)
                )
                Spacer(Modifier.width(13.dp))
            }
        }
    }
}

/**
 * Maps LightOption and DarkOption to their own strings. Any other option, which here means
 * SystemOption, falls back to the system label.
 */
fun getNightModeLangName(context: Context, option: NightModeOptions): String {
    return if (option == NightModeOptions.LightOption)
        context.getString(R.string.appWidgetNightModeLight)
    else if (option == NightModeOptions.DarkOption)
        context.getString(R.string.appWidgetNightModeDark)
    else context.getString(R.string.appWidgetNightModeSystem)
}
