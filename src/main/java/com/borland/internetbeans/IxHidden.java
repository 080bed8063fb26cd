package com.borland.internetbeans;

/**
 * A hidden input component, assembled as an HTML input element of type "hidden".
 */
public class IxHidden extends AbstractIxInput {
  /**
   * Rendered as an input element with this type.
   */
  public static final String INPUT_TYPE = "hidden";

  protected String getInputType() {
    return INPUT_TYPE;
  }
}
