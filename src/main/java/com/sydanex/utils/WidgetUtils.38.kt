package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

object WidgetUtils {
    /**
     * Chooses one progress-bar builder from begin. Every branch passes context, bgColor and
     * progress through unchanged, so only begin and the reference parameters decide the style.
     * Tests run top to bottom and the first match wins, so reordering them changes which style
     * overlapping values get.
     */
    @Composable
    private fun buildProgressSimpleRealContent(
        begin: Int,
        progress: Double,
        context: Context,
        bgColor: Int,
        loopPadde100: Int,
        loopPadde25: Int,
        loopPadde15: Int,
        loopPadde17: Int,
        loopPadde25New: Int,
        loopPadde6: Int,
        loopYellow: Int,
        loopYellowSub: Int,
        whiteColor: Int,
        whiteColorSub: Int,
        blackColor: Int,
        blackColorSub1: Int,
        blackColorSub2: Int,
        blackColorSub3: Int,
        blackColorSub4: Int,
        blackColorSub5: Int,
        blackColorSub6: Int,
        blackColorSub7: Int,
        blackColorSub8: Int
    ) {



        // Emitted on every path, before whichever progress bar is chosen.
        BuildVirtualDotForRefreshNightMode()


        // Picks the progress bar variant by how close the current loop value is to each reference value
        if(Math.abs(begin - loopPadde25New) < 500){
            ProgressBarUtils.BuildProgressSimpleColorDefault(context, bgColor, progress)
        }else if(Math.abs(begin - loopPadde25) < 500){
            ProgressBarUtils.BuildProgressSimpleColorDefault4(context,bgColor, progress)
        }else if(Math.abs(begin - loopPadde15) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault5(context, bgColor, progress)
        }else if(Math.abs(begin - loopPadde17) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault6(context, bgColor, progress)
        }else if(Math.abs(begin - loopPadde6) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault7(context, bgColor, progress)
        }else if(Math.abs(begin - loopYellow) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault8(context, bgColor, progress)
        }else if(Math.abs(begin - loopYellowSub) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault9(context, bgColor, progress)
        }else if(Math.abs(begin - whiteColor) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault10(context, bgColor, progress)
        }else if(Math.abs(begin - blackColor) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault11(context, bgColor, progress)
        }else if(Math.abs(begin - whiteColorSub) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault12(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub8) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault13(context, bgColor, progress)
        }else if (begin < 7000 + loopPadde100) {
            ProgressBarUtils.BuildProgressSimpleColor1(context, bgColor, progress)
        }else if(Math.abs(begin - 16776960) < 50000) {
            ProgressBarUtils.BuildProgressSimpleColor8(context, bgColor, progress)
        }else if(begin > 14711680) {
            ProgressBarUtils.BuildProgressSimpleColor6(context, bgColor, progress)
        }else if(Math.abs(begin - 65280) < 20000) {
            ProgressBarUtils.BuildProgressSimpleColor2(context, bgColor, progress)
        }else if(Math.abs(begin - 8947848) < 20000) {
            ProgressBarUtils.BuildProgressSimpleColor4(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub1) < 2500000) {
            ProgressBarUtils.BuildProgressSimpleColor1(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub2) < 2000000) {
            ProgressBarUtils.BuildProgressSimpleColor3(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub3) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor4(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub4) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor5(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub5) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor6(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub6) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor7(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub7) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor8(context, bgColor, progress)
        }else {
            ProgressBarUtils.BuildProgressSimpleColorDefault(context, bgColor, progress)
        }
    }




        @Composable
        fun BuildErrorText(errorMsg: String) {
            Text(
                errorMsg,
                modifier = GlanceModifier.padding(start = 2.dp, end = 2.dp),
                style = TextStyle(
                    ThemeUtils.getSameColor(Color.Red),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        /**
         * Compact variant of BuildErrorText, with a smaller 10sp font and 3dp of top padding.
         */
        @Composable
        fun BuildErrorTextSimple(errorMsg: String) {
            Text(
                errorMsg,
                modifier = GlanceModifier.padding(start = 2.dp, top = 3.dp, end = 2.dp),
                style = TextStyle(
                    ThemeUtils.getSameColor(Color.Red),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

    }
