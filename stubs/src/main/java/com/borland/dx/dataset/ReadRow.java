/* Stand-in for the data library's ReadRow: the columns of a row, found by name or ordinal. */
package com.borland.dx.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ReadRow implements Serializable {
    /* Column objects, shared by every view of the same data */
    protected List columns = new ArrayList();

    /** Returns the ordinal of the column, matched without regard to case, or -1. */
    public int findOrdinal(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (getColumn(i).getColumnName().equalsIgnoreCase(columnName))
                return i;
        }
        return -1;
    }

    public Column getColumn(int ordinal) {
        return (Column)columns.get(ordinal);
    }

    public Column getColumn(String columnName) {
        int ordinal = findOrdinal(columnName);
        if (ordinal < 0)
            DataSetException.unknownColumnName(columnName);
        return getColumn(ordinal);
    }
}
