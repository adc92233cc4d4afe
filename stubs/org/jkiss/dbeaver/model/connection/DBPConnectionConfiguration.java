package org.jkiss.dbeaver.model.connection;

import java.util.Properties;

/** Stand-in for the host application's connection settings, kept as a connection file's properties. */
public class DBPConnectionConfiguration {

    /**
     * The database name, the password and the provider properties share this one table, while
     * DBeaver keeps them in separate fields and maps.
     */
    private final Properties properties = new Properties();

    public Properties getProperties() {
        return properties;
    }

    public String getDatabaseName() {
        return properties.getProperty("database");
    }

    public void setDatabaseName(String databaseName) {
        properties.setProperty("database", databaseName);
    }

    public String getUserPassword() {
        return properties.getProperty("password");
    }

    public void setUserPassword(String userPassword) {
        properties.setProperty("password", userPassword);
    }

    public String getProviderProperty(String name) {
        return properties.getProperty(name);
    }

    public void setProviderProperty(String name, String value) {
        properties.setProperty(name, value);
    }
}
