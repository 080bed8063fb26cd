package com.borland.internetbeans;

/**
 * Represents a Reset Button &lt;input type=reset&gt;. When clicked, reverts the
 * form from which it was posted to its initial values.
 */
public class IxResetButton extends AbstractIxButton {
  public IxResetButton() {}
  public static final String INPUT_TYPE = "reset";

  protected String getInputType() {
    return INPUT_TYPE;
  }
}
