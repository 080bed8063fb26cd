/*
 * Renders an anchor whose href and text can come from a column value. When a tuple model, or a
 * data set with a column, is present, getLink appends the value to the stored link and the body
 * shows the value escaped. Otherwise the stored link and description are used as they are.
 * mergeTag keeps the tag's href only when no link has been set. mergeBody takes the parsed body
 * units as the description only when none has been set.
 */
package com.borland.internetbeans;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class IxLink extends AbstractIxDataWidget {
  public static final String TARGET_ATTRIBUTE = "href";
  private String description = "";
  private String link = "";

  public String getDescription() {
    String s = null;

    if (tupleModel != null || dataSet != null && columnName != null)
      s = getValue();

    if (s == null)
      return description;
    else
      return s;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getLink() {
    String s = null;

    // Example: a link of "item?id=" with a column value of "42" gives "item?id=42"; a null value
    // gives the stored link alone.
    if (tupleModel != null || dataSet != null && columnName != null)
      s = getValue();

    if (s == null)
      return link;
    else
      return link + s;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void mergeBody(ParseUnit[] units, int startOrdinal, int endOrdinal) {
    // Example: a start of 3 and an end of 6 append units 3, 4 and 5; an empty range, or a
    // description already present or bound to a value, leaves it unchanged.
    if (endOrdinal > startOrdinal && getDescription().length() == 0) {
      StringBuffer desc = new StringBuffer();

      while (startOrdinal < endOrdinal)
        desc.append(units[startOrdinal++].toString());

      setDescription(desc.toString());
    }
  }

  public void mergeTag(String tagName, Map localAttributes, boolean direct) {
    String value = (String)localAttributes.remove(TARGET_ATTRIBUTE);

    if (value != null && link.length() == 0)
      setLink(value);

    super.mergeTag(tagName, localAttributes, direct);
  }

  private static final String[] CLOSURE_TAG_NAMES = {"a"};

  protected String[] getClosureTags() {
    return CLOSURE_TAG_NAMES;
  }

  protected void assembleElementBody(OutputWrapper output) {
    String s = null;

    if (tupleModel != null || dataSet != null && columnName != null)
      s = getValue();

    // The stored description is written unescaped, since it may hold markup collected from the tag
    // body; only a column value is escaped.
    if (s == null)
      output.output(description);
    else
      output.output(escapeText(s));
  }

  // Column values are plain text, so markup characters are written as entities.

  private static String escapeText(String text) {
    // Example: a<b becomes a&lt;b.
    StringBuffer escaped = new StringBuffer(text.length() + 16);

    // Each character is mapped on its own, so "&lt;" in the input becomes "&amp;lt;" rather than
    // being kept as an entity.
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);

      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '\"': escaped.append("&#34;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }

    return escaped.toString();
  }

  protected boolean isElementEmpty() {
    return false;
  }

  protected void assembleTagAttributes(OutputWrapper output) {
    HttpServletResponse response = output.response;

    // Without a servlet response the link is written as it is. With one, encodeURL may add session
    // information, and pairAttribute then escapes any quotes in the result.
    if (response == null)
      appendTagAttribute(output, pairAttribute(TARGET_ATTRIBUTE, getLink()));

    else {
      String encodedString = response.encodeURL(getLink());
      appendTagAttribute(output, pairAttribute(TARGET_ATTRIBUTE, encodedString));
    }
  }

  public static final String TAG_NAME = "a";

  protected String getElementType() {
    return TAG_NAME;
  }

  public IxLink() {
    description = "";
  }
}
