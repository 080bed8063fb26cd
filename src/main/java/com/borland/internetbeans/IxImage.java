/*
 * Renders an img element whose src points at an image held by ImageServer. The value comes from
 * the tuple model when one is set, and otherwise from the data set column or a stored value. Only
 * an InputStream value produces a src: the stream is cached, and the returned index is appended to
 * the server path. The alt text is taken from the tag at merge time, while the tag's own src is
 * discarded.
 */
package com.borland.internetbeans;

import com.borland.dx.dataset.Variant;

import java.io.InputStream;
import java.util.Map;

public class IxImage extends AbstractIxDataWidget {
  private String alt = "";
  private String src = "";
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

  // Tuple ordinal -2 means no value, -1 means look the value up by column name.

  private Object resolveValue() {
    // Without a tuple model, the value is read from the data set's current row, but only when both
    // the data set and the column are set.
    if (tupleModel == null) {
      if (dataSet != null && columnName != null) {
        Variant v = new Variant();
        dataSet.getVariant(columnName, v);

        return v.getAsObject();

      } else {
        return value;
      }

    } else if (tupleOrdinal == TupleModel.RESOLVED_NOOP_ORDINAL)
      return null;

    else if (tupleOrdinal != TupleModel.UNRESOLVED_ORDINAL)
      return tupleModel.getObject(tupleOrdinal);

    else return tupleModel.getObject(columnName);
  }

  public void mergeTag(String tagName, Map localAttributes, boolean direct) {
    localAttributes.remove(SRC_ATTRIBUTE);

    setAlt((String)localAttributes.remove(ALT_ATTRIBUTE));

    super.mergeTag(tagName, localAttributes, direct);
  }

  private static final String[] NO_CLOSURE_TAGS = {};

  protected String[] getClosureTags() {
    return NO_CLOSURE_TAGS;
  }

  protected void assembleElementBody(OutputWrapper output) { }

  protected void assembleTagAttributes(OutputWrapper output) {
    // Any other value, null included, writes no src attribute.
    if (resolveValue() instanceof InputStream) {
      InputStream stream = (InputStream)resolveValue();
      int index = ImageServer.cacheImage(stream);

      appendTagAttribute(output, pairAttribute(SRC_ATTRIBUTE, ImageServer.getPath() + index));
    }

    if (getAlt().length() > 0)
      appendTagAttribute(output, pairAttribute(ALT_ATTRIBUTE, getAlt()));
  }

  protected boolean isElementEmpty() {
    return true;
  }

  private static final String IMAGE_TAG_NAME = "img";

  protected String getElementType() {
    return IMAGE_TAG_NAME;
  }
}
