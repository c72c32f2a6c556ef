package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.config.Config
import com.sydanex.todo.R

// Composables that draw the subtask count line of a widget:
// one with a tinted background card and one plain version.
object WidgetUtils
{
	// Draws the subtask tag on a tinted box whose alpha follows this widget's card setting,
	// showing "done/total" with the unit attached directly after.
	@SuppressLint("RestrictedApi")
	@Composable
	fun BuildTaskTargetSubTaskDesc(context: Context, appWidgetId: Int, completeTaskNum: String, totalTaskNum: String, unit: String)
	{
		val completeTaskNumGood = TodoUtils.makeAmountGood(completeTaskNum)
		val totalTaskNumGood = TodoUtils.makeAmountGood(totalTaskNum)

		// Lifts the widget's stored card alpha by 0.2 so the tag stays visible over the card, then
		// caps it at 1.
		var background_card_alpha: Float = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
		if (background_card_alpha > 1f)
		{
			background_card_alpha = 1f
		}

		// Steps the alpha down in bands. For example, stored 0.9 gives 1.1, capped to 1, with mask
		// 1, so the result is 1. Stored 0.6 gives 0.8, with mask 0.9, so 0.72. Stored 0.4 gives
		// 0.6, with mask 0.1, so 0.06.
		val background_mask_alpha = if (background_card_alpha > 0.9f)
		{
			1f
		}
		else if (background_card_alpha > 0.7f)
		{
			0.9f
		}
		else
		{
			0.1f
		}
		background_card_alpha *= background_mask_alpha

		Row()
		{
			val modifierMenu: GlanceModifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), background_card_alpha, 5, 10.dp)
			Box(
				modifier = modifierMenu,
				contentAlignment = Alignment.Center
				)
			{
				Row(verticalAlignment = Alignment.CenterVertically)
				{
					Text(
						text = context.getString(R.string.taskSubtask),
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCardTextColor()),
						)

					// Only English gets a 2dp gap between the label and the count; other languages
					// run them together.
					val modifierSpacerSkew2dp: GlanceModifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
					// Spacer
					Spacer(modifier = modifierSpacerSkew2dp)

					Text(
						text = "$completeTaskNumGood/${totalTaskNumGood}${unit}",
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCardTextColor()),
						)
				}
			}

			// Leaves a 7dp gap after the tag so following content does not touch it.
			val modifierSpacerOutlineTag: GlanceModifier = GlanceModifier.width(7.dp)
			// Spacer
			Spacer(modifier = modifierSpacerOutlineTag)
		}
	}

	// Draws the plain subtask line after a split dot, with no tinted background; the unit is a
	// separate text, spaced like the count.
	@SuppressLint("RestrictedApi")
	@Composable
	fun BuildTaskTargetSubTaskDescSimple(context: Context, completeTaskNum: String, totalTaskNum: String, unit: String)
	{
		val completeTaskNumGood = TodoUtils.makeAmountGood(completeTaskNum)
		val totalTaskNumGood = TodoUtils.makeAmountGood(totalTaskNum)

		Row()
		{
			BuildSplitDot()

			val modifierMenu: GlanceModifier = GlanceModifier
				.height(20.dp)
				.cornerRadius(5.dp)
				.padding(horizontal = 0.dp)
			Box(
				modifier = modifierMenu,
				contentAlignment = Alignment.Center
				)
			{
				Row(verticalAlignment = Alignment.CenterVertically)
				{
					Text(
						text = context.getString(R.string.taskSubtask),
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 10.sp, color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.getLightCardTextColor()),
						)

					val modifierSpacerSkew2dp: GlanceModifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
					// Spacer
					Spacer(modifier = modifierSpacerSkew2dp)

					Text(
						text = "$completeTaskNumGood/${totalTaskNumGood}",
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 10.sp, color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.getLightCardTextColor()),
						)

					val modifierSpacerSkew2dp2: GlanceModifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
					// Spacer
					Spacer(modifier = modifierSpacerSkew2dp2)

					Text(
						text = unit,
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 10.sp, color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.getLightCardTextColor()),
						)
				}
			}
		}
	}
}
