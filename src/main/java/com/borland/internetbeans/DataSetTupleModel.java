/*
 * Adapts a DataSet to the TupleModel interface, so values in the current row can be read and
 * written by ordinal or column name. Reads call getDisplayVariant on the current row. Writes go
 * through the static setString, which parses the text into a Variant of the column's type and
 * passes it to setDisplayVariant. beginRead and beginWrite open the data set if it is closed.
 * replicate clones the model and gives the copy its own view of the first instance's data set,
 * positioned on the first row.
 */
package com.borland.internetbeans;

import com.borland.dbswing.DBTableModel;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.io.Serializable;

import javax.swing.table.TableModel;

public class DataSetTupleModel implements TupleModel, Serializable, Cloneable {
  /**
   * The model that was built by the constructor. Each copy made by replicate keeps this reference,
   * so every replica takes its view from that one data set.
   */
  protected DataSetTupleModel firstInstance;
  protected Binder binder;
  protected DataSet dataSet;


  /**
   * Constructs a TupleModel object on the supplied DataSet.
   */
  public DataSetTupleModel(DataSet ds) {
    super();
    firstInstance = this;
    dataSet = ds;
  }

  /**
   * Closes the data set held by this instance, which for a replica is the view it was given.
   */
  public void destroy() {
    dataSet.close();
  }

  public void endWrite() {
  }

  public void setObject(int ordinal, Object value) {
    throw new UnsupportedOperationException(
        "Method setObject() not yet implemented.");
  }

  public void setObject(String columnName, Object value) {
    throw new UnsupportedOperationException(
        "Method setObject() not yet implemented.");
  }

  /**
   * Null or blank text becomes "0", and other text is trimmed, so " 12 " gives "12" and "  " gives
   * "0".
   */
  private static String trimOrZero(String str) {
    if (str == null)
      str = "0";
    else {
      str = str.trim();
      if (str.length() == 0)
        str = "0";
    }
    return str;
  }

  /**
   * setString
   *
   * @param ds DataSet
   * @param ordinal int
   * @param str String
   */
  public static void setString(DataSet ds, int ordinal, String str) {
    int type;
    Variant v = new Variant();
    Column col = ds.getColumn(ordinal);
    // a lookup column takes the data type of its display column
    if (col.getPickList() != null && col.getPickList().getLookupDisplayColumn() != null){
      Column c = col.getPickList().getPickListDataSet().
              getColumn(col.getPickList().getLookupDisplayColumn());
      type = c.getDataType();
    }
    else
    type = col.getDataType();
    // A null string stores an assigned null and is never parsed.
    if (str == null){
      v.setAssignedNull();
    } else {
      // blank input for these types is stored as "0"
      switch (type){
        case Variant.BYTE:
        case Variant.SHORT:
        case Variant.INT:
        case Variant.LONG:
        case Variant.FLOAT:
        case Variant.DOUBLE:
        case Variant.BIGDECIMAL:str=trimOrZero(str);break;
      }
      // Parses the text as the chosen type. For example, an empty string for an INT column becomes
      // "0" and is stored as 0.
      v.setFromString(type, str);
    }
    // Written as a display value, the same form getVariant reads with getDisplayVariant.
    ds.setDisplayVariant(ordinal,v);
  }

  /**
   * setString
   *
   * @param ordinal int
   * @param str String
   */
  public void setString(int ordinal, String str) {
    setString(dataSet,ordinal,str);
  }

  static void setStringByName(DataSet ds, String columnName, String val){
     int ordinal = ds.findOrdinal(columnName);
     // An unknown name goes to DataSetException.unknownColumnName, and no value is set.
     if (ordinal>=0)
       setString(ds,ordinal,val);
     else DataSetException.unknownColumnName(columnName);
   }
  /**
   * setString
   *
   * @param columnName String  column name used to retrieve String
   * @param value String  String value to set
   */
  public void setString(String columnName, String value) {
    setStringByName(dataSet,columnName,value);
  }

  public void beginWrite() {
    ensureOpen();
  }

  public void endRead() {
  }

  public TableModel getTable(int ordinal) {
    // Only ordinal 0 has a table: a new DBTableModel over the whole data set on each call. Any
    // other ordinal gives null.
    return ordinal == 0 ? new DBTableModel(dataSet) : null;
  }

  public TableModel getTable(String tableName) {
    // The name is ignored, so every name maps to table 0.
    return getTable(0);
  }

  private Variant getVariant(int ordinal) {
    Variant v = new Variant();
    try {
      // Reads the display value at the current row. On DataSetException the stack trace is printed
      // and null is returned, which the getObject and getString callers pass on as a null result.
      dataSet.getDisplayVariant(ordinal, dataSet.getRow(), v);
    } catch (DataSetException ex) {
      ex.printStackTrace();
      v = null;
    }
    return v;
  }

  private Variant getVariantByName(String columnName) {
    return getVariant(dataSet.findOrdinal(columnName));
  }

  public Object getObject(int ordinal) {
    Variant v = getVariant(ordinal);
    return v == null ? null : v.getAsObject();
  }

  public Object getObject(String columnName) {
    Variant v = getVariantByName(columnName);
    return v == null ? null : v.getAsObject();
  }


  public String getString(int ordinal) {
    Variant v = getVariant(ordinal);

    String s = null;
    if (v != null) {
      s = v.toString();
    }
    return s;
  }

  public String getString(String columnName) {
    Variant v = getVariantByName(columnName);

    String s = null;
    if (v != null) {
      s = v.toString();
    }
    return s;
  }

  protected void ensureOpen() {
    if (!dataSet.isOpen()) {
      dataSet.open();
    }
  }

  public void beginRead() {
    ensureOpen();
  }

  public TupleModel replicate() {
    DataSetTupleModel tm = null;

	try {
		// Object.clone copies fields shallowly, so the copy starts with the same binder and data
		// set until the data set is replaced below.
		tm = (DataSetTupleModel)clone();
		tm.firstInstance = firstInstance;
	} catch (CloneNotSupportedException cne) {
		throw new IllegalStateException(cne.toString());
	}
    // The first instance is opened before its view is cloned, so the view always comes from an
    // open data set.
    firstInstance.ensureOpen();
    tm.dataSet = firstInstance.dataSet.cloneDataSetView();
    // Each replica starts on the first row, whatever row the first instance is on.
    tm.dataSet.first();
    return tm;
  }

  public void init(Binder binder) {
    this.binder = binder;
  }

  public DataSet getDataSet() {
    return dataSet;
  }

}
