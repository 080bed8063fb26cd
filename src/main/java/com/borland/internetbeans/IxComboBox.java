/*
 * A list input limited to one selection, shown at size one.
 */
package com.borland.internetbeans;

public class IxComboBox extends AbstractIxList {
	public IxComboBox() {
		setMultiple(false);
		setSize(1);
	}
}
