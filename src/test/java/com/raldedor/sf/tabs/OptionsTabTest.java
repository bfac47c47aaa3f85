/*
 * Writes a config file into a temporary directory, loads it and checks the default locations
 * OptionsTab shows. It then changes those locations and two check boxes, saves through
 * OptionsWidgets and Config.write, reloads, and checks the new locations and the three tabs' open
 * flags.
 */
package com.raldedor.sf.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldedor.sf.Config;
import com.raldedor.sf.OptionsWidgets;
import com.raldedor.sf.TestFiles;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class OptionsTabTest {
	@TempDir
	File dir;
	
	@Test
	void savedOptionsComeBackOnLoad() throws Exception {
		// In the sorter section the new-files location comes before the old-files one, as the
		// checks below show.
		TestFiles.write(dir, "config", "Linux\n/fmt\nformat\n.\ntrue\n\n\n\nsorter\n/data/new\n/data/old\ntrue\n\n\nheader\n.\ntrue\n\n\n");
		Shell shell = new Shell(Display.getDefault());
		try {
			Config.filename = new File(dir, "config").getPath();
			Config.load();
			OptionsTab tab = new OptionsTab(shell, SWT.NONE);
			assertEquals("/fmt", tab.txtDefaultFormatLocation.getText());
			assertEquals("/data/old", tab.txtDefaultFilesLocation.getText());
			assertEquals("/data/new", tab.txtDefaultNewFilesLocation.getText());
			
			tab.txtDefaultFormatLocation.setText("/fmt2");
			tab.txtDefaultFilesLocation.setText("/data/old2");
			tab.txtDefaultNewFilesLocation.setText("/data/new2");
			tab.btnFormat.setSelection(false);
			tab.btnHeader.setSelection(false);
			// OptionsWidgets.get reads the tab's texts and check boxes, so that toConfigFile,
			// which takes no arguments, can build the text to write.
			OptionsWidgets.get(tab);
			Config.write(OptionsWidgets.toConfigFile());
			Config.load();
			
			assertEquals("/fmt2", Config.FORMAT_DIR);
			assertEquals("/data/old2", Config.Sorter.oldDir);
			assertEquals("/data/new2", Config.Sorter.newDir);
			assertFalse(Config.Format.open);
			assertTrue(Config.Sorter.open);
			assertFalse(Config.Header.open);
		} finally {
			// Restores the default file name, so later tests load the usual config.
			Config.filename = "config";
			shell.dispose();
		}
	}
}
