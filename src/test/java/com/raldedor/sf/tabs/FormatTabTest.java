/*
 * Drives FormatTab by sending SWT events straight to its widgets. Each test gets a fresh shell,
 * and Config.FORMAT_DIR points at a temporary directory where format files are written and read.
 * The tests cover saving a format from typed fields and reopening it. They also cover showing and
 * searching a header, filling an offset from the selection, enabling controls from the extension
 * field, and the buttons when a field is empty.
 */
package com.raldedor.sf.tabs;

import static com.raldedor.sf.TestFiles.filter;
import static com.raldedor.sf.TestFiles.header;
import static com.raldedor.sf.TestFiles.type;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldedor.sf.Config;
import com.raldedor.sf.FormatWidgets;
import com.raldedor.sf.TestFiles;
import com.raldedor.sf.format.Header;
import com.raldedor.sf.format.HeaderFormat;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FormatTabTest {
	@TempDir
	File dir;
	
	private Shell shell;
	
	@BeforeEach
	void setUp() {
		shell = new Shell(Display.getDefault());
		// Config.load runs before FORMAT_DIR is set, so the loaded value cannot replace the
		// temporary directory.
		Config.load();
		Config.FORMAT_DIR = dir.getPath();
	}
	
	@AfterEach
	void tearDown() {
		shell.dispose();
	}
	
	private static void send(Widget w, int type) {
		w.notifyListeners(type, new Event());
	}
	
	private FormatTab opened() {
		FormatTab tab = new FormatTab(shell, SWT.NONE);
		// Reads the saved format file from the temporary directory and copies its values into the
		// new tab's fields.
		new FormatWidgets(tab, TestFiles.FORMAT).fromFormatFile(new HeaderFormat(dir.getPath(), TestFiles.FORMAT));
		return tab;
	}
	
	private static String[] texts(FormatTab tab) {
		Text[] t = { tab.txtHeaderFormatName, tab.txtFileExt, tab.txtLines, tab.txtCharsPerLine, tab.txtPropertyWidth,
				tab.txtFilterPropertyName, tab.txtFilterOffset, tab.txtFilterWidth, tab.txtImageTypePropertyName,
				tab.txtImageTypeOffset, tab.txtImageTypeWidth, tab.txtOpenFile, tab.txtHeaderDisplay };
		String[] s = new String[t.length];
		for (int i = 0; i < t.length; i++)
			s[i] = t[i].getText();
		return s;
	}
	
	@Test
	void savedFormatOpensWithEveryField() throws Exception {
		FormatTab tab = new FormatTab(shell, SWT.NONE);
		String[] typed = { "fts", "36", "80", "8", "FILTER", "11", "8", "OBSTYPE", "11", "8" };
		Text[] fields = { tab.txtFileExt, tab.txtLines, tab.txtCharsPerLine, tab.txtPropertyWidth, tab.txtFilterPropertyName,
				tab.txtFilterOffset, tab.txtFilterWidth, tab.txtImageTypePropertyName, tab.txtImageTypeOffset, tab.txtImageTypeWidth };
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(typed[i]);
		HeaderFormat.createHeaderFormat(new FormatWidgets(tab, TestFiles.FORMAT));
		// Numbers are saved zero-padded to three digits and names padded to the 8-character
		// property width, one value per line.
		assertEquals("fts\n036\n080\n008\nFILTER  \n011\n008\nOBSTYPE \n011\n008", Files.readString(new File(dir, TestFiles.FORMAT).toPath()));
		
		FormatTab reopened = opened();
		// On reopening, numbers come back without padding and the filter name keeps its trailing
		// spaces, but the image type name shows as OBSTYPE with none. The open-file and header
		// texts stay empty.
		assertArrayEquals(new String[]{ TestFiles.FORMAT, "fts", "36", "80", "8", "FILTER  ", "11", "8", "OBSTYPE", "11", "8", "", "" }, texts(reopened));
		assertTrue(reopened.btnOpenFile.isEnabled() && reopened.btnClose.isEnabled() && reopened.btnRefresh.isEnabled());
		
		TestFiles.write(dir, "a.fts", header(filter("R"), type("light"), "END"));
		Header h = Header.get(dir.getPath(), "a.fts", new HeaderFormat(dir.getPath(), TestFiles.FORMAT));
		assertEquals("r", h.getFilter());
		assertEquals("light", h.getImageType());
	}
	
	@Test
	void inspectsAHeader() throws Exception {
		TestFiles.writeFormat(dir);
		TestFiles.write(dir, "a.fts", header(filter("R"), type("light"), "END"));
		FormatTab tab = opened();
		// The current directory and file are set directly, so Refresh has a file to read.
		tab.currentDir = dir.getPath();
		tab.currentFile = "a.fts";
		tab.txtOpenFile.setText("a.fts");
		Header.setHeaderFormat(new HeaderFormat(dir.getPath(), TestFiles.FORMAT));
		send(tab.btnRefresh, SWT.Selection);
		String shown = tab.txtHeaderDisplay.getText();
		// The header is shown as one line per 80-character record, each followed by a newline.
		assertEquals(header(filter("R"), type("light"), "END").replaceAll("(.{80})", "$1\n"), shown);
		
		tab.txtSearch.setText("C");
		send(tab.txtSearch, SWT.KeyUp);
		tab.txtSearch.setText("CO");
		send(tab.txtSearch, SWT.KeyUp);
		// After C and then CO, the selection covers the first two characters, the start of the
		// first COMMENT record.
		assertEquals(new Point(0, 2), tab.txtHeaderDisplay.getSelection());
		
		tab.txtSearch.setText("= '");
		send(tab.txtSearch, SWT.KeyUp);
		int first = shown.indexOf("= '");
		assertEquals(first, tab.txtHeaderDisplay.getSelection().x);
		// Sending KeyUp again with the same text moves the selection on to the next match after
		// the first.
		send(tab.txtSearch, SWT.KeyUp);
		assertEquals(shown.indexOf("= '", first + 1), tab.txtHeaderDisplay.getSelection().x);
		
		tab.txtHeaderDisplay.setSelection(0, 5);
		// Focusing the filter offset fills it from the header selection, so the selection from 0
		// to 5 gives 5.
		send(tab.txtFilterOffset, SWT.FocusIn);
		assertEquals("5", tab.txtFilterOffset.getText());
		
		tab.txtFileExt.setText("");
		// An empty extension disables the open, close and refresh buttons and the open-file text;
		// typing it back enables them again.
		send(tab.txtFileExt, SWT.KeyUp);
		assertFalse(tab.btnOpenFile.isEnabled() || tab.btnClose.isEnabled() || tab.btnRefresh.isEnabled() || tab.txtOpenFile.isEnabled());
		tab.txtFileExt.setText("fts");
		send(tab.txtFileExt, SWT.KeyUp);
		assertTrue(tab.btnOpenFile.isEnabled() && tab.btnClose.isEnabled() && tab.btnRefresh.isEnabled() && tab.txtOpenFile.isEnabled());
		
		send(tab.btnClose, SWT.Selection);
		// Close empties every text in the list, including the format name and the header display,
		// and disables the three buttons.
		assertEquals("", String.join("", texts(tab)));
		assertFalse(tab.btnOpenFile.isEnabled() || tab.btnClose.isEnabled() || tab.btnRefresh.isEnabled());
	}
	
	@Test
	void buttonsDoNothingWithAFieldEmpty() throws Exception {
		TestFiles.writeFormat(dir);
		FormatTab tab = opened();
		tab.txtOpenFile.setText("a.fts");
		tab.txtLines.setText("");
		String[] before = texts(tab);
		send(tab.btnOpenFile, SWT.Selection);
		send(tab.btnClose, SWT.Selection);
		send(tab.btnRefresh, SWT.Selection);
		// With the lines field empty, none of the three buttons changes any text.
		assertArrayEquals(before, texts(tab));
	}
}
