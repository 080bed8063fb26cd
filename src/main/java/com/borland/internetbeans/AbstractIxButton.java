package com.borland.internetbeans;

import java.util.Map;

public abstract class AbstractIxButton
    extends AbstractIxInput
{

    // use "input" tag
    public static final String INPUT = "input";
    // use "button" tag
    public static final String BUTTON = "button";

    /**
     * Only decides what getUseTag() reports; false reports "input".
     */
    protected boolean useButtonTag = false;

    // take the value attribute unless a value is already set
    public void mergeTag(String tagName, Map attributes, boolean emptyTag)
    {
        String v;
        // The value attribute is always taken out of the map, but it is copied only while no
        // non-empty value is set.
        if ((v = (String)attributes.remove("value")) != null &&
            (getValue() == null || getValue().length() == 0))
            setValue(v);

        super.mergeTag(tagName, attributes, emptyTag);
    }

    public String getUseTag()
    {
        return useButtonTag ? BUTTON : INPUT;
    }

}
