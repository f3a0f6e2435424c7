/*
 * Persists colours as a set of hex strings under one Preferences DataStore key: saveColor and
 * deleteColor rewrite that set inside an edit transaction, and getColors exposes it as a Flow that
 * emits again after each change.
 */
package com.example.palettica

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// A file-backed store, so saved colors last when the app starts again.
private val Context.colorDataStore by preferencesDataStore(name = "colors")

object ColorStorage {

    private val savedColorsKey = stringSetPreferencesKey("saved_colors")

    suspend fun saveColor(context: Context, hex: String) {
        // A missing key reads as an empty set, and re-adding a hex already present leaves the set
        // unchanged.
        context.colorDataStore.edit { it[savedColorsKey] = it[savedColorsKey].orEmpty() + hex }
    }

    suspend fun deleteColor(context: Context, hex: String) {
        context.colorDataStore.edit { it[savedColorsKey] = it[savedColorsKey].orEmpty() - hex }
    }

    fun getColors(context: Context): Flow<Set<String>> =
        context.colorDataStore.data.map { it[savedColorsKey].orEmpty() }
}
