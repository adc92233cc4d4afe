package org.jkiss.dbeaver.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.*;
import org.eclipse.swt.widgets.*;

/** Stand-in for the host application's SWT helpers. */
public final class UIUtils {

    public static Composite createTitledComposite(Composite parent, String title, int columns, int gdStyle) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(title);
        group.setLayout(new GridLayout(columns, false));
        group.setLayoutData(new GridData(gdStyle));
        return group;
    }

    public static void createControlLabel(Composite parent, String text) {
        new Label(parent, SWT.NONE).setText(text + ":");
    }

    public static Combo createLabelCombo(Composite parent, String label, int style) {
        createControlLabel(parent, label);
        return new Combo(parent, style);
    }

    public static TableColumn createTableColumn(Table table, int style, String text) {
        TableColumn column = new TableColumn(table, style);
        column.setText(text);
        return column;
    }
}
