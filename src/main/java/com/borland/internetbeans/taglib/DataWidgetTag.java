/*
 * Base for data-bound tags. It holds three attribute strings that name a data set, a column and a
 * row model, and it looks up the data set and row model by name among the page's attributes.
 */
package com.borland.internetbeans.taglib;

import com.borland.dx.dataset.DataSet;
import com.borland.internetbeans.TupleModel;

public
abstract class DataWidgetTag
    extends ComponentTag {

  protected String columnName;
  protected String dataSet;
  protected String tupleModel;

  protected TupleModel findTupleModel() {
    if (getTupleModel() != null) {
      // findAttribute searches the page, request, session and application scopes in that order. If
      // the name exists in several scopes, the first one found wins.
      Object editorModel = pageContext.findAttribute(getTupleModel());
      if (editorModel instanceof TupleModel)
        return (TupleModel)editorModel;
    }
    return null;
  }

  protected DataSet findDataSet() {
    if (getDataSet() != null) {
      Object editorDataSet = pageContext.findAttribute(getDataSet());
      // This uses the same lookup and null result as findTupleModel, but checks for DataSet.
      if (editorDataSet instanceof DataSet)
        return (DataSet)editorDataSet;
    }
    return null;
  }

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public String getDataSet() {
    return dataSet;
  }

  public void setDataSet(String dataSet) {
    this.dataSet = dataSet;
  }

  public String getTupleModel() {
    return tupleModel;
  }

  public void setTupleModel(String tupleModel) {
    this.tupleModel = tupleModel;
  }
}
