/*
 * Shows Flutter content purely through inherited FlutterActivity behaviour.
 */
package com.sydanex.flutter_todo

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
