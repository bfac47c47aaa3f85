package com.raldedor.sf;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Each method opens a modal error box on a new Shell and keeps it in msg. open() blocks until the
 * box is dismissed, and the Shell is disposed then.
 */
public class Message {
	public static MessageBox msg;
	
	public static void fileNotFound() {
		msg = new MessageBox( new Shell(), SWT.ICON_ERROR );
		msg.setMessage( "File(s) not found!" );
		msg.open();
		msg.getParent().dispose();
	}
	public static void directoryNotFound() {
		msg = new MessageBox( new Shell(), SWT.ICON_ERROR );
		msg.setMessage( "Directory not found!" );
		msg.open();
		msg.getParent().dispose();
	}
	public static void unableToWriteConfig() {
		msg = new MessageBox( new Shell(), SWT.ICON_ERROR );
		msg.setMessage( "Unable to write config file!" );
		msg.open();
		msg.getParent().dispose();
	}
	public static void unableToWriteFormat() {
		msg = new MessageBox( new Shell(), SWT.ICON_ERROR );
		msg.setMessage( "Unable to write format file!" );
		msg.open();
		msg.getParent().dispose();
	}
	/**
	 * cause is the failure that stopped the sort.
	 */
	public static void unableToSort( String cause ) {
		msg = new MessageBox( new Shell(), SWT.ICON_ERROR );
		msg.setMessage( "Unable to sort files!\n" + cause );
		msg.open();
		msg.getParent().dispose();
	}
	/**
	 * s is the file name; entered and header are character counts.
	 */
	public static void headerTooLong( String s, int entered, int header ) {
		String message = "Unable to read file "+ s +" because the number of characters\n" +
				"that you have entered for the header, "+ entered +" is greater " +
				"than the number of characters in the header, "+ header +".";
		msg = new MessageBox( new Shell(), SWT.ICON_ERROR );
		msg.setMessage( message );
		msg.open();
		msg.getParent().dispose();
	}
}
