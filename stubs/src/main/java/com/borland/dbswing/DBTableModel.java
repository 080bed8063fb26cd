/* Stand-in for the data library's DBTableModel: a Swing table model over a DataSet. */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.io.InputStream;

import javax.swing.table.AbstractTableModel;

public class DBTableModel extends AbstractTableModel {
    private DataSet dataSet;

    public DBTableModel() {
    }

    public DBTableModel(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        fireTableStructureChanged();
    }

    private boolean hasData() {
        return dataSet != null && dataSet.isOpen();
    }

    public int getRowCount() {
        return hasData() ? dataSet.getRowCount() : 0;
    }

    public int getColumnCount() {
        return hasData() ? dataSet.getColumnCount() : 0;
    }

    public String getColumnName(int column) {
        return dataSet.getColumn(column).getColumnName();
    }

    public Class getColumnClass(int column) {
        if (dataSet.getColumn(column).getDataType() == Variant.INPUTSTREAM)
            return InputStream.class;
        return super.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        Variant value = new Variant();
        dataSet.getDisplayVariant(column, row, value);
        return value.getAsObject();
    }
}
