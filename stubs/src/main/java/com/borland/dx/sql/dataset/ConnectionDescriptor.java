/* Stand-in for the data library's ConnectionDescriptor: what a Database connects with. */
package com.borland.dx.sql.dataset;

import java.io.Serializable;

public class ConnectionDescriptor implements Serializable {
    private String url;
    private String userName;
    private String password;
    private String driver;

    /**
     * This stub ignores promptPassword, which the library's descriptor keeps as a property.
     */
    public ConnectionDescriptor(String url, String userName, String password,
                                boolean promptPassword, String driver) {
        this.url = url;
        this.userName = userName;
        this.password = password;
        this.driver = driver;
    }

    String getConnectionURL() {
        return url;
    }

    String getUserName() {
        return userName;
    }

    String getPassword() {
        return password;
    }

    String getDriver() {
        return driver;
    }
}
