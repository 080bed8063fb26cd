package com.borland.internetbeans;

/**
 * One renderer instance may be reused for every cell of a column, so the renderable it returns is
 * valid only until the next call.
 */
public interface IxTableCellRenderer
{
	/**
	 * Clones this cell to an object that can be inserted inside {@link IxTable}.
	 * @return clone; {@code null} if it cannot be cloned.
	 * @see Object#clone()
	 */
	IxTableCellRenderer cloneRenderer();

	/**
	 * Returns the object that renders the given cell value.
	 * @param table The table.
	 * @param value The cell value; may be {@code null}.
	 * @param row Index of the current row.
	 * @param column Index of the current column.
	 * @return the object that must be used for the current cell.
	 */
	public Renderable getCellRenderable(IxTable table, Object value, int row, int column);
}
