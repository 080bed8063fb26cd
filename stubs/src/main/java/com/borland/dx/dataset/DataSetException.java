/* Stand-in for the data library's DataSetException: an unchecked data access failure. */
package com.borland.dx.dataset;

public class DataSetException extends RuntimeException {
    public DataSetException(String message) {
        super(message);
    }

    public static void unknownColumnName(String columnName) {
        throw new DataSetException("Unknown column name: " + columnName);
    }
}
