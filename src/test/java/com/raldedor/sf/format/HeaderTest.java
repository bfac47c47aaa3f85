/*
 * Reads FITS-like test files through Header with a format of 36 records of 80 characters, with
 * FILTER and OBSTYPE values at offset 11 and width 8. The tests check the full header text, the
 * filter and image type read from one file, how short and empty files are handled, and that
 * repeated reads do not pile up open file descriptors.
 */
package com.raldedor.sf.format;

import static com.raldedor.sf.TestFiles.filter;
import static com.raldedor.sf.TestFiles.header;
import static com.raldedor.sf.TestFiles.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldedor.sf.TestFiles;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class HeaderTest {
	@TempDir
	File dir;
	
	/**
	 * Offset 11 skips the 10 characters of "FILTER  = " or "OBSTYPE = " and the opening quote, so
	 * width 8 covers exactly the padded value that TestFiles writes.
	 */
	private final HeaderFormat format = new HeaderFormat("fts", 36, 80, 8, new Field("FILTER", 11, 8), new Field("OBSTYPE", 11, 8));
	
	@Test
	void fullHeaderShowsEveryRecord() throws Exception {
		TestFiles.write(dir, "a.fts", header(filter("R"), type("light"), "END"));
		Header.setHeaderFormat(format);
		String[] lines = Header.getFullHeader(dir.getPath(), "a.fts").split("\n");
		assertEquals(36, lines.length);
		assertEquals(String.format("%-80s", "END"), lines[35]);
	}
	
	@Test
	void getReadsTheLastRecord() throws Exception {
		TestFiles.write(dir, "b.fts", header(type("Flat"), filter("V")));
		Header h = Header.get(dir.getPath(), "b.fts", format);
		// Values come back lower-cased: 'V' reads as v and 'Flat' as flat.
		assertEquals("v", h.getFilter());
		assertEquals("flat", h.getImageType());
	}
	
	@Test
	void shortAndEmptyFilesGiveOnlyTheirWholeRecords() throws Exception {
		TestFiles.write(dir, "short.fts", String.format("%-80s", type("dark")) + "FILTER");
		new File(dir, "empty.fts").createNewFile();
		Header.setHeaderFormat(format);
		// The trailing partial record "FILTER" is dropped, and only the one whole 80-character
		// record is shown.
		assertEquals(String.format("%-80s", type("dark")) + "\n", Header.getFullHeader(dir.getPath(), "short.fts"));
		assertEquals("", Header.getFullHeader(dir.getPath(), "empty.fts"));
		Header[] h = Header.get(dir.getPath(), new String[] { "short.fts", "empty.fts" }, format);
		assertEquals("dark", h[0].getImageType());
		assertEquals("", h[1].getImageType() + h[1].getFilter());
	}
	
	@Test
	void readersAreClosed() throws Exception {
		TestFiles.write(dir, "a.fts", header(filter("R"), type("light"), "END"));
		Header.setHeaderFormat(format);
		Shell shell = new Shell(Display.getDefault());
		FileDialog fd = new FileDialog(shell);
		fd.setFilterPath(dir.getPath());
		fd.setFileName("a.fts");
		// Counts this process's open descriptors through /proc/self/fd, so the check needs Linux;
		// 100 reads that each leaked one would add 100, far past the limit of 50.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 50; i++) {
			Header.getFullHeader(fd);
			Header.getFullHeader(dir.getPath(), "a.fts");
		}
		assertTrue(new File("/proc/self/fd").list().length - open < 50);
		shell.dispose();
	}
}
