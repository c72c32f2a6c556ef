// Stand-in for androidx.work's WorkerParameters (WorkManager is not served by a registry here): carries the input Data.
package androidx.work

class WorkerParameters(val inputData: Data)
