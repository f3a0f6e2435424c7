package com.example.palettica

class ColorMixItemContent(
    private val items: List<Any?>
) : (Int) -> Any? {

    // Items have no content type
    override operator fun invoke(index: Int): Any? {
        // Still throws for an out-of-range index, though the item is discarded.
        items[index]
        return null
    }
}
