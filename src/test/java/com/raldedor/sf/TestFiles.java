package com.raldedor.sf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Writes the format and data files that the tests read: a format of 36 records by 80 with FILTER
 * and OBSTYPE values at offset 11, width 8, and FITS-like data files of that shape.
 */
public class TestFiles {
	public static final String FORMAT = "obs.format";
	
	public static void writeFormat( File dir ) throws IOException {
		write( dir, FORMAT, "fts\n036\n080\n008\nFILTER  \n011\n008\nOBSTYPE \n011\n008" );
	}
	
	/**
	 * One line of 36 records of 80 characters: COMMENT records, then the given ones last.
	 */
	public static String header( String... records ) {
		String line = "";
		for( int i = 0; i < 36; i++ ) {
			int r = i - ( 36 - records.length );
			line += String.format( "%-80s", r < 0 ? "COMMENT" : records[ r ] );
		}
		return line;
	}
	
	public static String filter( String value ) {
		return String.format( "FILTER  = '%-8s'", value );
	}
	
	public static String type( String value ) {
		return String.format( "OBSTYPE = '%-8s'", value );
	}
	
	public static void write( File dir, String name, String text ) throws IOException {
		Files.writeString( new File( dir, name ).toPath(), text + "\n" );
	}
}
