// Stand-in for androidx.work's CoroutineWorker (WorkManager is not served by a registry here): a worker whose work is a suspend function.
package androidx.work

import android.content.Context

abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract suspend fun doWork(): Result
}
