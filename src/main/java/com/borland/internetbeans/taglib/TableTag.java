/*
 * Creates an IxTable and feeds it data from a page attribute named by the tag. A TableModel is
 * used if the tableModel name resolves to one, and a DataSet otherwise. The tag id, when set,
 * becomes the table's element id.
 */
package com.borland.internetbeans.taglib;

import com.borland.dx.dataset.DataSet;
import com.borland.internetbeans.IxComponent;
import com.borland.internetbeans.IxTable;

import javax.swing.table.TableModel;

public class TableTag extends ComponentTag {
  /**
   * Attribute name of the model rather than the model itself; it is resolved when the component is
   * wired.
   */
  private String tableModel;
  private String dataSet;

  protected void postWireComponent() {
// use the tag id as the table's element id
    if (id != null) {
      IxTable table = (IxTable) component;
      table.setElementId(id);
    }
  }

  protected void preWireComponent() {
// prefer a table model found by name
    IxTable table = (IxTable) component;
    // Null when tableModel is unset, has no attribute, or names something that is not a
    // TableModel.
    TableModel tableModel = findTableModel();
    if (tableModel != null) {
      table.setModel(tableModel);
    } else {
// otherwise use the data set found by name
      table.setDataSet(findDataSet() );
    }
  }

  protected IxComponent newComponent() {
    return new IxTable();
  }

  /**
   * Searches page, request, session and application scope. An attribute of the wrong type counts
   * as not found instead of failing the cast.
   */
  public TableModel findTableModel() {
    if (getTableModel() != null) {
      Object object = pageContext.findAttribute(getTableModel());
      if (object instanceof TableModel) {
        return (TableModel) object;
      }
    }
    return null;
  }

  /**
   * Same lookup for a DataSet, such as the one QueryTag exposes under its id. When nothing is
   * found, null is returned and passed on to setDataSet.
   */
  public DataSet findDataSet() {
    if (getDataSet() != null) {
      Object object = pageContext.findAttribute(getDataSet());
      if (object instanceof DataSet) {
        return (DataSet)object;
      }
    }
    return null;
  }

  public String getTableModel() {
    return tableModel;
  }

  public void setTableModel(String tableModel) {
    this.tableModel = tableModel;
  }

  public String getDataSet() {
    return dataSet;
  }

  public void setDataSet(String dataSet) {
    this.dataSet = dataSet;
  }
}
