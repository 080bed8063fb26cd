/*
 * Writes an HTML tr element as two separate pieces, a start tag from render and an end tag from
 * renderEndTag, so that the caller can write the row's cells between them.
 */
package com.borland.internetbeans;

import java.util.Map;

public class IxTableRow extends IxComponent
{
    /**
     * Tags that close an HTML table row.
     */
    private static final String[] CLOSURE_TAGS = 
        {"tr", "tbody", "thead", "tfoot", "table"};

    public static final String TAG_NAME = "tr";

    /**
     * Writes only the closing tag, so call it after render and after the cells.
     */
    public void renderEndTag(OutputWrapper wrapper)
    {
        assembleEndTag(wrapper);
    }
    
    /**
     * The newline comes first so that each row starts on its own output line; no body or end tag
     * is written here.
     */
    public void render(OutputWrapper wrapper)
	{
    	wrapper.output('\n');
    	assembleStartTag(wrapper);
	}

    protected String[] getClosureTags()
	{
	    return CLOSURE_TAGS;
	}

    protected void assembleElementBody(OutputWrapper wrapper) {}

	protected boolean isElementEmpty() { return false; }

	protected void assembleTagAttributes(OutputWrapper wrapper) {}

	protected String getElementType() { return TAG_NAME; }

    public IxTableRow(Map initialAttributes)
    {
        if(initialAttributes != null)
            mergeTag(TAG_NAME, initialAttributes, false);
    }

    public IxTableRow(String cssClass)
    {
        setCssClass(cssClass);
    }

    public IxTableRow()
    {
        // The cast picks the String constructor, since a bare null would match both the Map and
        // the String constructors.
        this((String) null);
    }
}
