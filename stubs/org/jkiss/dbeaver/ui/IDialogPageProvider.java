package org.jkiss.dbeaver.ui;

import org.eclipse.jface.dialogs.IDialogPage;

/** Stand-in for the host application's provider of extra tabs. */
public interface IDialogPageProvider {

    IDialogPage[] getDialogPages(boolean extrasOnly, boolean forceCreate);
}
