// Stand-in for accompanist's insets ProvideWindowInsets (not served by a registry here): runs its content.
package com.google.accompanist.insets

import androidx.compose.runtime.Composable

@Composable
fun ProvideWindowInsets(content: @Composable () -> Unit) = content()
