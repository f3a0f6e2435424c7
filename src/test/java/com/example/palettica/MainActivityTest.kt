/*
 * Runs MainActivity under Robolectric and drives it as a user would, with touches on the picker
 * and clicks on text nodes, then checks the shown hex, the clipboard and the persisted store.
 * Saved colours reach the row asynchronously, so swatch counts are polled with a timeout, and the
 * store is emptied after each test.
 */
package com.example.palettica

import android.content.ClipboardManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Takes the flow's first emission, the store's current set, blocking the test thread until it
     * arrives.
     */
    private fun stored() = runBlocking { ColorStorage.getColors(rule.activity).first() }

    // The store outlives each test's activity, as it outlives a restart
    @After
    fun clearStorage() = stored().forEach { runBlocking { ColorStorage.deleteColor(rule.activity, it) } }

    // A touch on the wheel's upper half, x a share of the screen's width
    private fun pick(x: Float) = rule.onRoot().performTouchInput { click(Offset(width * x, 100f)) }

    private fun save() = rule.onNode(hasText("Save")).performClick()

    /**
     * Assumes the LazyRow is the only scrollable node, so its children are the swatches.
     */
    private fun swatches() = rule.onNode(hasScrollAction()).onChildren()

    // The store answers from another thread
    private fun awaitSwatches(count: Int) =
        rule.waitUntil(5000) { swatches().fetchSemanticsNodes().size == count }

    @Test
    fun startShowsHexAndControls() {
        // The picker starts at white, which the hex mask renders as this text.
        rule.onNode(hasText("#FFFFFF")).assertExists()
        rule.onNode(hasText("Copy")).assertExists()
        rule.onNode(hasText("Save")).assertExists()
    }

    @Test
    fun pickChangesHex() {
        pick(0.9f)
        rule.onNode(hasText("#FFFFFF")).assertDoesNotExist()
    }

    @Test
    fun copyPutsShownHexOnClipboard() {
        pick(0.9f)
        rule.onNode(hasText("Copy")).performClick()
        val clip = rule.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The clip's text must match a shown node, tying what Copy puts on the clipboard to the
        // displayed hex.
        rule.onNode(hasText(clip.getItemAt(0).text.toString())).assertExists()
    }

    @Test
    fun savedColorsShowAndLast() {
        pick(0.9f)
        save()
        awaitSwatches(1)
        pick(0.1f)
        save()
        // Each emission replaces the row; an entry that is no colour is skipped
        awaitSwatches(2)
        runBlocking { ColorStorage.saveColor(rule.activity, "not a colour") }
        // Recreating rebuilds the activity, so the new row is filled from the store, which shows
        // that both saves persisted.
        rule.activityRule.scenario.recreate()
        awaitSwatches(2)
    }

    @Test
    fun removedColorLeavesRowAndStorage() {
        pick(0.9f)
        save()
        awaitSwatches(1)
        swatches()[0].performClick()
        awaitSwatches(0)
        // Deletion from the store may finish after the row updates, so the store is polled until
        // it is empty.
        rule.waitUntil(5000) { stored().isEmpty() }
    }
}
