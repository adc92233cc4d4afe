/*
 * Holds this UI plugin's identifier as a single shared string constant.
 */
package com.renritor.db.sqlite.crypt.ui;

/**
 * SQLite Crypt constants
 */
public final class SQLiteCryptUIConstants {

    public static final String PLUGIN_ID = "com.renritor.db.sqlite.crypt.ui";

    private SQLiteCryptUIConstants()
    {
    }
}
