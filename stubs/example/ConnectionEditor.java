/*
 * Runs the crypt connection page, plus the extra pages it returns, as tabs in one bare window
 * instead of the host's own dialog: properties load from the file named by the first argument, and
 * OK has every page save into them, rewrites that file and closes the window.
 */
package example;

import com.renritor.db.sqlite.crypt.ui.views.SQLiteCryptConnectionPage;

import java.io.*;
import java.nio.file.*;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.*;
import org.eclipse.swt.widgets.*;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageAbstract;

/** Example host standing in for the host application: the start. */
public class ConnectionEditor implements ConnectionPageAbstract.Site {

    public final Shell shell;
    public final Button okButton;
    private final SQLiteCryptConnectionPage page = new SQLiteCryptConnectionPage();
    private final ArrayList<ConnectionPageAbstract> pages = new ArrayList<>();
    private final DBPConnectionConfiguration configuration = new DBPConnectionConfiguration();
    private final DBPDataSourceContainer dataSource = () -> configuration;

    public ConnectionEditor(Display display, Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            configuration.getProperties().load(reader);
        }
        shell = new Shell(display);
        shell.setLayout(new GridLayout(2, false));
        TabFolder folder = new TabFolder(shell, SWT.NONE);
        folder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        pages.add(page);
        for (IDialogPage extraPage : page.getDialogPages(false, true)) {
            pages.add((ConnectionPageAbstract) extraPage);
        }
        for (ConnectionPageAbstract tabPage : pages) {
            tabPage.setSite(this);
            tabPage.createControl(folder);
            TabItem item = new TabItem(folder, SWT.NONE);
            item.setText(tabPage == page ? "Main" : tabPage.getTitle());
            item.setControl(tabPage.getControl());
        }
        okButton = new Button(shell, SWT.PUSH);
        okButton.setText("OK");
        okButton.addListener(SWT.Selection, e -> {
            pages.forEach(tabPage -> tabPage.saveSettings(dataSource));
            try (Writer writer = Files.newBufferedWriter(file)) {
                configuration.getProperties().store(writer, null);
            } catch (IOException x) {
                throw new UncheckedIOException(x);
            }
            shell.close();
        });
        Button cancelButton = new Button(shell, SWT.PUSH);
        cancelButton.setText("Cancel");
        cancelButton.addListener(SWT.Selection, e -> shell.close());
        pages.forEach(ConnectionPageAbstract::loadSettings);
        updateButtons();
    }

    @Override
    public void updateButtons() {
        // Called while the page is created, before the button exists.
        if (okButton != null) {
            okButton.setEnabled(page.isComplete());
        }
    }

    @Override
    public DBPDataSourceContainer getActiveDataSource() {
        return dataSource;
    }

    public static void main(String[] args) throws IOException {
        Display display = new Display();
        Shell shell = new ConnectionEditor(display, Path.of(args[0])).shell;
        shell.pack();
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }
}
