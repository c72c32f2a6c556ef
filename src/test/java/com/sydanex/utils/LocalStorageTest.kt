package com.sydanex.utils

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {
    @Test
    fun unsavedStringReadsEmptyAndSavedOneReadsBack() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("", LocalStorage.getString(ctx, "never-saved"))
        LocalStorage.saveString(ctx, "k", "v")
        assertEquals("v", LocalStorage.getString(ctx, "k"))
    }
}
