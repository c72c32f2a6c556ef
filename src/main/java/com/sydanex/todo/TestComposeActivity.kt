/*
 * Shows the HomePage composable inside a fixed-size green column; MainActivity opens this activity
 * in a new task for the "showAndroidComposePage" channel call.
 */
package com.sydanex.todo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sydanex.test.HomePage

class TestComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(
                modifier = Modifier
                    .background(Color.Green)
                    .height(150.dp)
                    .width(300.dp)
                    .padding(5.dp)
            ) {
                HomePage()
            }
        }
    }
}
