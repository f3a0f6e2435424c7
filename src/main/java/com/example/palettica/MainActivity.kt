/*
 * Shows one Compose screen where a colour picker writes into pickedColor, a row displays it as a
 * swatch and hex text with Copy and Save actions, and a lazy row lists savedColors. Saved colours
 * reach savedColors through a collector of ColorStorage's flow, started once when the screen
 * enters composition.
 */
package com.example.palettica

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this
        setContent {
            val scope = rememberCoroutineScope()
            val pickedColor = remember { mutableStateOf(Color.White) }
            val savedColors = remember { mutableStateListOf<Color>() }
            // The "#RRGGBB" that CopyHexAction copies and RemoveColorAction deletes
            val hex = "#%06X".format(pickedColor.value.toArgb() and 0xFFFFFF)
            // The Unit key starts the collection only once, so the recompositions that follow each
            // pick don't restart it.
            LaunchedEffect(Unit) {
                ColorStorage.getColors(context).collect(SavedColorsCollector(savedColors, scope))
            }
            Column {
                ColorMixDemoPicker(rememberColorPickerController(), pickedColor)()
                Row {
                    Box(Modifier.size(48.dp).background(pickedColor.value))
                    BasicText(hex, Modifier.padding(16.dp))
                    val copy = CopyHexAction(LocalClipboardManager.current, pickedColor.value)
                    BasicText("Copy", Modifier.clickable(onClick = copy).padding(16.dp))
                    // The click launches a coroutine from the composition scope, so the handler
                    // returns at once; hex is the value from the latest composition.
                    val save = Modifier.clickable { scope.launch { SaveColorAction(context, hex)() } }
                    BasicText("Save", save.padding(16.dp))
                }
                LazyRow {
                    // Compose's Color can't go in a Bundle; its ARGB Int can
                    val key = ColorMixItemKey({ _, item -> (item as Color).toArgb() }, savedColors)
                    // Keys keep each swatch bound to its colour rather than its position when an
                    // emission reorders or removes entries.
                    items(savedColors.size, key, ColorMixItemContent(savedColors)) { index ->
                        val remove = RemoveColorAction(savedColors[index], savedColors, index, context)
                        Box(Modifier.size(48.dp).background(savedColors[index]).clickable(onClick = remove))
                    }
                }
            }
        }
    }
}
