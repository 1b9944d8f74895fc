package org.ixtelio.fx.nodes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.geometry.Pos;
import javafx.scene.control.TextField;

public class NumberTextField extends TextField {

	/**
	 * Creates a new instance of NumberTextField
	 */
	public NumberTextField() {
		super.setAlignment(Pos.CENTER_RIGHT);
	}

	@Override
	public void replaceText(int start, int end, String text) {
		// The inserted text is checked: a run of digits (including the empty text sent on
		// delete), a single comma or dot, or a pasted number like "3,14" or ".5". The text
		// it gives must hold at most one comma or dot.
		if ((validateChar(text) || validateSequence(text))
				&& validateNumber(getText(0, start) + text + getText(end, getLength())))
			super.replaceText(start, end, text);
	}

	@Override
	public void replaceSelection(String text) {
		if (validateChar(text) || validateSequence(text))
			super.replaceSelection(text);
	}

	private final static Pattern seqPattern = Pattern.compile("[0-9]*[,\\.]?[0-9]+");
	/**
	 * Reused per instance and reset to each input before matching.
	 */
	private Matcher seqMatcher = seqPattern.matcher("");

	private boolean validateSequence(String text) {
		return seqMatcher.reset(text).matches();
	}

	private final static Pattern charPattern = Pattern.compile("[0-9]*|[,\\.]");
	private Matcher charMatcher = charPattern.matcher("");

	private boolean validateChar(String text) {
		return charMatcher.reset(text).matches();
	}

	private final static Pattern numberPattern = Pattern.compile("[0-9]*[,\\.]?[0-9]*");
	private Matcher numberMatcher = numberPattern.matcher("");

	private boolean validateNumber(String text) {
		return numberMatcher.reset(text).matches();
	}

}
