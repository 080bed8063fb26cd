/*
 * Renders a data widget's value as encoded text inside whichever element it was merged from,
 * reusing that tag's name and empty flag; until mergeTag runs, the tag name and closure tags are
 * null.
 */
package com.borland.internetbeans;

import java.util.Map;

public class IxSpan extends AbstractIxDataWidget {
  private boolean elementEmpty;
  private String tagName;
  private String[] closureTags;

  public void mergeTag(String localName, Map attributes,
                       boolean isEmptyTag) {
    this.tagName = localName;
    // The element closes only at its own tag name.
    this.closureTags = new String[] {this.tagName};
    this.elementEmpty = isEmptyTag;
    super.mergeTag(localName, attributes, isEmptyTag);
  }

  protected String[] getClosureTags() {
    return closureTags;
  }

  protected void assembleTagAttributes(OutputWrapper out) {}

  protected void assembleElementBody(OutputWrapper out) {
    // The value is plain text, so its markup characters are encoded.
    out.output(IxTableCell.encodeText(getValue()));
  }

  protected boolean isElementEmpty() {
    return elementEmpty;
  }

  protected String getElementType() {
    return tagName;
  }
}
