/* Stand-in for the data library's Database: a JDBC connection, opened when a query first needs it. */
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSetException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Database implements Serializable {
    private ConnectionDescriptor descriptor;
    private transient Connection connection;

    /** Loads the driver class; a missing one is a DataSetException. */
    public void setConnection(ConnectionDescriptor descriptor) {
        String driver = descriptor.getDriver();
        if (driver != null && driver.length() > 0) {
            try {
                Class.forName(driver);
            } catch (ClassNotFoundException e) {
                throw new DataSetException("Driver not found: " + driver);
            }
        }
        closeConnection();
        this.descriptor = descriptor;
    }

    synchronized Connection getJdbcConnection() {
        try {
            if (connection == null || connection.isClosed())
                connection = DriverManager.getConnection(descriptor.getConnectionURL(),
                        descriptor.getUserName(), descriptor.getPassword());
            return connection;
        } catch (SQLException e) {
            throw new DataSetException(e.toString());
        }
    }

    public synchronized void closeConnection() {
        try {
            if (connection != null)
                connection.close();
        } catch (SQLException e) {
            throw new DataSetException(e.toString());
        } finally {
            connection = null;
        }
    }
}
