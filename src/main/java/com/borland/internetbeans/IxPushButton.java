package com.borland.internetbeans;

/**
 * Represents a Push Button &lt;input type=button&gt;. This is similar to a submit
 * button, except that it's handled by the client-side. There is no server-side
 * event handling. This is useful if the button does some javascript behavior,
 * such as frame or widget control.
 */
public class IxPushButton extends AbstractIxButton {
  public IxPushButton() {}
  public static final String INPUT_TYPE = "button";

  protected String getInputType() {
    return INPUT_TYPE;
  }
}
