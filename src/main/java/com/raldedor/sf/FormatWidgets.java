/*
 * Gives the text fields and buttons of one FormatTab a string-level interface and converts between
 * them and a HeaderFormat. fromFormatFile fills the fields from a loaded HeaderFormat,
 * toHeaderFormat parses them back into one with two Field objects, and toFormatFile renders them
 * as the ten-line text of a format file; clear blanks them. Property names are space-padded to the
 * property width field on the way out, so that field must hold an integer before they are read.
 */
package com.raldedor.sf;

import com.raldedor.sf.format.Field;
import com.raldedor.sf.format.HeaderFormat;
import com.raldedor.sf.tabs.FormatTab;

public class FormatWidgets {
	
	private FormatTab formatTab;
	/**
	 * The name given at construction, either a chosen file name or the tab's current name text; it
	 * is read only through getNewFormatName.
	 */
	private String newFormatName = "";
	
	public FormatWidgets( FormatTab formatTab, String name ) {
		this.formatTab = formatTab;
		newFormatName = name;
	}
	
	public FormatWidgets( FormatTab formatTab ) {
		this.formatTab = formatTab;
		newFormatName = getHeaderFormatName();
	}
	
	public String getNewFormatName() {
		return newFormatName;
	}
	
	public String getHeaderFormatName() {
		return formatTab.txtHeaderFormatName.getText();
	}
	public void setHeaderFormatName( String s ) {
		formatTab.txtHeaderFormatName.setText( s );
	}
	public String getFileExt() {
		return formatTab.txtFileExt.getText();
	}
	public void setFileExt( String s ) {
		formatTab.txtFileExt.setText( s );
	}
	public String getLines() {
		return formatTab.txtLines.getText();
	}
	public void setLines( String s ) {
		formatTab.txtLines.setText( s );
	}
	public String getCharsPerLine() {
		return formatTab.txtCharsPerLine.getText();
	}
	public void setCharsPerLine( String s ) {
		formatTab.txtCharsPerLine.setText( s );
	}
	public String getPropertyWidth() {
		return formatTab.txtPropertyWidth.getText();
	}
	public void setPropertyWidth( String s ) {
		formatTab.txtPropertyWidth.setText( s );
	}
	public String getFilterOffset() {
		return formatTab.txtFilterOffset.getText();
	}
	public void setFilterOffset( String s ) {
		formatTab.txtFilterOffset.setText( s );
	}
	public String getFilterWidth() {
		return formatTab.txtFilterWidth.getText();
	}
	public void setFilterWidth( String s ) {
		formatTab.txtFilterWidth.setText( s );
	}
	public String getFilterPropertyName() {
		return padToPropertyWidth( formatTab.txtFilterPropertyName.getText() );
	}
	/**
	 * Appends spaces up to the integer in the property width field and never truncates: width 6
	 * turns Type into Type followed by two spaces, while a longer name returns unchanged. A
	 * non-numeric width makes parseInt throw NumberFormatException.
	 */
	private String padToPropertyWidth( String temp ) {
		int length = Integer.parseInt( formatTab.txtPropertyWidth.getText() );
		if( temp.length() < length ) {
			while( temp.length() < length )
				temp += " ";
			return temp;
		} else 
			return temp;
	}
	/**
	 * An empty name keeps length at 0, so the width field is not parsed and nothing is padded;
	 * this lets clear() blank the name after blanking the width. Other names are padded the same
	 * way as in padToPropertyWidth.
	 */
	public void setFilterPropertyName( String s ) {
		int length = s.length();
		if( s != null && !s.equals("")) 
			length = Integer.parseInt( formatTab.txtPropertyWidth.getText() );
		if( s.length() < length ) 
			while( s.length() < length )
				s += " ";
		formatTab.txtFilterPropertyName.setText( s );
	}
	public String getImageTypeOffset() {
		return formatTab.txtImageTypeOffset.getText();
	}
	public void setImageTypeOffset( String s ) {
		formatTab.txtImageTypeOffset.setText( s );
	}
	public String getImageTypeWidth() {
		return formatTab.txtImageTypeWidth.getText();
	}
	public void setImageTypeWidth( String s ) {
		formatTab.txtImageTypeWidth.setText( s );
	}
	public String getImageTypePropertyName() {
		return padToPropertyWidth( formatTab.txtImageTypePropertyName.getText() );
	}
	public void setImageTypePropertyName( String s ) {
		formatTab.txtImageTypePropertyName.setText( s );
	}
	public String getOpenFile() {
		return formatTab.txtOpenFile.getText();
	}
	public void setOpenFile( String s ) {
		formatTab.txtOpenFile.setText( s );
	}
	public String getHeaderDisplay() {
		return formatTab.txtHeaderDisplay.getText();
	}
	public void setHeaderDisplay( String s ) {
		formatTab.txtHeaderDisplay.setText( s );
	}
	/**
	 * Checks each button before changing it, so calling this when they are already enabled has no
	 * effect.
	 */
	public void enableFileSelection() {
		if( !formatTab.btnOpenFile.isEnabled() )  formatTab.btnOpenFile.setEnabled( true );
		if( !formatTab.btnClose.isEnabled() ) formatTab.btnClose.setEnabled( true );
		if( !formatTab.btnRefresh.isEnabled() ) formatTab.btnRefresh.setEnabled( true );
	}
	public void disableFileSelection() {
		if( formatTab.btnOpenFile.isEnabled() ) formatTab.btnOpenFile.setEnabled( false );
		if( formatTab.btnClose.isEnabled() ) formatTab.btnClose.setEnabled( false );
		if( formatTab.btnRefresh.isEnabled() ) formatTab.btnRefresh.setEnabled( false );
	}
	
	/**
	 * Writes ten newline-separated values with no trailing newline and without the format name.
	 * Counts pass through zeros, so a field holding 7 becomes 007 and a blank one becomes 000.
	 */
	public String toFormatFile() {
		return getFileExt() + "\n" +
				zeros( getLines() ) + "\n" +
				zeros( getCharsPerLine() ) + "\n" +
				zeros( getPropertyWidth() ) + "\n" +
				getFilterPropertyName() + "\n" +
				zeros( getFilterOffset() ) + "\n" +
				zeros( getFilterWidth() ) + "\n" +
				getImageTypePropertyName() + "\n" +
				zeros( getImageTypeOffset() ) + "\n" +
				zeros( getImageTypeWidth() );
	}
	/**
	 * setPropertyWidth must run before setFilterPropertyName, which pads to the width it reads
	 * from that field.
	 */
	public void fromFormatFile( HeaderFormat hf ) {
		setHeaderFormatName( hf.getName() );
		setFileExt( hf.getFileExt() );
		setLines( Integer.toString( hf.getLines() ) );
		setCharsPerLine( Integer.toString( hf.getLinewidth() ) );
		setPropertyWidth( Integer.toString( hf.getPropertyWidth() ) );
		setFilterOffset( Integer.toString( hf.getFilter().getOffset() ) );
		setFilterWidth( Integer.toString( hf.getFilter().getWidth() ) );
		setFilterPropertyName( hf.getFilter().getName() );
		setImageTypeOffset( Integer.toString( hf.getImageType().getOffset() ) );
		setImageTypeWidth( Integer.toString( hf.getImageType().getWidth() ) );
		setImageTypePropertyName( hf.getImageType().getName() );
		enableFileSelection();
	}
	/**
	 * Any blank or non-numeric count field makes Integer.parseInt throw NumberFormatException
	 * here.
	 */
	public HeaderFormat toHeaderFormat() {
		return new HeaderFormat(
			getFileExt(), 
			Integer.parseInt( getLines() ), 
			Integer.parseInt( getCharsPerLine() ), 
			Integer.parseInt( getPropertyWidth() ), 
			new Field(
				getFilterPropertyName(), 
				Integer.parseInt( getFilterOffset() ), 
				Integer.parseInt( getFilterWidth() ) 
			), 
			new Field(
				getImageTypePropertyName(), 
				Integer.parseInt( getImageTypeOffset() ), 
				Integer.parseInt( getImageTypeWidth() ) 
			) 
		);
	}
	/**
	 * Blanks every field and disables the three file buttons, the reverse of fromFormatFile.
	 */
	public void clear() {
		setHeaderFormatName( "" );
		setFileExt( "" );
		setLines( "" );
		setCharsPerLine( "" );
		setPropertyWidth( "" );
		setFilterOffset( "" );
		setFilterWidth( "" );
		setFilterPropertyName( "" );
		setImageTypeOffset( "" );
		setImageTypeWidth( "" );
		setImageTypePropertyName( "" );
		setOpenFile( "" );
		setHeaderDisplay( "" );
		disableFileSelection();
	}
	/**
	 * Left-pads with zeros to at least three characters: 2 gives 002, 45 gives 045, and 1234 is
	 * unchanged.
	 */
	private static String zeros( String s ) {
		while( s.length() < 3 ) s = "0" + s;
		return s;
	}
	
	public static void main( String[] args ) {
		String x = "2";
		System.out.println( zeros( x ) );
	}
}
