package com.borland.internetbeans;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An {@linkplain IxTableCellRenderer} for {@link IxTable} that renders a single HTML table cell.
 * Supports header {@code &lt;th&gt;} and data {@code &lt;td&gt;} cells.
 * 
 */
public class IxTableCell extends IxComponent implements IxTableCellRenderer
{
	/**
	 * Holds already-encoded cell markup; getCellRenderable HTML-encodes plain values, while Image
	 * stores an img tag as is, so it is written out raw.
	 */
	protected String value;
	/**
	 * Selects th over td in getElementType; fixed at construction.
	 */
	protected boolean header;

	/**
	 * Tags that close an HTML table cell.
	 */
	private static final String[] CLOSURE_TAGS = {
		"td", "th", "tr", "tbody", "thead", "tfoot", "table"
	};

	static final String VALIGN = "valign";
	static final String ALIGN = "align";
	static final String COLSPAN = "colspan";
	static final String ROWSPAN = "rowspan";

	public static final String HEADER_TAG = "th";
	public static final String TAG_NAME = "td";

	/***********************************************************************************************
	 *                                     IxTableCellRenderer                                     *
	 ***********************************************************************************************/

	/**
	 * Clones this cell to an object that can be inserted inside {@link IxTable}.
	 * The custom attributes map is copied, so the clone does not share it.
	 * @return the clone; {@code null} if cloning is not supported.
	 * @see Object#clone()
	 */
	public IxTableCellRenderer cloneRenderer()
	{
		// clone() is a shallow copy, so without the new map the clone and this cell would share
		// one attribute map and edits to either would show in both.
		try
		{
			// clone myself
			IxTableCell theClone = (IxTableCell) clone();
			// cloning keeps shared any dictionaries (attribute maps) so we clone them as well
			theClone.customAttributes = new HashMap(customAttributes);
			return theClone;
		}
		catch (CloneNotSupportedException ex) { return null; }
	}

	/**
	 * Sets {@code value} to {@code value.toString()} and returns {@code this} for rendering.
	 * @param table The table; ignored.
	 * @param value {@code value.toString()} is used as cell text, HTML-encoded; may be {@code null}.
	 * @param row Index of the current row; ignored.
	 * @param column Index of the current column; ignored.
	 * @return this object.
	 */
	public Renderable getCellRenderable(IxTable table, Object value, int row, int column)
	{
		// A null value renders as the literal text null, not an empty cell; non-null text is
		// encoded so markup in data cannot break the table.
		this.value = value == null ? "null" : encodeText(value.toString());
		return this;
	}

	/**
	 * Encodes the HTML special characters of plain text; null stays null.
	 */
	static String encodeText(String text)
	{
		if (text == null) return null;
		// Presized to the input length; each escaped character grows the output, for example a
		// single ampersand becomes five characters.
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': buffer.append("&amp;"); break;
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '"': buffer.append("&quot;"); break;
				// The apostrophe uses a numeric reference, so the text stays safe inside
				// single-quoted attribute values too.
				case '\'': buffer.append("&#39;"); break;
				default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * {@inheritDoc}.
	 * @return a constant array of strings containing table cell closure tags.
	 * @see #CLOSURE_TAGS
	 */
	protected String[] getClosureTags()
	{
		return CLOSURE_TAGS;
	}
	
	/**
	 * Renders the cell value.
	 * @param wrapper a convenience wrapper for writing to the output; not {@code null}.
	 */
    protected void assembleElementBody(OutputWrapper wrapper)
	{
		wrapper.output(value);
	}

	/**
	 * Cells are never empty.
	 * @return {@code false}.
	 */
	protected boolean isElementEmpty() { return false; }

	/**
	 * Must not render any attributes.
	 * So implementation does nothing.
	 * @param wrapper Receives attributes; not {@code null}.
	 */
	protected void assembleTagAttributes(OutputWrapper wrapper) {}

	/**
	 * Returns {@code "th"} if this is a header cell, {@code "td"} otherwise.
	 * @return {@code HEADER_TAG} or {@code TAG_NAME}.
	 */
	protected String getElementType() { return header ? HEADER_TAG : TAG_NAME; }

	/***********************************************************************************************
	 *                                  Construction and Cloning                                   *
	 ***********************************************************************************************/

	/**
	 * Creates a new table cell, merging the given attributes if they are not {@code null}.
	 */
	public IxTableCell(Map initialAttributes, boolean header)
	{
		// Attributes are merged under td even for header cells; the false flag is passed on to
		// mergeTag unchanged.
		if (initialAttributes != null) mergeTag(TAG_NAME, initialAttributes, false);
		this.header = header;
	}

	public IxTableCell(boolean header)
	{
		this(null, header);
	}

	/**
	 * Creates a default {@code &lt;td&gt;} table cell.
	 */
	public IxTableCell()
	{
		this(null, false);
	}
	
	/**
	 * An image displaying table cell.
	 * Expects a {@link java.io.InputStream} value, caches the image from it
	 * and renders an {@code &lt;img&gt;} tag.
	 */
	public static class Image extends IxTableCell
	{
		/**
		 * Caches {@code value} if it is a {@link java.io.InputStream} and sets the cell text
		 * to an image tag referring to the cached image.
		 */
		public Renderable getCellRenderable(IxTable table, Object value, int row, int column)
		{
			// Any other value, including null, gives an empty cell.
			if (value instanceof InputStream)
			{
				// The stream is handed to the image cache and the returned id is appended to the
				// server path, for example a path of /img/ and id 7 gives /img/7.
				int imageID = ImageServer.cacheImage((InputStream) value);
				this.value = "<img src=\"" + ImageServer.getPath() + imageID + "\" />";
			}
			else
				this.value = "";
			return this;
		}
	}
}
