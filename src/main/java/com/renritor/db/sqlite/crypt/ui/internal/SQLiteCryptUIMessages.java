/*
 * Loads localized UI text from a properties bundle into the public static String fields once, when
 * the class is first initialized.
 */
package com.renritor.db.sqlite.crypt.ui.internal;

import org.eclipse.osgi.util.NLS;

public class SQLiteCryptUIMessages extends NLS {
    private static final String BUNDLE_NAME = "com.renritor.db.sqlite.crypt.ui.internal.SQLiteCryptUIMessages"; //$NON-NLS-1$

    /**
     * NLS fills this from the bundle key with the same name, so renaming it means renaming the
     * key.
     */
    public static String label_password;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, SQLiteCryptUIMessages.class);
    }

    private SQLiteCryptUIMessages() {}
}
