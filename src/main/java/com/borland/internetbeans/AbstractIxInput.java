/*
 * Base for input elements: each is an empty element with no body and no closure tags, and its
 * attributes are written type first, then the inherited name and value, then size when positive.
 */
package com.borland.internetbeans;

import java.util.Map;

public abstract class AbstractIxInput
    extends AbstractIxControl
{

    private int size = 0;
    private static final String[] closureTags = new String[0];

    protected static final String SIZE_ATTRIBUTE = "size";
    protected static final String TYPE_ATTRIBUTE = "type";

    public static final String TAG_NAME = "input";

    public int getSize()
    {
        return size;
    }

    public void setSize(int newSize)
    {
        size = newSize;
    }

    protected String[] getClosureTags()
    {
        return closureTags;
    }

    protected void assembleElementBody(OutputWrapper wrapper)
    {
    }

    protected boolean isElementEmpty()
    {
        return true;
    }

    public void mergeTag(String tagName, Map attributes, boolean emptyTag)
    {
        String s;
        // A size from markup is taken only while no positive size is set; for example size="20" on
        // a fresh input gives 20, while size="abc" leaves 0.
        if ((s = (String)attributes.remove(SIZE_ATTRIBUTE)) != null &&
           size <= 0)
            try {
              setSize(Integer.parseInt(s));
            } catch (NumberFormatException nfe) {} // malformed size is ignored
        // The type attribute is dropped because the subclass supplies it through getInputType.
        attributes.remove(TYPE_ATTRIBUTE);

        super.mergeTag(tagName, attributes, emptyTag);
    }

    protected void assembleTagAttributes(OutputWrapper wrapper)
    {

        appendTagAttribute(wrapper, pairAttribute(TYPE_ATTRIBUTE, getInputType()));
        super.assembleTagAttributes(wrapper);

        if (getSize() > 0)
            appendTagAttribute(wrapper, pairAttribute(SIZE_ATTRIBUTE, getSize()));
    }

    protected String getElementType()
    {
        return TAG_NAME;
    }

    protected abstract String getInputType();

}
