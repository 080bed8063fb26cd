/*
 * A text input control that adds a maxlength attribute to what AbstractIxInput writes. mergeTag
 * takes maxlength out of a template's attributes.
 */
package com.borland.internetbeans;

import java.util.Map;

public class IxTextField extends AbstractIxInput
{
	private int maxLength = 0;

	private static final String MAXLENGTH_ATTR = "maxlength";

    public static final String INPUT_TYPE = "text";

	public int getMaxLength()
	{
		return maxLength;
	}

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

    public void mergeTag(String aTagName, Map attributes, boolean emptyTag)
	{
	    String temp = (String)attributes.remove(MAXLENGTH_ATTR);

	    // The tag's value applies only when no positive limit is set yet; for example,
	    // setMaxLength(20) followed by maxlength="5" keeps 20.
	    if (temp != null && getMaxLength() <= 0)
	    {
		    try
		    {
		        setMaxLength(Integer.parseInt(temp));
		    }
		    catch (NumberFormatException nfe) { }
	    }
	    
		super.mergeTag(aTagName, attributes, emptyTag);
	}

    protected void assembleTagAttributes(OutputWrapper wrapper)
    {
        // Base attributes are written first, and maxlength follows only when it is positive.
        super.assembleTagAttributes(wrapper);

		// max length
		if (getMaxLength() > 0)
		    appendTagAttribute(wrapper, pairAttribute(MAXLENGTH_ATTR, getMaxLength()));
	}

    protected String getInputType() { return INPUT_TYPE; }
}
