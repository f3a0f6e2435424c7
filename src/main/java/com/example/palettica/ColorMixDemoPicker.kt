package com.example.palettica

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.github.skydoves.colorpicker.compose.ColorEnvelope
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker

/**
 * Shows an HSV picker and writes every picked color into pickedColor.
 */
class ColorMixDemoPicker(
    private val controller: ColorPickerController,
    private val pickedColor: MutableState<Color>,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // Height is fixed at 300dp. Writing pickedColor on each change recomposes whatever reads
        // that state, so readers follow the picker as it moves.
        HsvColorPicker(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            controller = controller,
            onColorChanged = { colorEnvelope: ColorEnvelope ->
                pickedColor.value = colorEnvelope.color
            }
        )
    }


}
