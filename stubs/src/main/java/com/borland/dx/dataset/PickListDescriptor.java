/* Stand-in for the data library's PickListDescriptor: the data set a column picks its values from. */
package com.borland.dx.dataset;

import java.io.Serializable;

public class PickListDescriptor implements Serializable {
    private DataSet pickListDataSet;
    private String[] pickListColumns;
    private String lookupDisplayColumn;

    public PickListDescriptor(DataSet pickListDataSet, String[] pickListColumns,
                              String lookupDisplayColumn) {
        this.pickListDataSet = pickListDataSet;
        this.pickListColumns = pickListColumns;
        this.lookupDisplayColumn = lookupDisplayColumn;
    }

    public DataSet getPickListDataSet() {
        return pickListDataSet;
    }

    public String[] getPickListColumns() {
        return pickListColumns;
    }

    public String getLookupDisplayColumn() {
        return lookupDisplayColumn;
    }
}
