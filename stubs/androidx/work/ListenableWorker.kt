// Stand-in for androidx.work's ListenableWorker (WorkManager is not served by a registry here): input data and Result.
package androidx.work

import android.content.Context

abstract class ListenableWorker(context: Context, params: WorkerParameters) {
    val inputData: Data = params.inputData

    sealed class Result {
        object Success : Result()

        companion object {
            @JvmStatic
            fun success(): Result = Success
        }
    }
}
