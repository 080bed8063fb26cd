/* Stand-in for the data library's ConnectionDescriptor: what a Database connects with. */
package com.borland.dx.sql.dataset;

import java.io.Serializable;

public class ConnectionDescriptor implements Serializable {
    private String url;
    private String userName;
    private String password;
    private String driver;

    public ConnectionDescriptor(String url, String userName, String password,
                                boolean promptPassword, String driver) {
        this.url = url;
        this.userName = userName;
        this.password = password;
        this.driver = driver;
    }

    public String getConnectionURL() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getDriver() {
        return driver;
    }
}
