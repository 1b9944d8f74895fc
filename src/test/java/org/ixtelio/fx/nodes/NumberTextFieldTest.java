/*
 * Checks NumberTextField's filtering: typed letters and a second separator are dropped, and a
 * paste is taken only if the resulting text still reads as a number.
 */
package org.ixtelio.fx.nodes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import javafx.geometry.Pos;

class NumberTextFieldTest {

	@Test
	void typingTakesDigitsSeparatorAndDelete() throws Throwable {
		FxThread.run(() -> {
			NumberTextField field = new NumberTextField();
			for (String typed : new String[] { "1", "a", "2", ",", "5", "." }) {
				// Typing at the end: "a" and the final "." are dropped, giving 12,5.
				field.replaceText(field.getLength(), field.getLength(), typed);
			}
			assertEquals("12,5", field.getText());
			field.replaceText(3, 4, "");
			assertEquals("12,", field.getText());
			assertEquals(Pos.CENTER_RIGHT, field.getAlignment());
		});
	}

	@Test
	void pastingTakesWholeNumbersOnly() throws Throwable {
		FxThread.run(() -> {
			NumberTextField field = new NumberTextField();
			field.replaceSelection("3,14");
			assertEquals("3,14", field.getText());
			field.selectAll();
			field.replaceSelection(".5");
			assertEquals(".5", field.getText());
			// With the caret after .5 these would give .512a and .51.2.3, so both are refused.
			field.replaceSelection("12a");
			field.replaceSelection("1.2.3");
			assertEquals(".5", field.getText());
		});
	}
}
