/*
 * Suspends until ColorStorage has saved the given hex string.
 */
package com.example.palettica

import android.content.Context

class SaveColorAction(
    private val context: Context,
    private val hex: String
) {
    suspend operator fun invoke() {
        ColorStorage.saveColor(context, hex)
    }
}
