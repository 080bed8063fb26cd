/*
 * Renders a table cell as an HTML form holding one hidden input and one submit control.
 * getCellRenderable writes the cell value into the hidden input and returns this same instance, so
 * the value must be set before each render. Rendering delegates to the inner Form, which writes
 * the action and method attributes and then the hidden input followed by the button. setButtonText
 * and setButtonImage swap the button between a plain submit button and an image button.
 */
package com.borland.internetbeans;

public class IxButtonFormCell extends IxTableCell {
	private IxSubmitButton buttonControl;
	private IxHidden hiddenControl;
	private String text;
	private static final String[] closureTags = new String[]{"form"};
	private boolean post;
	private Form form;

	protected void assembleElementBody(OutputWrapper wrapper) {
		this.form.render(wrapper);
	}

	public Renderable getCellRenderable(IxTable table, Object value, int row, int column) {
		// One instance serves every row, so each call overwrites the previous row's value; a null
		// value clears it.
		this.hiddenControl.setValue(value == null ? null : value.toString());
		return this;
	}

	public boolean isPost() {
		return this.post;
	}

	public void setPost(boolean post) {
		this.post = post;
	}

	public String getHiddenControlName() {
		return this.hiddenControl.getControlName();
	}

	public void setHiddenControlName(String name) {
		// A null name is stored as an empty string.
		if (name == null) {
			name = "";
		}

		this.hiddenControl.setControlName(name);
	}

	public String getAction() {
		return this.form.action;
	}

	public void setAction(String action) {
		this.form.action = action;
	}

	public String getButtonImage() {
		return this.buttonControl instanceof IxImageButton ? ((IxImageButton)this.buttonControl).getSrc() : null;
	}

	/**
	 * Keeps an existing image button; otherwise replaces the text button and carries its text over
	 * as alt text, so "Select" becomes alt "Select".
	 */
	public void setButtonImage(String src) {
		String previousText = null;
		IxImageButton imageButton;
		if (this.buttonControl instanceof IxImageButton) {
			imageButton = (IxImageButton)this.buttonControl;
		} else {
			previousText = this.buttonControl.getValue();
			imageButton = new IxImageButton();
			imageButton.setControlName("submit");
			imageButton.setAttribute("border", "0");
			this.buttonControl = imageButton;
		}

		imageButton.setSrc(src);
		if (previousText != null) {
			imageButton.setAlt(previousText);
		}

	}

	public String getButtonText() {
		return this.buttonControl instanceof IxImageButton ? null : this.buttonControl.getValue();
	}

	public void setButtonText(String buttonText) {
		if (this.buttonControl instanceof IxImageButton) {
			// Switching back builds a new button named "submit"; the image source is dropped.
			this.buttonControl = new IxSubmitButton();
			this.buttonControl.setControlName("submit");
		}

		this.buttonControl.setValue(buttonText);
	}

	public IxButtonFormCell() {
		this.form = new Form();
		this.post = true;
		this.buttonControl = new IxImageButton();
		this.hiddenControl = new IxHidden();
		this.text = "";
		this.setHiddenControlName("hidden");
		// Replaces the image button created above, so a new cell starts as a text button labelled
		// "Select".
		this.setButtonText("Select");
	}

	/**
	 * Form reaches the enclosing cell's hidden input and button through cell, set in its
	 * constructor.
	 */
	protected class Form extends IxComponent {
		protected String action;
		final IxButtonFormCell cell;

		protected String[] getClosureTags() {
			return closureTags;
		}

		protected void assembleElementBody(OutputWrapper wrapper) {
			this.cell.hiddenControl.render(wrapper);
			this.cell.buttonControl.render(wrapper);
		}

		protected boolean isElementEmpty() {
			return false;
		}

		protected void assembleTagAttributes(OutputWrapper wrapper) {
			this.appendTagAttribute(wrapper, pairAttribute("action", this.action));
			// post defaults to true, giving method="post"; false gives "get".
			this.appendTagAttribute(wrapper, pairAttribute("method", this.cell.isPost() ? "post" : "get"));
		}

		protected String getElementType() {
			return "form";
		}

		protected Form() {
			this.cell = IxButtonFormCell.this;
		}
	}
}
