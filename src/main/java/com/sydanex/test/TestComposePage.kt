/*
 * Compose test page in which HomePage puts Body inside a top-start Box. Body keeps a remembered
 * string that its button lengthens on each click, which recomposes the title line. Below the
 * button sit a styled TextButton and the caller's content slot. TextButton draws clickable text
 * that logs through PrintUtils when tapped.
 */
package com.sydanex.test

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sydanex.utils.PrintUtils

@Composable
fun HomePage() {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The trailing lambda fills Body's content slot, which Body draws last, under its own
        // button and TextButton.
        Body("这是一个原生页面，通过Compose构建") {
            Text("child content")
        }
    }
}

@Composable
fun Body(title: String, content: @Composable () -> Unit) {
    // remember keeps the value across recompositions. It starts as "default state", and each click
    // appends "?".
    var state by remember { mutableStateOf("default state") }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // After two clicks this reads the title, then an underscore, then "default state??".
        Text(title + "_" + state)
        Button(onClick = {
            state = state + "?"
        }) {
            Text("button")
        }

        // Passes an empty Modifier, so TextButton's modifier chain starts bare.
        TextButton(Modifier)

        content()
    }
}

@Composable
fun TextButton(modifier: Modifier) {
    val shape = RoundedCornerShape(4.dp)
    // Copies bodyMedium with only the text color changed to white.
    val textStyle = MaterialTheme.typography.bodyMedium.copy(color = Color.White)
    // Modifier order matters here. clickable comes before clip, so its touch area and ripple cover
    // the full bounds rather than the rounded shape. padding comes last, so the text sits 6dp
    // inside the clipped edge.
    Text(
        text = "TextButton",
        modifier = modifier
            .clickable {
                PrintUtils.printSimple("text button clicked")
            }
            .shadow(elevation = 3.dp, shape)
            .clip(shape)
            .padding(6.dp),
        textAlign = TextAlign.Center,
        style = textStyle,
    )
}
