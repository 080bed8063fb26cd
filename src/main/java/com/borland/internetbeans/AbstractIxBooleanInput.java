/*
 * Base for inputs with a checked state: a checked attribute parsed from markup is discarded, and
 * the minimized checked attribute is written after the inherited attributes whenever isChecked
 * returns true.
 */
package com.borland.internetbeans;

import java.util.Map;

public abstract class AbstractIxBooleanInput
    extends AbstractIxInput
{

    private static final String checkedAttribute = "checked";

    public void mergeTag(String tagName, Map attributes, boolean emptyTag)
    {
        attributes.remove(checkedAttribute);
        super.mergeTag(tagName, attributes, emptyTag);
    }

    protected void assembleTagAttributes(OutputWrapper wrapper)
    {
        super.assembleTagAttributes(wrapper);
        if (isChecked())
            appendTagAttribute(wrapper, minimizedAttribute(checkedAttribute));
    }

    public abstract boolean isChecked();

}
