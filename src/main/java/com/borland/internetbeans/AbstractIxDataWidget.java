/*
 * Base for widgets whose string value comes from a tuple model, else from the current row of a
 * bound data set column, else from a plain field, checked in that order.
 */
package com.borland.internetbeans;

import com.borland.dx.dataset.ColumnAware;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

public abstract class AbstractIxDataWidget
    extends IxComponent
    implements ColumnAware {

    protected int tupleOrdinal = TupleModel.UNRESOLVED_ORDINAL;
    protected String value;
    protected String columnName;
    protected DataSet dataSet;

    protected IxComponent cloneForTupleModel(TupleModel model) {
      // this is not a data aware component don't set the tuple model!
      return (dataSet == null && tupleModel == null) ? 
        super.cloneForTupleModel(null) : super.cloneForTupleModel(model);
    }

    public int getTupleOrdinal() {
        return tupleOrdinal;
    }

    public void setTupleOrdinal(int ordinal) {
        tupleOrdinal = ordinal;
    }

    public String getValue() {
      if (tupleModel == null) {
        if (dataSet != null && columnName != null) {
        	Variant vt=new Variant();
        	// The data set is opened before each read, and the display form of the column's value
        	// in the current row is returned as a string.
        	dataSet.open();
        	dataSet.getDisplayVariant(dataSet.findOrdinal(columnName),dataSet.getRow(),vt);
            return vt.toString();
        }
          return value;
      }
      // A widget marked as having no data set in the tuple model reads as null rather than falling
      // back to the stored field.
      if (tupleOrdinal == TupleModel.RESOLVED_NOOP_ORDINAL)
        return null;
      return (tupleOrdinal != TupleModel.UNRESOLVED_ORDINAL) ?
       tupleModel.getString(tupleOrdinal) :
       tupleModel.getString(columnName);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String name) {
        // Blank names such as "  " become null, so every columnName != null check treats them as
        // unbound.
        if (name != null && name.trim().length() == 0)
            name = null;
        columnName = name;
    }

    public void setDataSet(DataSet set) {
        dataSet = set;
    }

    public DataSet getDataSet() {
        return dataSet;
    }

}
