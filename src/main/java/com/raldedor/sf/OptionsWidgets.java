/*
 * Connects one OptionsTab to the static Config values through static methods. get stores the tab
 * and must be called first, since every other method reads its widgets through that field.
 * fromConfigFile copies loaded settings into the checkboxes and location fields. toConfigFile
 * builds the file text that Config.write saves and Config.load reads back, passing through values
 * the tab does not show, such as OS and the Header directory.
 */
package com.raldedor.sf;

import com.raldedor.sf.tabs.OptionsTab;

public class OptionsWidgets {
	
	/**
	 * Shared by all methods; each call to get replaces it with the latest tab.
	 */
	private static OptionsTab optionsTab;
	
	public static void get( OptionsTab t ) {
		optionsTab = t;
	}
	
	public static String getFormatLocation() {
		return optionsTab.txtDefaultFormatLocation.getText();
	}
	
	public static void setFormatLocation( String s ) {
		optionsTab.txtDefaultFormatLocation.setText( s );
	}
	
	public static String getSorterOldFilesLocation() {
		return optionsTab.txtDefaultFilesLocation.getText();
	}
	
	public static void setDefaultFilesLocation( String s ) {
		optionsTab.txtDefaultFilesLocation.setText( s );
	}
	public static String getSorterNewFilesLocation() {
		return optionsTab.txtDefaultNewFilesLocation.getText();
	}
	
	public static void setDefaultNewFilesLocation( String s ) {
		optionsTab.txtDefaultNewFilesLocation.setText( s );
	}
	public static boolean getFormatTabOpen() {
		if( optionsTab.btnFormat.getSelection() == true )
			return true;
		return false;
	}
	public static void setDefaultFormatTabOpen( boolean s ) {
		if( s )
			optionsTab.btnFormat.setSelection( true );
		else
			optionsTab.btnFormat.setSelection( false );
	}
	public static boolean getSorterTabOpen() {
		if( optionsTab.btnSorter.getSelection() == true ) 
			return true;
		return false;
	}
	public static void setDefaultSorterTabOpen( boolean s ) {
		if( s )
			optionsTab.btnSorter.setSelection( true );
		else
			optionsTab.btnSorter.setSelection( false );
	}
	public static boolean getDefaultHeaderTabOpen() {
		if( optionsTab.btnHeader.getSelection() == true ) 
			return true;
		return false;
	}
	public static void setDefaultHeaderTabOpen( boolean s ) {
		if( s )
			optionsTab.btnHeader.setSelection( true );
		else
			optionsTab.btnHeader.setSelection( false );
	}
	
	/**
	 * Emits 20 lines in the exact order Config.load consumes them, including the section labels
	 * and blank lines it skips. Booleans concatenate as true or false, which Boolean.parseBoolean
	 * reads back.
	 */
	public static String toConfigFile() {
		return Config.OS + "\n" +
			getFormatLocation() + "\n" +
			"format\n" +
			Config.Format.defaultDir + "\n" +
			getFormatTabOpen() + "\n" +
			"\n" +
			"\n" +
			"\n" +
			"sorter\n" +
			getSorterNewFilesLocation() + "\n" +
			getSorterOldFilesLocation() + "\n" +
			getSorterTabOpen() +"\n" +
			Config.Sorter.defaultFormat + "\n" +
			"\n" +
			"header\n" +
			Config.Header.defaultDir + "\n" +
			getDefaultHeaderTabOpen() + "\n" +
			Config.Header.defaultFormat + "\n" +
			"\n" +
			"\n";
	}
	
	/**
	 * The format location field takes Config.FORMAT_DIR, which toConfigFile later writes back on
	 * the same line.
	 */
	public static void fromConfigFile() {
		setFormatLocation( Config.FORMAT_DIR );
		setDefaultFilesLocation( Config.Sorter.oldDir );
		setDefaultNewFilesLocation( Config.Sorter.newDir );
		setDefaultFormatTabOpen( Config.Format.open );
		setDefaultSorterTabOpen( Config.Sorter.open );
		setDefaultHeaderTabOpen( Config.Header.open );
	}
}
