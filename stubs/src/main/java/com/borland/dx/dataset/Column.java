/* Stand-in for the data library's Column: a named, typed column of a DataSet. */
package com.borland.dx.dataset;

import java.io.Serializable;

public class Column implements Serializable {
    private String columnName;
    private int dataType;
    private PickListDescriptor pickList;

    public Column(String columnName, int dataType) {
        this.columnName = columnName;
        this.dataType = dataType;
    }

    public String getColumnName() {
        return columnName;
    }

    /** One of the Variant type numbers. */
    public int getDataType() {
        return dataType;
    }

    public PickListDescriptor getPickList() {
        return pickList;
    }

    public void setPickList(PickListDescriptor pickList) {
        this.pickList = pickList;
    }
}
