// Stand-in for androidx.work's Data (WorkManager is not served by a registry here): the worker's key-value input.
package androidx.work

class Data private constructor(private val values: Map<String, Any?>) {
    fun getInt(key: String, defaultValue: Int): Int = values[key] as? Int ?: defaultValue

    class Builder {
        private val values = mutableMapOf<String, Any?>()
        fun putInt(key: String, value: Int): Builder = apply { values[key] = value }
        fun build(): Data = Data(values.toMap())
    }
}
