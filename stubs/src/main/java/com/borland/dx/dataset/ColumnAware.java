/* Stand-in for the data library's ColumnAware: a component bound to one column of a DataSet. */
package com.borland.dx.dataset;

public interface ColumnAware extends DataSetAware {
    public String getColumnName();
    public void setColumnName(String columnName);
}
