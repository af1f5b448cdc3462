/*
 * Expects an unknown name to give "&f" and names to match in any case. isMagic should accept "&L"
 * but not "&lHi". containsColor and containsMagic should reject an upper-case letter after &.
 */
package me.avery246813579.littlechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.avery246813579.littlechat.util.Color;

import org.junit.jupiter.api.Test;

class ColorTest {

	@Test
	void namesAndCodes() {
		assertEquals("&4", Color.getColor("dark_red"));
		assertEquals("&f", Color.getColor("banana"));
		assertTrue(Color.isString("Light_Purple"));
		assertFalse(Color.isString("banana"));
		assertTrue(Color.isMagic("&L"));
		assertFalse(Color.isMagic("&lHi"));
		assertTrue(Color.containsColor("hi &a there"));
		assertFalse(Color.containsColor("hi &A there"));
		assertTrue(Color.containsMagic("&kx"));
		assertFalse(Color.containsMagic("&Kx"));
	}
}
