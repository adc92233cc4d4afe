/*
 * Drives the connection editor through its widgets without a user. Each test writes a properties
 * file, opens a ConnectionEditor on it, finds controls by type and index in the shell's widget
 * tree, and fires SWT events directly. It then checks the table or reads back the file that OK
 * rewrites. The indexes depend on where controls sit in the tree, so adding or moving a control on
 * any page can change which widget a test touches.
 */
package com.renritor.db.sqlite.crypt.ui.views;

import static org.junit.Assert.*;

import com.renritor.db.sqlite.crypt.SQLiteCipherType;
import example.ConnectionEditor;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.swt.widgets.List;
import org.junit.Test;

public class SQLiteCryptConnectionPageTest {

    private Path file;
    private ConnectionEditor editor;

    private void open(String connection) throws Exception {
        file = Files.writeString(Files.createTempFile("connection", ".properties"), connection);
        editor = new ConnectionEditor(Display.getDefault(), file);
    }

    /**
     * Visits a parent before its children, depth first, so an index counts every matching widget
     * found earlier in that walk.
     */
    private <T> ArrayList<T> all(Class<T> type, Control control, ArrayList<T> found) {
        if (type.isInstance(control)) found.add(type.cast(control));
        if (control instanceof Composite) for (Control child : ((Composite) control).getChildren()) all(type, child, found);
        return found;
    }

    private <T> T widget(Class<T> type, int index) {
        return all(type, editor.shell, new ArrayList<>()).get(index);
    }

    private String choose(SQLiteCipherType type) {
        // Selecting from code fires no Selection event, so the listener is notified by hand to
        // make the page refill the table.
        widget(Combo.class, 0).select(type.ordinal());
        widget(Combo.class, 0).notifyListeners(SWT.Selection, new Event());
        return values();
    }

    private String values() {
        String values = "";
        // Appends column 1 of each row plus a trailing comma, so the ten parameters give ten
        // commas even when every value is empty.
        for (TableItem item : widget(Table.class, 0).getItems()) values += item.getText(1) + ",";
        return values;
    }

    private Properties save() throws Exception {
        editor.okButton.notifyListeners(SWT.Selection, new Event());
        Properties saved = new Properties();
        saved.load(Files.newBufferedReader(file));
        return saved;
    }

    @Test
    public void choosesACipherAndEditsCustomValues() throws Exception {
        // UNKNOWN is not a cipher name, so the page falls back to its default, which the next
        // assertions expect to be ChaCha20.
        open("cipher=UNKNOWN");
        assertEquals(6, widget(Combo.class, 0).getItemCount());
        assertEquals("sqleet: ChaCha20 - Poly1305", widget(Combo.class, 0).getText());
        assertEquals("Password:", widget(Label.class, 2).getText());
        // SQLCIPHER has a default for all ten parameters, so every cell is filled.
        assertEquals("0,4096,256000,2,1,1,0x3a,2,2,0,", choose(SQLiteCipherType.SQLCIPHER));
        assertFalse(widget(Table.class, 0).getEnabled());
        assertEquals(",,,,,,,,,,", choose(SQLiteCipherType.CUSTOM));
        assertTrue(widget(Table.class, 0).getEnabled());
        editor.shell.open();
        Table table = widget(Table.class, 0);
        for (int column = 0; column < 2; column++) {
            Event click = new Event();
            // Clicks 2 pixels inside the cell of row 2 in each column, which reaches the MouseDown
            // listener of the table editor.
            click.x = table.getItem(2).getBounds(column).x + 2;
            click.y = table.getItem(2).getBounds().y + 2;
            table.notifyListeners(SWT.MouseDown, click);
        }
        Text text = (Text) table.getChildren()[0];
        text.setText("7");
        // DefaultSelection runs the editor's save listener, which writes 7 into the cell and
        // disposes the Text, so the table is left with no children.
        text.notifyListeners(SWT.DefaultSelection, new Event());
        assertEquals("7", table.getItem(2).getText(1));
        assertEquals(0, table.getChildren().length);
    }

    @Test
    public void okIsEnabledOnlyWithAPath() throws Exception {
        open("");
        // OK is expected to follow only whether the database path field is empty.
        widget(Text.class, 0).setText("a.db");
        assertTrue(editor.okButton.getEnabled());
        widget(Text.class, 0).setText("");
        assertFalse(editor.okButton.getEnabled());
    }

    @Test
    public void loadsAndSavesTheConnection() throws Exception {
        // The stored kdf_iter of 1000 replaces the SQLCipher default of 256000 in the table.
        open("cipher=SQLCIPHER\nkdf_iter=1000");
        assertEquals("SQLCipher: AES 256 Bit", widget(Combo.class, 0).getText());
        assertEquals("0,4096,1000,2,1,1,0x3a,2,2,0,", values());
        // RC4 shows only its own two defaults, yet the saved kdf_iter below is still 1000, so a
        // value that the new cipher leaves blank stays in the file.
        assertEquals("1,0,,,,,,,,,", choose(SQLiteCipherType.RC4));
        // The path is saved trimmed, while the password keeps its spaces.
        widget(Text.class, 0).setText(" a.db ");
        widget(Text.class, 1).setText(" secret ");
        Properties saved = save();
        assertEquals("a.db", saved.get("database"));
        assertEquals(" secret ", saved.get("password"));
        assertEquals("RC4", saved.get("cipher"));
        assertEquals("1", saved.get("legacy"));
        assertEquals("1000", saved.get("kdf_iter"));
    }

    @Test
    public void extensionsTabRoundTripsTheFiles() throws Exception {
        open("");
        assertEquals(0, widget(List.class, 0).getItemCount());
        open("extensions=a.so" + File.pathSeparator + "b.so");
        // Tab index 2 is expected to be the driver properties page.
        assertEquals("Driver properties", widget(TabFolder.class, 0).getItem(2).getText());
        widget(List.class, 0).select(0);
        // Button index 2 is taken as the extensions page's Remove, which drops the selected a.so.
        widget(Button.class, 2).notifyListeners(SWT.Selection, new Event());
        // Only b.so is left, so it is saved with no separator.
        assertEquals("b.so", save().get("extensions"));
    }
}
