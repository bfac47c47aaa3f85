/*
 * Checks that choosing a format in HeaderTab's combo enables the header file text and its button.
 * It also checks that clearing the choice disables both and empties the file text. The controls
 * are found by their position among the tab's children.
 */
package com.raldedor.sf.tabs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldedor.sf.Config;
import com.raldedor.sf.TestFiles;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class HeaderTabTest {
	@TempDir
	File dir;
	
	@Test
	void formatChoiceLocksAndUnlocksTheFile() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			Config.load();
			Config.FORMAT_DIR = dir.getPath();
			TestFiles.writeFormat(dir);
			// Children are taken by index: 1 is the file text, 2 its button, and 4 the format
			// combo, whose only item is the format file written above.
			Control[] c = new HeaderTab(shell, SWT.NONE).getChildren();
			Text file = (Text)c[1];
			Button btnHeaderFile = (Button)c[2];
			Combo combo = (Combo)c[4];
			assertArrayEquals(new String[]{ TestFiles.FORMAT }, combo.getItems());
			
			combo.select(0);
			combo.notifyListeners(SWT.Selection, new Event());
			assertTrue(file.isEnabled() && btnHeaderFile.isEnabled());
			
			file.setText("a.fts");
			// The combo text is emptied before the Selection event, so the handler sees no format
			// chosen.
			combo.setText("");
			combo.notifyListeners(SWT.Selection, new Event());
			assertFalse(file.isEnabled() || btnHeaderFile.isEnabled());
			assertEquals("", file.getText());
		} finally {
			shell.dispose();
		}
	}
}
