/*
 * Each emitted set of strings replaces the whole of savedColors with the colors parsed from it, so
 * the list follows the latest emission.
 */
package com.example.palettica

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import android.graphics.Color as AndroidColor

class SavedColorsCollector(
    private val savedColors: SnapshotStateList<Color>,
    private val scope: CoroutineScope
): FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        savedColors.clear()
        // Entries that cannot be parsed as colors are skipped
        savedColors.addAll(
            value.mapNotNull {
                // A failed parse becomes null, which mapNotNull drops, so {"#FF0000", "bad"}
                // yields one color.
                runCatching {
                    Color(AndroidColor.parseColor(it))
                }.getOrNull()
            }
        )
    }
}
