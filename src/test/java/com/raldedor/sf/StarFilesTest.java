/*
 * Builds the main window before each test and disposes its shell after. The tests check the title,
 * the three tabs and the three menus. They also check that the first View menu item brings back a
 * closed Sorter tab, appends it at the end, and never adds it twice.
 */
package com.raldedor.sf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class StarFilesTest {
	private StarFiles window;
	
	@BeforeEach
	void start() {
		// Display.getDefault creates the display if none exists yet, so the window has one to be
		// built on.
		Display.getDefault();
		window = new StarFiles();
		window.createContents();
	}
	
	@AfterEach
	void close() {
		window.shell.dispose();
	}
	
	private CTabFolder folder() {
		// Relies on the tab folder being the shell's first child.
		return (CTabFolder)window.shell.getChildren()[ 0 ];
	}
	
	private String[] tabs() {
		return Arrays.stream( folder().getItems() ).map( t -> t.getText() ).toArray( String[]::new );
	}
	
	@Test
	void startsWithTabsAndMenus() {
		assertEquals( "Star Files", window.shell.getText() );
		assertArrayEquals( new String[]{ "Format", "Sorter", "Header" }, tabs() );
		MenuItem[] menus = window.shell.getMenuBar().getItems();
		assertArrayEquals( new String[]{ "File", "View", "Options" },
				Arrays.stream( menus ).map( m -> m.getText() ).toArray( String[]::new ) );
	}
	
	@Test
	void viewMenuReopensAClosedTabOnce() {
		folder().getItem( 1 ).dispose();
		assertArrayEquals( new String[]{ "Format", "Header" }, tabs() );
		MenuItem viewSorter = window.shell.getMenuBar().getItem( 1 ).getMenu().getItem( 0 );
		viewSorter.notifyListeners( SWT.Selection, new Event() );
		assertArrayEquals( new String[]{ "Format", "Header", "Sorter" }, tabs() );
		// A second selection while Sorter is already open leaves the tab list unchanged.
		viewSorter.notifyListeners( SWT.Selection, new Event() );
		assertArrayEquals( new String[]{ "Format", "Header", "Sorter" }, tabs() );
	}
}
