// Stand-in for androidx.core's RemoteViewsCompat (core-remoteviews, not served by a registry here): sets view values on a RemoteViews.
package androidx.core.widget

import android.widget.RemoteViews

object RemoteViewsCompat {
    /** Sets the ProgressBar's progress on the view's own scale (its max is kept). */
    @JvmStatic
    fun setProgressBarProgress(remoteViews: RemoteViews, viewId: Int, progress: Int) =
        remoteViews.setInt(viewId, "setProgress", progress)

    @JvmName("setProgressBarProgressOn")
    fun RemoteViews.setProgressBarProgress(viewId: Int, progress: Int) =
        setProgressBarProgress(this, viewId, progress)

    fun RemoteViews.setViewBackgroundResource(viewId: Int, resId: Int) =
        setInt(viewId, "setBackgroundResource", resId)
}
