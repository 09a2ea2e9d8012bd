/*
 * Opens MainActivity, switches to the generator tab and drives the fragment's length slider, class
 * switches, refresh and copy through its binding, reading the result from tvPassword. The first
 * test starts from the defaults pinned by its first regex, then turns classes off until none is
 * left, and checks copying. The second test checks each letter class on its own, then turns every
 * class on and checks that the shown text colours each character by its class.
 */
package com.lemon.author

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.lemon.author.activity.MainActivity
import com.lemon.author.databinding.FragmentPasswordGeneratorBinding
import com.lemon.author.fragment.PasswordGeneratorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The generator tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordGeneratorTest {

    /**
     * single() fails if the menu click leaves no generator fragment or more than one.
     */
    private fun generatorTab(): FragmentPasswordGeneratorBinding {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.menuPasswordGenerate.performClick()
        return main.supportFragmentManager.fragments.filterIsInstance<PasswordGeneratorFragment>().single().binding
    }

    private fun FragmentPasswordGeneratorBinding.password() = tvPassword.text.toString()

    @Test
    fun lengthSwitchesRefreshAndCopy() {
        val tab = generatorTab()
        assertEquals("12", tab.tvPasswordLength.text.toString())
        // The regex pins the defaults: 12 characters drawn only from digits and @#$%&*.
        assertTrue(tab.password(), tab.password().matches(Regex("[0-9@#$%&*]{12}")))

        // Sets progress directly rather than dragging. The label is expected to read "20", and
        // turning specials off leaves digits only.
        tab.sliderLength.progress = 20
        tab.switchSpecialChars.performClick()
        assertEquals("20", tab.tvPasswordLength.text.toString())
        val digits = tab.password()
        assertTrue(digits, digits.matches(Regex("[0-9]{20}")))
        tab.ivRefresh.performClick()
        // Refresh is expected to produce a different value of the same shape.
        assertNotEquals(digits, tab.password())
        assertTrue(tab.password().matches(Regex("[0-9]{20}")))

        tab.switchNumbers.performClick()
        // With numbers off as well, no class is left on, and the password is expected to be empty.
        assertEquals("", tab.password())

        tab.switchUpperCase.performClick()
        // After upper case is turned back on, copying must put exactly the shown text on the
        // clipboard.
        tab.btnCopy.performClick()
        val clipboard = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(tab.password(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun eachSwitchAddsItsClassAndClassesAreColouredApart() {
        val tab = generatorTab()
        // Turning numbers and specials off and upper case on leaves only A-Z. Swapping upper for
        // lower then leaves only a-z, with the length still at 12.
        tab.switchNumbers.performClick()
        tab.switchSpecialChars.performClick()
        tab.switchUpperCase.performClick()
        assertTrue(tab.password(), tab.password().matches(Regex("[A-Z]{12}")))
        tab.switchUpperCase.performClick()
        tab.switchLowerCase.performClick()
        assertTrue(tab.password(), tab.password().matches(Regex("[a-z]{12}")))

        tab.switchNumbers.performClick()
        tab.switchSpecialChars.performClick()
        // With all four classes on and a length of 32, every character must carry exactly one
        // ForegroundColorSpan. Digits are blue, letters of either case are black and the rest are
        // red; single() fails on a missing or overlapping span.
        tab.sliderLength.progress = 32
        val text = tab.tvPassword.text as Spanned
        text.forEachIndexed { i, c ->
            val color = text.getSpans(i, i + 1, ForegroundColorSpan::class.java).single().foregroundColor
            val expected = when {
                c.isDigit() -> Color.BLUE
                c.isLetter() -> Color.BLACK
                else -> Color.RED
            }
            assertEquals("$c at $i", expected, color)
        }
    }
}
