/*
 * Shows Flutter content using FlutterActivity's inherited behaviour unchanged.
 */
package com.sydanex.flutter

import io.flutter.embedding.android.FlutterActivity

class FlutterTestActivity : FlutterActivity()
