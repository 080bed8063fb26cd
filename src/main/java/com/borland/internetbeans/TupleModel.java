package com.borland.internetbeans;

import javax.swing.table.TableModel;

/**
 * A <code>TupleModel</code> object holds the data of a single row,
 * addressed by column name or by ordinal.
 *
 */
public interface TupleModel {
  /**
   * <code>UNRESOLVED_ORDINAL</code> indicates that a string is unrecognized as
   * a column name in the model.
   */
  public static final int UNRESOLVED_ORDINAL = -1;

  /**
   * <code>RESOLVED_NOOP_ORDINAL</code> indicates that a name
   * has been resolved but that using the ordinal in
   * {@link #setObject(int, Object) setObject} or {@link #setString(int, String) setString}
   * does nothing.
   */
  public static final int RESOLVED_NOOP_ORDINAL = -2;

  /**
   * The attribute key for objects implementing the TupleModel interface.
   */
  public static final String ATTRIBUTE_KEY = TupleModel.class.getName();

  /**
   * Closes the internal storage area for the <code>TupleModel</code> object.
   */
  public void destroy();

  /**
   * Tells an internetbeans package component that writing to this model
   * is now complete.
   */
  public void endWrite();

  /**
   * Specifies an <code>Object</code> into the data model
   * instance for a String key (column).
   *
   * @param column String specifying the data column affected.
   * @param value <code>Object</code> value to write into the data model
   *
   * @see #setObject(int, Object) The overloaded ordinal version of this method
   */
  public void setObject(String column, Object value);

  /**
   * Specifies an <code>Object</code> into the data model
   * instance for an int key (column).
   *
   * @param column Number specifying the data column affected.
   * @param value <code>Object</code> value to write into the data model
   */
  public void setObject(int column, Object value);

  /**
   * Specifies a <code>String</code> into the data model
   * instance for a string key (column).
   *
   * @param column String specifying the data column affected.
   * @param value <code>String</code> value to write into the data model
   *
   */
  public void setString(String column, String value);

  /**
   * Specifies a <code>String</code> into the data model
   * instance for an int key (column).
   *
   * @param column Number specifying the data column affected.
   * @param string <code>String</code> value to write into the data model.
   *
   */
  public void setString(int column, String string);

  /**
   * Tells an internetbeans package component that writing to this model
   * is now beginning.
   *
   */
  public void beginWrite();

  /**
   * Tells an internetbeans package component that reading from this model
   * is now complete.
   *
   */
  public void endRead();

  /**
   * Gets an inner table object for the table data column supplied.
   *
   * @param ordinal Zero-based index for the field to be manipulated.
   *
   * @return A table object.
   *
   */
  public TableModel getTable(int ordinal);

  /**
   * Gets an inner table object for the named table supplied.
   *
   * @param column The name of the table column.
   *
   * @return A table object.
   *
   */
  public TableModel getTable(String column);

  /**
   * Gets the <code>Object</code> value of a field.
   *
   * @param column The zero-based index of the column to read from.
   *
   * @return An object containing the column value.
   *
   */
  public Object getObject(int column);

  /**
   * Gets the <code>Object</code> value of a field.
   *
   * @param column The String specifying the column to read from.
   *
   * @return An object containing the column value.
   *
   */
  public Object getObject(String column);

  /**
   * Gets the string value of a field.
   *
   * @param column Zero-based index of the column to read from
   *
   * @return The <code>String</code> column value.
   *
   */
  public String getString(int column);

  /**
   * Gets the string value of a field.
   *
   * @param column A String specifying the column to read from
   *
   * @return The string column value
   *
   */
  public String getString(String column);

  /**
   * Tells an internetbeans package component that reading from this model
   * is now beginning.
   *
   */
  public void beginRead();

  /**
   * Creates a replicate of the value record for this
   * <code>TupleModel</code> object.
   *
   * @return A separate <code>TupleModel</code> object containing
   * a replicate of the value record.
   *
   */
  public TupleModel replicate();

  /**
   * Not documented here. TupleModel implementations receive the Binder that they belong to.
   */
  void init(Binder binder);

}
