/*
 * Lets the user keep a list of extension library files for the connection. The Add button appends
 * a path picked in a file dialog, and Remove drops the selected rows. The list is stored in the
 * provider property extensions as one string, joined with the platform path separator.
 * createControl must run before loadSettings or saveSettings, because both use extensionList, and
 * loadSettings also needs the site set because it reads the site's active data source.
 */
package com.renritor.db.sqlite.ui.views;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.List;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageAbstract;
import org.jkiss.utils.CommonUtils;

/**
 * SQLite extensions page: the extension library files that the connection loads
 */
public class SQLiteExtensionsPage extends ConnectionPageAbstract {

    private List extensionList;

    public SQLiteExtensionsPage() {
        setTitle("Extensions");
    }

    @Override
    public void createControl(Composite composite)
    {
        Composite control = new Composite(composite, SWT.NONE);
        control.setLayout(new GridLayout(3, false));

        extensionList = new List(control, SWT.BORDER | SWT.V_SCROLL);
        extensionList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));

        Button addButton = new Button(control, SWT.PUSH);
        addButton.setText("Add...");
        addButton.addListener(SWT.Selection, e -> {
            String file = new FileDialog(control.getShell(), SWT.OPEN).open();
            if (file != null) {
                // A cancelled dialog returns null, which is skipped so that no empty entry is
                // added.
                extensionList.add(file);
            }
        });

        Button removeButton = new Button(control, SWT.PUSH);
        removeButton.setText("Remove");
        // Removes all selected rows in one call, so a multi-row selection goes at once.
        removeButton.addListener(SWT.Selection, e -> extensionList.remove(extensionList.getSelectionIndices()));

        setControl(control);
    }

    @Override
    public boolean isComplete() {
        // Always complete, since an empty list is a valid setting.
        return true;
    }

    @Override
    public void loadSettings() {
        String extensions = site.getActiveDataSource().getConnectionConfiguration().getProviderProperty("extensions");
        // An unset or empty property gives an empty list, because splitting an empty string would
        // give one blank item. For example, a.so:b.so on Unix gives two items.
        extensionList.setItems(CommonUtils.isEmpty(extensions) ? new String[0] : extensions.split(File.pathSeparator));
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource)
    {
        // An empty list stores an empty string rather than removing the key, and loadSettings
        // reads that back as an empty list.
        dataSource.getConnectionConfiguration().setProviderProperty(
            "extensions", String.join(File.pathSeparator, extensionList.getItems()));
    }
}
