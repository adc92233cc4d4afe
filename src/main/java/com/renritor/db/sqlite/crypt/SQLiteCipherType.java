package com.renritor.db.sqlite.crypt;

/**
 * SQLite encryption ciphers
 */
public enum SQLiteCipherType {
    AES128CBC("wxSQLite3: AES 128 Bit", "0", "0"),
    AES256CBC("wxSQLite3: AES 256 Bit", "0", "0", "4001"),
    CHACHA20("sqleet: ChaCha20 - Poly1305", "0", "4096", "64007"),
    SQLCIPHER("SQLCipher: AES 256 Bit", "0", "4096", "256000", "2", "1", "1", "0x3a", "2", "2", "0"),
    RC4("System.Data.SQLite: RC4", "1", "0"),
    CUSTOM("Custom");

    private final String displayName;
    // In SQLiteCryptParam order; none past the end.
    private final String[] defaults;

    SQLiteCipherType(String displayName, String... defaults) {
        this.displayName = displayName;
        this.defaults = defaults;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The cipher's default for the parameter, or null where it has none. */
    public String getDefaultParameter(SQLiteCryptParam param) {
        return param.ordinal() < defaults.length ? defaults[param.ordinal()] : null;
    }
}
