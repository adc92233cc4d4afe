package org.jkiss.dbeaver.ui.dialogs.connection;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.ui.UIUtils;

/** Stand-in for the host application's connection page base. */
public abstract class ConnectionPageAbstract extends DialogPage {

    public interface Site {
        void updateButtons();

        DBPDataSourceContainer getActiveDataSource();
    }

    protected Site site;
    protected Text passwordText;

    public void setSite(Site site) {
        this.site = site;
    }

    protected Text createPasswordText(Composite parent, String label) {
        UIUtils.createControlLabel(parent, label);
        passwordText = new Text(parent, SWT.BORDER | SWT.PASSWORD);
        return passwordText;
    }

    /**
     * This method and createDriverPanel have empty bodies here, while DBeaver's versions add the
     * credential fields and the driver panel.
     */
    protected void createPasswordControls(Composite parent, int hSpan) {}

    protected void createDriverPanel(Composite parent) {}

    public abstract boolean isComplete();

    public void loadSettings() {}

    public void saveSettings(DBPDataSourceContainer dataSource) {}
}
