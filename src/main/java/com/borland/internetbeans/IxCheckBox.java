/*
 * A check box input that stores its value only as the text "true" or "false".
 */
package com.borland.internetbeans;

public class IxCheckBox extends AbstractIxBooleanInput {
	private static final String FALSE_VALUE = String.valueOf(false);

	private static final String TRUE_VALUE = String.valueOf(true);

	public IxCheckBox() {
	}

	public int getFeatures() {
		return Feature.BOOLEAN_POST;
	}

	public void setValue(String value) {
		// Null, "false" or "0" store "false". Any other text, such as "on", stores "true".
		if (value == null || FALSE_VALUE.equals(value) || "0".equals(value))
			super.setValue(FALSE_VALUE);
		else
			super.setValue(TRUE_VALUE);
	}

	public boolean isChecked() {
		return TRUE_VALUE.equals(getValue()) || "1".equals(getValue());
	}

	protected String getInputType() {
		return INPUT_TYPE;
	}

	public static final String INPUT_TYPE = "checkbox";
}
