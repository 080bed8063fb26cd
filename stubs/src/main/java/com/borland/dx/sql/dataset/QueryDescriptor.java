/* Stand-in for the data library's QueryDescriptor: the statement a QueryDataSet runs, and where. */
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.ReadRow;

import java.io.Serializable;

public class QueryDescriptor implements Serializable {
    private Database database;
    private String query;

    /**
     * The parameters, executeOnOpen and loadOption arguments are dropped in this stub, unlike the
     * library's QueryDescriptor, which keeps them.
     */
    public QueryDescriptor(Database database, String query, ReadRow parameters,
                           boolean executeOnOpen, int loadOption) {
        this.database = database;
        this.query = query;
    }

    Database getDatabase() {
        return database;
    }

    String getQueryString() {
        return query;
    }
}
