/* Stand-in for the data library's QueryDataSet: a DataSet loaded from a JDBC query when it opens. */
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jb.io.InputStreamToByteArray;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class QueryDataSet extends DataSet {
    private QueryDescriptor query;

    public void setQuery(QueryDescriptor query) {
        this.query = query;
    }

    /** Runs the statement as given and loads its columns and rows. */
    protected void load() {
        columns.clear();
        rows.clear();
        try {
            Statement statement = query.getDatabase().getJdbcConnection().createStatement();
            try {
                ResultSet rs = statement.executeQuery(query.getQueryString());
                ResultSetMetaData meta = rs.getMetaData();
                int count = meta.getColumnCount();
                for (int i = 1; i <= count; i++)
                    columns.add(new Column(meta.getColumnLabel(i), variantType(meta.getColumnType(i))));
                while (rs.next()) {
                    Object[] row = new Object[count];
                    for (int i = 1; i <= count; i++) {
                        int type = getColumn(i - 1).getDataType();
                        if (type == Variant.INPUTSTREAM) {
                            byte[] bytes = rs.getBytes(i);
                            row[i - 1] = bytes == null ? null : new InputStreamToByteArray(bytes);
                        } else if (type == Variant.STRING)
                            row[i - 1] = rs.getString(i);
                        else
                            row[i - 1] = rs.getObject(i);
                    }
                    rows.add(row);
                }
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DataSetException(e.toString());
        }
    }

    private static int variantType(int sqlType) {
        switch (sqlType) {
            case Types.TINYINT: return Variant.BYTE;
            case Types.SMALLINT: return Variant.SHORT;
            case Types.INTEGER: return Variant.INT;
            case Types.BIGINT: return Variant.LONG;
            case Types.REAL: return Variant.FLOAT;
            case Types.FLOAT:
            case Types.DOUBLE: return Variant.DOUBLE;
            case Types.NUMERIC:
            case Types.DECIMAL: return Variant.BIGDECIMAL;
            case Types.BIT:
            case Types.BOOLEAN: return Variant.BOOLEAN;
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB: return Variant.INPUTSTREAM;
            case Types.DATE: return Variant.DATE;
            case Types.TIME: return Variant.TIME;
            case Types.TIMESTAMP: return Variant.TIMESTAMP;
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.CLOB: return Variant.STRING;
            default: return Variant.OBJECT;
        }
    }
}
