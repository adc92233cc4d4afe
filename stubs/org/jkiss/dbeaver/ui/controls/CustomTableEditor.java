package org.jkiss.dbeaver.ui.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.*;

/** Stand-in for the host application's table cell editor. */
public abstract class CustomTableEditor {

    protected CustomTableEditor(Table table) {
        TableEditor editor = new TableEditor(table);
        editor.grabHorizontal = true;
        table.addListener(SWT.MouseDown, e -> {
            TableItem item = table.getItem(new Point(e.x, e.y));
            for (int index = 0; item != null && index < table.getColumnCount(); index++) {
                Control control = item.getBounds(index).contains(e.x, e.y) ? createEditor(table, index, item) : null;
                if (control != null) {
                    Listener save = f -> {
                        if (!control.isDisposed()) {
                            saveEditorValue(control, editor.getColumn(), item);
                            control.dispose();
                        }
                    };
                    control.addListener(SWT.FocusOut, save);
                    control.addListener(SWT.DefaultSelection, save);
                    editor.setEditor(control, item, index);
                    control.setFocus();
                }
            }
        });
    }

    protected abstract Control createEditor(Table table, int index, TableItem item);

    protected abstract void saveEditorValue(Control control, int index, TableItem item);
}
