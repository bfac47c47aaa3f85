/*
 * Tests SorterTab's format combo and its sort. Before each test a format file is written to a
 * temporary directory that Config.FORMAT_DIR points at, and a fresh tab is built. The sort test
 * fills a folder with FITS-like files, then checks where each one lands and what the status text
 * reports.
 */
package com.raldedor.sf.tabs;

import static com.raldedor.sf.TestFiles.filter;
import static com.raldedor.sf.TestFiles.header;
import static com.raldedor.sf.TestFiles.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldedor.sf.Config;
import com.raldedor.sf.TestFiles;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SorterTabTest {
	@TempDir
	File dir;
	
	private Shell shell;
	private SorterTab tab;
	
	@BeforeEach
	void setUp() throws Exception {
		shell = new Shell(Display.getDefault());
		Config.load();
		Config.FORMAT_DIR = dir.getPath();
		TestFiles.writeFormat(dir);
		tab = new SorterTab(shell, SWT.NONE);
	}
	
	@AfterEach
	void tearDown() {
		shell.dispose();
	}
	
	@Test
	void enterInTheFormatBoxRunsItsHandler() {
		tab.txtFilesLocation.setEnabled(true);
		tab.btnFilesLocation.setEnabled(true);
		tab.txtFilesLocation.setText(dir.getPath());
		tab.comboHeaderFormat.setText("");
		// DefaultSelection, which Enter sends in a combo, clears and disables the files location
		// when no format is chosen.
		tab.comboHeaderFormat.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals("", tab.txtFilesLocation.getText());
		assertFalse(tab.txtFilesLocation.isEnabled() || tab.btnFilesLocation.isEnabled());
	}
	
	@Test
	void sortsByTypeAndFilter() throws Exception {
		File old = new File(dir, "old"), NEW = new File(dir, "NEW");
		old.mkdir();
		TestFiles.write(old, "a.fts", header(filter("R"), type("LIGHT"), "END"));
		TestFiles.write(old, "b.fts", header(type("flat"), filter("V")));
		TestFiles.write(old, "c.fts", header(filter("R"), type("bias"), "END"));
		// d.txt has a matching header but the wrong extension, and is expected to stay in the old
		// folder.
		TestFiles.write(old, "d.txt", header(filter("R"), type("light"), "END"));
		new File(old, "e.fts").createNewFile();
		tab.comboHeaderFormat.setText(TestFiles.FORMAT);
		tab.txtFilesLocation.setText(old.getPath());
		tab.txtNewFilesLocation.setText(NEW.getPath());
		tab.btnSort.notifyListeners(SWT.Selection, new Event());
		boolean[] servedWhileSorting = { false };
		// Queued before the loop, this runs on an early dispatch and records whether the sort was
		// still going. That shows the sort did not block the UI thread.
		Display.getDefault().asyncExec(() -> servedWhileSorting[0] = !tab.txtStatus.getText().contains("Sort time"));
		// the sort runs on its own thread: serve the window, as its event loop does, until it ends
		while (!tab.txtStatus.getText().contains("Sort time"))
			if (!Display.getDefault().readAndDispatch())
				Display.getDefault().sleep();
		
		assertTrue(servedWhileSorting[0]);
		// Folders are the lower-cased type, then the filter, so LIGHT becomes light. c.fts, a
		// bias, goes straight into bias with no filter folder, though its status line still names
		// r.
		assertTrue(new File(NEW, "light/r/a.fts").exists());
		assertTrue(new File(NEW, "flat/v/b.fts").exists());
		assertTrue(new File(NEW, "bias/c.fts").exists());
		assertTrue(new File(old, "d.txt").exists());
		String status = tab.txtStatus.getText();
		assertTrue(status.contains("Sorted a.fts as light and r."), status);
		assertTrue(status.contains("Sorted b.fts as flat and v."), status);
		assertTrue(status.contains("Sorted c.fts as bias and r."), status);
		assertTrue(status.contains("Sort time = "), status);
	}
}
