/*
 * Turns the submit button into an image input. mergeTag takes src and alt out of the tag
 * attributes before the parent merges the rest. assembleTagAttributes writes them after the
 * parent's attributes and skips either one when it is empty. Both values are trimmed, and null
 * becomes empty.
 */
package com.borland.internetbeans;

import java.util.Map;

public class IxImageButton extends IxSubmitButton {
  private String src = "";
  /**
   * Set to empty by the constructor, because assembleTagAttributes reads its length and needs a
   * non-null value.
   */
  private String alt;
  private static final String ALT_ATTRIBUTE = "alt";
  private static final String SRC_ATTRIBUTE = "src";

  public String getAlt() {
    return alt;
  }

  public void setAlt(String alt) {
    if (alt == null)
      this.alt = "";
    else
      this.alt = alt.trim();
  }

  public String getSrc() {
    return src;
  }

  public void setSrc(String src) {
    if (src == null)
      this.src = "";
    else
      this.src = src.trim();
  }

  /**
   * Once removed, src and alt are absent from the map the parent merge receives.
   */
  public void mergeTag(String tagName, Map localAttributes, boolean direct) {
    setSrc((String)localAttributes.remove(SRC_ATTRIBUTE));
    setAlt((String)localAttributes.remove(ALT_ATTRIBUTE));

    super.mergeTag(tagName, localAttributes, direct);
  }

  protected void assembleTagAttributes(OutputWrapper output) {
    super.assembleTagAttributes(output);

    if (getSrc().length() > 0)
      appendTagAttribute(output, pairAttribute(SRC_ATTRIBUTE, getSrc()));

    if (getAlt().length() > 0)
      appendTagAttribute(output, pairAttribute(ALT_ATTRIBUTE, getAlt()));
  }

  public int getFeatures() {
    // Adds the XY_POST bit to the submit button's features.
    return Feature.XY_POST | super.getFeatures();
  }

  public IxImageButton() {
    alt = "";
  }

  public static final String INPUT_TYPE = "image";

  protected String getInputType() {
    return INPUT_TYPE;
  }
}
