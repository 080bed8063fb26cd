/*
 * Renders an HTML textarea element whose body is the control's value, with its markup characters
 * encoded. mergeTag removes rows and cols from a template tag's attribute map and keeps them as
 * int fields before passing the remaining attributes to the base class. assembleTagAttributes then
 * writes name and writes each size only when it is positive.
 */
package com.borland.internetbeans;

import java.util.Map;

/**
 * HTML textarea control.
 *
 */

public class IxTextArea extends AbstractIxControl
{
	/**
	 * Zero, the default, means no cols attribute is written.
	 */
	private int cols;
	private int rows = 0;

	/**
     * Tags that close a textarea control.
     */

	private static final String [] CLOSURE_TAGS =
		{
			"textarea", "input", "select", "form",
		};

    private static final String COLS_ATTR = "cols";
    private static final String ROWS_ATTR = "rows";

	public static final String TAG_NAME = "textarea";

	public int getCols()
	{
		return cols;
	}

	public void setCols(int cols)
	{
		// Negative input is clamped to 0, which suppresses the attribute; for example, setCols(-5)
		// stores 0.
		cols = Math.max(cols,0);
		this.cols = cols;
	}

	public int getRows()
	{
		return rows;
	}

	public void setRows(int rows)
	{
		rows = Math.max(rows,0);
		this.rows = rows;
	}

	protected String[] getClosureTags()
	{
		return CLOSURE_TAGS;
	}

	protected void assembleElementBody(OutputWrapper wrapper)
	{
		// The value is plain text, so its markup characters are encoded.
		wrapper.output(IxTableCell.encodeText(getValue()));
	}
    
    /**
     * Textareas are never rendered in the shortened empty form.
     * @return {@code false}.
     */
    protected boolean isElementEmpty() { return false; }
    
    /**
     * The attributes map must not be null, and it is changed in place. Both rows and cols are
     * always removed from it, but a tag value is taken only if no positive value has been set
     * already; for example, setRows(10) followed by a merge with rows="3" keeps 10. A value that
     * does not parse as a number is dropped.
     */
    public void mergeTag(String aTagName, Map attributes, boolean emptyTag)
    {
        String temp = (String)attributes.remove(ROWS_ATTR);
        if(temp != null && getRows() <= 0)
        {
            try
            {
                setRows(Integer.parseInt(temp));
            }
            catch (NumberFormatException nfe) { }
        }
        
        temp = (String)attributes.remove(COLS_ATTR);
        if(temp != null && getCols() <= 0)
        {
            try
            {
                setCols(Integer.parseInt(temp));
            }
            catch (NumberFormatException nfe) { }
        }
    	// The base class gets the map without rows and cols, so those two attributes are only
    	// written from the fields.
    	super.mergeTag(aTagName, attributes, emptyTag);
    }
    
	protected void assembleTagAttributes(OutputWrapper wrapper)
	{
		// name - mandatory
		appendTagAttribute(wrapper, pairAttribute("name", getControlName()));

		if (getRows() > 0)
			appendTagAttribute(wrapper, pairAttribute(ROWS_ATTR, getRows()));

        if (getCols() > 0)
			appendTagAttribute(wrapper, pairAttribute(COLS_ATTR, getCols()));
	}

	/**
	 * @return the textarea tag name.
	 * @see #TAG_NAME
	 */
	protected String getElementType()
	{
		return TAG_NAME;
	}
}
