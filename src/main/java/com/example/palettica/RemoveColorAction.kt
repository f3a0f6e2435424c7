/*
 * Removes the color at index from the shown list at once, then deletes its #RRGGBB string from
 * ColorStorage on an IO coroutine that invoke does not wait for.
 */
package com.example.palettica

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveColorAction(
    private val color: Color,
    private val savedColors: SnapshotStateList<Color>,
    private val index: Int,
    private val context: Context
) : () -> Unit {

    override operator fun invoke() {
        val argbHex = color.toArgb()
            .toUInt()
            .toString(16)
            .uppercase()

        // Drop the alpha part, keep RRGGBB
        val hex = "#${argbHex.takeLast(6)}"

        // If index is out of range this throws before any storage delete is launched.
        savedColors.removeAt(index)

        // The list change is already visible before this delete runs.
        CoroutineScope(Dispatchers.IO).launch {
            ColorStorage.deleteColor(context, hex)
        }
    }
}
