/*
 * Plain public fields; the two-argument constructor sets hint and note and leaves both lengths at
 * 0.
 */
package com.dorsarex.model;

/**
 * 文字输入页(ValueInputActivity)的参数, passed to it as JSON. A length of 0 turns that limit off.
 */
public class InputParams {
	public String inputHint;
	public String inputNote;
	public int minLength;
	public int maxLength;

	public InputParams() {
	}

	public InputParams(String inputHint, String inputNote) {
		this.inputHint = inputHint;
		this.inputNote = inputNote;
	}
}
