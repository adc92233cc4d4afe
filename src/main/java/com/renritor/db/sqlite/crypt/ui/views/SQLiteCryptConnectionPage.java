/*
 * Builds and runs a connection settings page for an encrypted SQLite database, with a file path, a
 * cipher choice, a password and a two-column table of cipher parameters. The cipher combo is
 * filled in SQLiteCipherType ordinal order, so its selection index and the enum ordinal are used
 * interchangeably throughout. updateCipherSelection refills the table with the chosen cipher's
 * default values and makes the table editable only for CUSTOM. loadSettings and saveSettings move
 * the path, password, cipher name and non-empty parameter values between the controls and the
 * connection configuration, keyed by enum names.
 */
package com.renritor.db.sqlite.crypt.ui.views;

import com.renritor.db.sqlite.crypt.SQLiteCipherType;
import com.renritor.db.sqlite.crypt.SQLiteCryptParam;
import com.renritor.db.sqlite.crypt.ui.internal.SQLiteCryptUIMessages;
import com.renritor.db.sqlite.ui.views.SQLiteExtensionsPage;

import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.IDialogPageProvider;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.controls.CustomTableEditor;
import org.jkiss.dbeaver.ui.controls.TextWithOpenFile;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageAbstract;
import org.jkiss.dbeaver.ui.dialogs.connection.DriverPropertiesDialogPage;
import org.jkiss.utils.CommonUtils;

/**
 * SQLite encrypted database connection page
 */
public class SQLiteCryptConnectionPage extends ConnectionPageAbstract implements IDialogPageProvider {

    /**
     * Path to the database file; the page counts as complete once its text is non-empty.
     */
    private TextWithOpenFile dbPathText;
    /**
     * Entries are added in SQLiteCipherType.values() order, so entry i is the cipher with ordinal
     * i; every select and read of this combo relies on that mapping.
     */
    private Combo cipherCombo;
    /**
     * One row per SQLiteCryptParam, with the enum constant as row data, its name in column 0 and
     * the value in column 1.
     */
    private Table paramTable;

    @Override
    public void createControl(Composite composite)
    {
        Composite control = new Composite(composite, SWT.NONE);
        control.setLayout(new GridLayout(1, false));
        control.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Shared by the path, cipher and password controls, so any edit makes the dialog refresh
        // its buttons against isComplete.
        final ModifyListener textListener = e -> site.updateButtons();
        {
            // Four grid columns: each row below is a label in one column plus a control spanning
            // the other three.
            Composite mainGroup = UIUtils.createTitledComposite(control, "Settings", 4, GridData.FILL_HORIZONTAL);
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            mainGroup.setLayoutData(gd);

            // Database file
            {
                UIUtils.createControlLabel(mainGroup, "Path");
                dbPathText = new TextWithOpenFile(
                        mainGroup,
                        "Database file path",
                        new String[]{"*", "*.sqlite", "*.db"});
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = 3;
                dbPathText.setLayoutData(gd);
                dbPathText.getTextControl().addModifyListener(textListener);
            }
            // Cipher combo
            {
                this.cipherCombo = UIUtils.createLabelCombo(mainGroup, "Cipher", SWT.DROP_DOWN | SWT.READ_ONLY);
                for (SQLiteCipherType ct : SQLiteCipherType.values()) {
                    cipherCombo.add(ct.getDisplayName());
                }
                gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
                gd.horizontalSpan = 3;
                cipherCombo.setLayoutData(gd);
                cipherCombo.addModifyListener(textListener);
                cipherCombo.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> updateCipherSelection()));
                // A programmatic select sends no selection event, so the table is not filled here;
                // the updateCipherSelection call near the end of createControl does that.
                cipherCombo.select(SQLiteCipherType.CHACHA20.ordinal());
            }

            // Password
            Text dbPasswordText = createPasswordText(mainGroup, SQLiteCryptUIMessages.label_password);
            gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
            gd.widthHint = 200;
            dbPasswordText.setLayoutData(gd);
            dbPasswordText.addModifyListener(textListener);

            createPasswordControls(mainGroup, 2);
        }

        {
            Composite paramsGroup = UIUtils.createTitledComposite(control, "Cipher parameters", 1, GridData.FILL_HORIZONTAL);
            paramsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            paramTable = new Table(paramsGroup, SWT.BORDER | SWT.FULL_SELECTION);
            UIUtils.createTableColumn(paramTable, SWT.LEFT, "Parameter").setWidth(150);
            UIUtils.createTableColumn(paramTable, SWT.LEFT, "Value").setWidth(200);
            paramTable.setHeaderVisible(true);
            for (SQLiteCryptParam param : SQLiteCryptParam.values()) {
                TableItem item = new TableItem(paramTable, SWT.NONE);
                item.setData(param);
                item.setText(0, param.name());
            }
            paramTable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

            new CustomTableEditor(paramTable) {
                @Override
                protected Control createEditor(Table table, int index, TableItem item) {
                    // Only the Value column gets an editor; returning null keeps the parameter
                    // names fixed, since saveSettings uses them as property keys.
                    if (index != 1) {
                        return null;
                    }
                    Text text = new Text(table, SWT.BORDER);
                    text.setText(item.getText(index));
                    text.selectAll();
                    return text;
                }

                @Override
                protected void saveEditorValue(Control control, int index, TableItem item) {
                    Text text = (Text) control;
                    // Writes the edited text back into the cell, which is where saveSettings reads
                    // it from.
                    item.setText(index, text.getText());
                }
            };
        }

        // Fills the Value column with the defaults of the initially selected CHACHA20 cipher and
        // sets the table's enabled state.
        updateCipherSelection();

        createDriverPanel(control);

        setControl(control);
    }

    private void updateCipherSelection() {
        // Maps the combo index back to the enum by ordinal, relying on the order in which the
        // combo was filled.
        SQLiteCipherType cipherType = CommonUtils.fromOrdinal(SQLiteCipherType.class, cipherCombo.getSelectionIndex());
        for (TableItem paramItem : paramTable.getItems()) {
            String paramValue = cipherType.getDefaultParameter((SQLiteCryptParam) paramItem.getData());
            // A parameter the cipher gives no default for shows an empty cell, which saveSettings
            // then skips.
            paramItem.setText(1, paramValue == null ? "" : paramValue);
        }
        // Only the CUSTOM cipher lets the user edit values; for every other cipher the table is
        // disabled.
        paramTable.setEnabled(cipherType == SQLiteCipherType.CUSTOM);
    }

    @Override
    public boolean isComplete() {
        // Only the file path is required; an empty password does not block completion.
        return !CommonUtils.isEmpty(dbPathText.getText());
    }

    @Override
    public void loadSettings() {
        super.loadSettings();
        final DBPConnectionConfiguration connectionInfo = site.getActiveDataSource().getConnectionConfiguration();
        // The path and password controls are set only when they exist, and a missing stored value
        // becomes an empty string.
        if (dbPathText != null) dbPathText.setText(CommonUtils.notEmpty(connectionInfo.getDatabaseName()));
        if (passwordText != null) passwordText.setText(CommonUtils.notEmpty(connectionInfo.getUserPassword()));

        // The cipher is stored by enum name, as saveSettings writes it; a name matching no
        // constant is resolved with CHACHA20 passed as the fallback.
        String cipherName = connectionInfo.getProviderProperty("cipher");
        if (!CommonUtils.isEmpty(cipherName)) {
            cipherCombo.select(
                CommonUtils
                    .valueOf(SQLiteCipherType.class, cipherName, SQLiteCipherType.CHACHA20)
                    .ordinal());

            // This must run before the loop below, because it overwrites every value cell with
            // defaults; with no stored cipher it is skipped and the table keeps its current
            // contents.
            updateCipherSelection();
        }

        // Stored values then replace the cells row by row. A parameter with no stored value
        // keeps the cipher's default.
        for (TableItem paramItem : paramTable.getItems()) {
            SQLiteCryptParam param = (SQLiteCryptParam) paramItem.getData();
            // Looked up by enum name, the same key that saveSettings takes from column 0.
            String paramValue = connectionInfo.getProviderProperty(param.name());
            if (paramValue != null) {
                paramItem.setText(1, paramValue);
            }
        }
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource)
    {
        final DBPConnectionConfiguration connectionInfo = dataSource.getConnectionConfiguration();
        // The path is trimmed, so spaces typed around it are not stored.
        if (dbPathText != null) connectionInfo.setDatabaseName(dbPathText.getText().trim());
        if (passwordText != null) connectionInfo.setUserPassword(passwordText.getText());

        SQLiteCipherType cipherType = CommonUtils.fromOrdinal(SQLiteCipherType.class, cipherCombo.getSelectionIndex());
        // Saved as the enum name, which loadSettings parses back into a combo selection.
        connectionInfo.setProviderProperty("cipher", cipherType.name());

        for (TableItem paramItem : paramTable.getItems()) {
            String paramName = paramItem.getText(0);
            String paramValue = paramItem.getText(1);
            // Blank cells, such as a parameter the cipher has no default for, are not written to
            // the configuration.
            if (!CommonUtils.isEmpty(paramName) && !CommonUtils.isEmpty(paramValue)) {
                connectionInfo.setProviderProperty(paramName, paramValue);
            }
        }

        // The base page's settings are saved after this page's own values have been stored.
        super.saveSettings(dataSource);
    }

    @Override
    public IDialogPage[] getDialogPages(boolean extrasOnly, boolean forceCreate) {
        // Both flags are ignored: each call creates a new extensions page and a new driver
        // properties page bound to this page.
        return new IDialogPage[]{
                // Extensions
                new SQLiteExtensionsPage(),
                // Driver properties
                new DriverPropertiesDialogPage(this)
        };
    }
}
