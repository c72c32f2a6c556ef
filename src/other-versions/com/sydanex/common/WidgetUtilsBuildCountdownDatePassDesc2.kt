/*
 * Draws one tag in a Glance row: a centered box holding the description text, followed by a fixed
 * gap. The box background is the theme's menu color at the shared alpha, and the text itself is
 * built by WidgetUtilsBuildCountdownDatePassDesc2_2.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import kotlin.jvm.internal.Ref

/**
 * The alpha is read only when composing, so later changes show on the next composition.
 */
class WidgetUtilsBuildCountdownDatePassDesc2(
    private val alpha: Ref.FloatRef,
    private val desc: String
) {

    @Composable
    fun RowScope.Content() {
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                23.dp, ThemeUtils.getMenuBackgroundColor().getColor(
                    LocalContext.current
                ), alpha.element, 5, 10.dp
            ),
            contentAlignment = Alignment.Center,
            content = {
                WidgetUtilsBuildCountdownDatePassDesc2_2(
                    desc
                ).Content()
            }
        )
        // Keeps the next row item 7dp from the tag.
        Spacer(
            modifier = GlanceModifier.width(7.dp) // 右
        )
    }
}
