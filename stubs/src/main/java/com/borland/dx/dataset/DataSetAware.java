/* Stand-in for the data library's DataSetAware: a component bound to a DataSet. */
package com.borland.dx.dataset;

public interface DataSetAware {
    public DataSet getDataSet();
    public void setDataSet(DataSet dataSet);
}
