package org.jkiss.dbeaver.ui.dialogs.connection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/** Stand-in for the host application's driver properties tab: a plain, empty page. */
public class DriverPropertiesDialogPage extends ConnectionPageAbstract {

    public DriverPropertiesDialogPage(ConnectionPageAbstract hostPage) {
        setTitle("Driver properties");
    }

    @Override
    public void createControl(Composite parent) {
        setControl(new Composite(parent, SWT.NONE));
    }

    @Override
    public boolean isComplete() {
        return true;
    }
}
