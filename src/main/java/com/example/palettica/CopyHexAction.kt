/*
 * Copies the color to the clipboard as "#" plus six uppercase hex digits, with alpha dropped.
 */
package com.example.palettica

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class CopyHexAction(
    private val clipboardManager: ClipboardManager,
    private val color: Color
) : () -> Unit {

    override operator fun invoke() {
        // Going through toUInt prints the ARGB value as unsigned digits, so opaque red becomes
        // FFFF0000 and then #FF0000.
        val argbHex = color.toArgb()
            .toUInt()
            .toString(16)
            .uppercase()

        // Drop the alpha part, keep RRGGBB
        val hex = "#${argbHex.takeLast(6)}"

        clipboardManager.setText(
            AnnotatedString(hex)
        )
    }
}
