/*
 * Drives GuideActivity under Robolectric and checks its four pages through the view binding. The
 * first test presses continue once per page and checks at each step that the pager index, the
 * title and the lit dot agree. It also checks that the guide flag stays set until the last press,
 * which clears it, starts MainActivity and finishes the guide. The second test moves the pager
 * directly, to show that text and dots follow the pager and not only the button.
 */
package com.lemon.author

import app.prefs.AppPrefs
import com.lemon.author.activity.GuideActivity
import com.lemon.author.activity.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The guide's pages, dots following the page, and continue on the last page opening the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideTest {

    @Test
    fun continueToTheEndOpensMainAndSavesFlag() {
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val b = activity.binding
        // Taken before any click, so the image shows page 0 as first laid out.
        TestSupport.screenshot(TestSupport.activityRoot(activity), File("/tmp/guide.png"))
        val titles = listOf(R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3, R.string.guide_title_4)
        titles.forEachIndexed { page, title ->
            assertEquals(page, b.vp.currentItem)
            assertEquals(activity.getString(title), b.tvGuideTitle.text.toString())
            // Collects the indices of every selected dot, so comparing with listOf(page) fails on
            // a wrong dot and also on extra ones. For example, page 1 with dots 0 and 1 lit gives
            // [0, 1].
            assertEquals(listOf(page), (0 until b.llDots.childCount).filter { b.llDots.getChildAt(it).isSelected })
            // Checked before the click, so it still holds on the last page; only the press after
            // it is expected to clear the flag.
            assertTrue(AppPrefs.isGuide)
            b.tvContinue.performClick()
        }
        assertFalse(AppPrefs.isGuide)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun swipingToAPageShowsItsTextAndDot() {
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val b = activity.binding
        // Passing false skips the smooth scroll, so the page change is done before the asserts
        // read the views.
        b.vp.setCurrentItem(2, false)
        assertEquals(activity.getString(R.string.guide_text_3), b.tvGuideText.text.toString())
        assertTrue(b.llDots.getChildAt(2).isSelected)
        assertFalse(b.llDots.getChildAt(0).isSelected)
    }
}
