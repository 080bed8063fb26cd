/*
 * A text field whose rendered input tag uses the password type.
 */
package com.borland.internetbeans;

public class IxPassword extends IxTextField {
  public static final String INPUT_TYPE = "password";
  public IxPassword() {}
  protected String getInputType() {
    return INPUT_TYPE;
  }
}
