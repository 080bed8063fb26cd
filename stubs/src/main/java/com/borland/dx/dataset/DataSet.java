/* Stand-in for the data library's DataSet: rows held in memory, read and written at a cursor. */
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.List;

public class DataSet extends ReadRow {
    /* each row an Object[] of column values, shared by every view of the same data */
    protected List rows = new ArrayList();
    private boolean open;
    private int row;

    /** Opens the data set; nothing happens when it is already open. */
    public void open() {
        if (!open) {
            load();
            open = true;
            row = 0;
        }
    }

    /** Fills columns and rows when the data set opens. */
    protected void load() {
    }

    public void close() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    public int getRow() {
        return row;
    }

    public boolean first() {
        row = 0;
        return inBounds();
    }

    public boolean next() {
        if (row < rows.size())
            row++;
        return inBounds();
    }

    public boolean inBounds() {
        return row >= 0 && row < rows.size();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public void getVariant(String columnName, Variant value) {
        int ordinal = findOrdinal(columnName);
        if (ordinal < 0)
            DataSetException.unknownColumnName(columnName);
        getDisplayVariant(ordinal, row, value);
    }

    /** Reads a value; a row outside the data set reads as null. */
    public void getDisplayVariant(int ordinal, int row, Variant value) {
        if (ordinal < 0 || ordinal >= columns.size())
            throw new DataSetException("No column at ordinal " + ordinal);
        value.setObject(row >= 0 && row < rows.size() ? ((Object[])rows.get(row))[ordinal] : null);
    }

    /** Writes a value into the current row. */
    public void setDisplayVariant(int ordinal, Variant value) {
        if (!inBounds())
            throw new DataSetException("No current row");
        ((Object[])rows.get(row))[ordinal] = value.getAsObject();
    }

    /** Returns a second cursor over the same columns and rows. */
    public DataSet cloneDataSetView() {
        DataSet view = new DataSet();
        view.columns = columns;
        view.rows = rows;
        view.open = true;
        return view;
    }
}
