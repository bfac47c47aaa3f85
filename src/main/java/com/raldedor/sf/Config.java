/*
 * Holds the program settings in static fields and moves them to and from a text file named config
 * in the working directory, one value per line. load fills the fields, including those of the
 * nested Format, Sorter and Header holders, and sets the path delimiter from the OS line. write
 * replaces the whole file with text built by OptionsWidgets.toConfigFile, whose line order load
 * reads back. StarFiles.createContents calls load before it reads any field.
 */
package com.raldedor.sf;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Config {
	public static String OS;
	/**
	 * Stays a backslash when the OS line is neither Windows nor Linux.
	 */
	public static String delimiter = "\\";
	public static String filename = "config";
	public static String FORMAT_DIR = "F:\\my\\eclipse projects\\java\\starfiles\\StarFiles - v0.8";
	
	/**
	 * Reads by position, so the 20 lines must keep the order toConfigFile writes. A short file
	 * leaves later strings null and their flags false, since Boolean.parseBoolean(null) is false.
	 */
	public static void load() {
		try {
			BufferedReader br = new BufferedReader( new FileReader( new File( filename ) ) );
			OS = br.readLine();
			FORMAT_DIR = br.readLine();
			br.readLine(); // format
			Format.defaultDir = br.readLine();
			Format.open = Boolean.parseBoolean( br.readLine() );
			br.readLine(); // - blank line
			br.readLine(); // - blank line
			br.readLine(); // - blank line
			br.readLine(); // sorter
			Sorter.newDir = br.readLine();
			Sorter.oldDir = br.readLine();
			Sorter.open = Boolean.parseBoolean( br.readLine() );
			Sorter.defaultFormat = br.readLine();
			br.readLine(); // - blank line
			br.readLine(); // header
			Header.defaultDir = br.readLine();
			Header.open = Boolean.parseBoolean( br.readLine() );
			Header.defaultFormat = br.readLine();
			br.readLine(); // - blank line
			br.readLine(); // - blank line
			br.close();
			if( "Windows".equals( OS ) ) delimiter = "\\";
			else if( "Linux".equals( OS ) ) delimiter = "/";
		} catch (IOException e) {
			Message.fileNotFound();
		}
	}
	public static void write( String config ) {
		try {
			BufferedWriter w = new BufferedWriter( new FileWriter( new File( filename ) ) );
			w.write( config );
			w.close();
			w = null;
		} catch (IOException e) {
			Message.unableToWriteConfig();
		}
	}
	public static void main( String[] args ) {
		load();
		System.out.println( OS );
		System.out.println( delimiter );
		System.out.println( Format.defaultDir );
	}
	public static class Format {
		public static String defaultDir;
		public static boolean open;
	}
	public static class Sorter {
		public static String newDir;
		public static String oldDir;
		public static boolean open;
		public static String defaultFormat;
	}
	public static class Header {
		public static String defaultDir;
		public static boolean open;
		public static String defaultFormat;
	}
}
