package com.borland.internetbeans;

import java.util.Map;

/**
* Represents a Radio Button input tag &lt;input type=radio&gt;. A group of Radio
* Buttons is mutually exclusive
*/
public class IxRadioButton extends AbstractIxBooleanInput {

  /**
   * To satisfy the &lt;input type="radio" /&gt; behavior, each RadioButton
   * should be set to render its clone. That way, the necessity of a
   * controlling "buttongroup" isn't imposed.
   * @return a clone of this radio button, or this button if it can't be cloned
   */
  public IxComponent getRenderDelegate() {
    // Each radio tag renders through its own clone, so buttons sharing this component keep
    // separate values; if cloning is refused, this button itself renders.
    try {
      return (IxComponent)clone();
    }
    catch (CloneNotSupportedException e) {
      return this;
    }
  }

  /**
  * The value of the value attribute. This is also the value which is sent
  * when this button is selected in the request
  * @return this.controlValue
  */
  public String getValue() {
    return controlValue;
  }

  protected String controlValue;

  public static final String INPUT_TYPE = "radio";

  public IxRadioButton() {}

  public void mergeTag(String localName, Map attributes,
                       boolean isEmptyTag) {
    // The value attribute must be captured before the superclass merge sees the tag; a tag without
    // one leaves the button never checked.
    controlValue = (String)attributes.get("value");
    super.mergeTag(localName, attributes, isEmptyTag);
  }

  protected String getInputType() {
    return INPUT_TYPE;
  }

  public boolean isChecked() {
    // Checked only when this button's own value equals the bound value, which makes one button per
    // group checked.
    return controlValue != null && controlValue.equals(super.getValue());
  }

}
