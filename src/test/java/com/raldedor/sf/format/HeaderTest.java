package com.raldedor.sf.format;

import static com.raldedor.sf.TestFiles.filter;
import static com.raldedor.sf.TestFiles.header;
import static com.raldedor.sf.TestFiles.type;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.raldedor.sf.TestFiles;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class HeaderTest {
	@TempDir
	File dir;
	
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
		assertEquals("v", h.getFilter());
		assertEquals("flat", h.getImageType());
	}
}
