/*
 * Maps an index to a key by calling key with that index and its item.
 */
package com.example.palettica

class ColorMixItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override operator fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
