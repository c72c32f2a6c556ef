/*
 * Shows a Compose screen with one tappable card for each widget provider this app installs. Each
 * card shows the provider's label, its description and an optional preview. onCreate reads the
 * provider list once. The content then draws an intro text, a warning banner when the launcher
 * cannot pin widgets, and one WidgetInfoCard per provider. Tapping a card builds a broadcast
 * PendingIntent aimed at AppWidgetPinnedReceiver and passes it to requestPinAppWidget as the
 * success callback.
 */
package com.sydanex.todo.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydanex.todo.R
import com.sydanex.todo.receiver.AppWidgetPinnedReceiver
import com.sydanex.utils.PrintUtils

@Composable
internal fun AppInfoText() {
    Text(
        text = stringResource(R.string.appWidget),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
}

@Composable
internal fun PinUnavailableBanner() {
    Text(
        text = stringResource(R.string.appWidgetPinUnavailable),
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.error)
            .padding(16.dp),
        color = MaterialTheme.colors.onError
    )
}

// Asks the launcher to pin this widget; AppWidgetPinnedReceiver is notified once it is placed.
private fun AppWidgetProviderInfo.pin(context: Context) {
    // Android 12 and later require a mutability flag, and FLAG_UPDATE_CURRENT reuses the one
    // intent under request code 0 instead of adding another.
    val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    val successCallback = PendingIntent.getBroadcast(
        context,
        0,
        Intent(context, AppWidgetPinnedReceiver::class.java),
        flags
    )
    val appWidgetManager = AppWidgetManager.getInstance(context)
    // Passing null extras sends no extra configuration, so the launcher alone decides whether and
    // where the widget is placed.
    appWidgetManager.requestPinAppWidget(provider, null, successCallback)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun WidgetInfoCard(info: AppWidgetProviderInfo) {
    val context = LocalContext.current
    val label = info.loadLabel(context.packageManager)
    // loadDescription exists only from API 31, so older devices always show the fallback text, as
    // do providers that declare no description.
    val description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        info.loadDescription(context)?.toString() ?: "Description not available"
    else
        "Description not available"
    // A previewImage of 0 means the provider declares no preview drawable, and then no Image is
    // drawn.
    val preview = if (info.previewImage != 0) painterResource(info.previewImage) else null
    // Keying remember on info and context keeps the same lambda across recompositions, so Card is
    // not handed a new onClick each time.
    val onClick = remember(info, context) {
        {
            PrintUtils.printSimple("pin start")
            info.pin(context)
        }
    }
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // SpaceBetween keeps the text column at the start and pushes the preview to the far edge.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = label!!,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = description,
                    style = MaterialTheme.typography.body1
                )
            }
            if (preview != null) {
                // The description also serves as the preview's accessibility text.
                Image(painter = preview, contentDescription = description)
            }
        }
    }
}

/**
 * The in-app widget gallery: one card a widget provider of this app; a tap asks the launcher to pin it.
 */
class AppWidgetMainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // This query runs once per onCreate, so the list is not refreshed while the activity stays
        // open.
        val providers = appWidgetManager.getInstalledProvidersForPackage(packageName, null)
        setContent {
            MaterialTheme {
                Column {
                    AppInfoText()
                    // Cards are still listed when pinning is unsupported, and the banner only
                    // warns that tapping them will not pin.
                    if (!appWidgetManager.isRequestPinAppWidgetSupported) {
                        PinUnavailableBanner()
                    }
                    providers.forEach { WidgetInfoCard(it) }
                }
            }
        }
    }
}
