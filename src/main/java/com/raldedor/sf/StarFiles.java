/*
 * Builds and runs the main window: a tab folder for the Format, Sorter, Header and Options tabs,
 * plus a menu bar whose items all report to this one SelectionListener. createContents loads
 * Config first and opens only the tabs whose open flags are set. widgetSelected then compares the
 * event's widget against each menu item. View items add a tab only when the last one of that kind
 * is no longer in the folder, and Options always adds one. Open or Save As act on whichever tab is
 * selected: format files go through HeaderFormat and FormatWidgets, and settings go through
 * OptionsWidgets and Config.write.
 */
package com.raldedor.sf;

import com.raldedor.sf.format.HeaderFormat;
import com.raldedor.sf.tabs.FormatTab;
import com.raldedor.sf.tabs.HeaderTab;
import com.raldedor.sf.tabs.OptionsTab;
import com.raldedor.sf.tabs.SorterTab;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.SWTResourceManager;

public class StarFiles implements SelectionListener {

	protected Shell shell;
	private FileDialog openFile;
	private FileDialog saveFile;
	private MenuItem mntmOpen;
	private MenuItem mntmSaveAs;
	private MenuItem mntmExit;
	private MenuItem mntmHeader;
	private MenuItem mntmOptions;
	private MenuItem mntmSorter;
	private Menu menuView;
	private MenuItem mntmView;
	private MenuItem mntmNewFormat;
	private Menu menuFile;
	private MenuItem mntmFile;
	private Menu menu;
	private CTabFolder tabFolder;
	/**
	 * Each of these four fields points at the last tab item made of its kind. containsTab tests
	 * them to avoid duplicates, and they stay null until one is made.
	 */
	private CTabItem tabSorter;
	private CTabItem tabHeader;
	private CTabItem tabFormat;
	private CTabItem tabOptions;
	
	public static void main( String[] args ) {
		StarFiles window = new StarFiles();
		window.open();
	}
	
	/**
	 * Runs the SWT event loop on the calling thread and returns only once the shell is disposed.
	 */
	public void open() {
		Display display = Display.getDefault();
		createContents();
		shell.open();
		shell.layout();
		while( !shell.isDisposed() ) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
	
	/**
	 * Config.load must come first: the icon path uses Config.delimiter, and the three open flags
	 * below decide which tabs exist at start.
	 */
	protected void createContents() {
		Config.load();
		shell = new Shell();
		shell.setImage( SWTResourceManager.getImage( "icons" + Config.delimiter + "star.png" ) );
		shell.setSize(650, 800);
		shell.setText("Star Files");
		shell.setLayout(new GridLayout(1, false));
		
		openFile = new FileDialog( shell, SWT.OPEN );
		saveFile = new FileDialog( shell, SWT.SAVE);
		
		tabFolder = new CTabFolder( shell, SWT.BORDER );
		tabFolder.setLayoutData( new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1) );
		tabFolder.setSelectionBackground( Display.getCurrent().getSystemColor( SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT ) );
		
		// The Options tab is never opened at start; it appears only through the Options menu item.
		if( Config.Format.open == true ) {
			tabFormat = new CTabItem( tabFolder , SWT.NONE );
			tabFormat.setShowClose( true );
			tabFormat.setText( "Format" );
			tabFormat.setControl( new FormatTab( tabFolder, SWT.NONE ) );
		}
		
		if( Config.Sorter.open == true ) {
			tabSorter = new CTabItem( tabFolder , SWT.NONE );
			tabSorter.setShowClose( true );
			tabSorter.setText( "Sorter" );
			tabSorter.setControl( new SorterTab( tabFolder, SWT.NONE ) );
		}
		
		if( Config.Header.open == true ) {
			tabHeader = new CTabItem( tabFolder , SWT.NONE );
			tabHeader.setShowClose( true );
			tabHeader.setText( "Header" );
			tabHeader.setControl( new HeaderTab( tabFolder, SWT.NONE ) );
		}
		
		menu = new Menu( shell, SWT.BAR );
		shell.setMenuBar( menu );
		
		// File
		mntmFile = new MenuItem( menu, SWT.CASCADE );
		mntmFile.setText( "File" );
		
		menuFile = new Menu( mntmFile );
		mntmFile.setMenu( menuFile );
		
		mntmOpen = new MenuItem( menuFile, SWT.NONE );
		mntmOpen.setText( "Open" );
		mntmOpen.addSelectionListener( this );
		
		mntmSaveAs = new MenuItem( menuFile, SWT.NONE );
		mntmSaveAs.setText( "Save As" );
		mntmSaveAs.addSelectionListener( this );
		
		new MenuItem( menuFile, SWT.SEPARATOR );
		
		mntmExit = new MenuItem( menuFile, SWT.NONE );
		mntmExit.setText( "Exit" );
		mntmExit.addSelectionListener( this );
		
		// View
		mntmView = new MenuItem( menu, SWT.CASCADE );
		mntmView.setText( "View" );
		
		menuView = new Menu( mntmView );
		mntmView.setMenu( menuView );
		
		mntmSorter = new MenuItem( menuView, SWT.NONE );
		mntmSorter.setText( "Sorter" );
		mntmSorter.addSelectionListener( this );
		
		mntmHeader = new MenuItem( menuView, SWT.NONE );
		mntmHeader.setText( "Header" );
		
		mntmNewFormat = new MenuItem( menuView, SWT.NONE );
		mntmNewFormat.setText( "Format" );
		mntmNewFormat.addSelectionListener( this );
		
		mntmHeader.addSelectionListener( this );
		
		// Options
		mntmOptions = new MenuItem( menu, SWT.NONE );
		mntmOptions.setText( "Options" );
		mntmOptions.addSelectionListener( this );
	}

	@Override
	public void widgetDefaultSelected( SelectionEvent e ) { }

	@Override
	public void widgetSelected( SelectionEvent e ) {
		// Ends the JVM at once, without disposing the shell or display.
		if( e.widget == mntmExit  ) {
			System.exit( 0 );
		}
		
		// After a tab is closed its item is no longer among the folder's items, so the next click
		// makes a new one and repoints the field.
		if( e.widget == mntmSorter  ) {
			if( !containsTab( tabSorter ) ) {
				tabSorter = new CTabItem( tabFolder , SWT.NONE );
				tabSorter.setShowClose( true );
				tabSorter.setText( "Sorter" );
				tabSorter.setControl( new SorterTab( tabFolder, SWT.NONE ) );
			}
		}
		
		if( e.widget == mntmHeader ) {
			if( !containsTab( tabHeader ) ) {
				tabHeader = new CTabItem( tabFolder , SWT.NONE );
				tabHeader.setShowClose( true );
				tabHeader.setText( "Header" );
				tabHeader.setControl( new HeaderTab( tabFolder, SWT.NONE ) );
			}
		}
		
		if( e.widget == mntmNewFormat ) {
			if( !containsTab( tabFormat ) ) {
				tabFormat = new CTabItem( tabFolder , SWT.NONE );
				tabFormat.setShowClose( true );
				tabFormat.setText( "Format" );
				tabFormat.setControl( new FormatTab( tabFolder, SWT.NONE ) );
			}
		}
		
		// There is no containsTab check here, so every click adds another Options tab and
		// tabOptions keeps only the newest.
		if( e.widget == mntmOptions ) {
			tabOptions = new CTabItem( tabFolder , SWT.NONE );
			tabOptions.setShowClose( true );
			tabOptions.setText( "Options" );
			tabOptions.setControl( new OptionsTab( tabFolder, SWT.NONE ) );
		}
		
		// getSelection is null when no tab is shown, and then Open and Save As do nothing.
		if( ( e.widget == mntmSaveAs || e.widget == mntmOpen ) && tabFolder.getSelection() != null ) {
			CTabItem cti = tabFolder.getSelection();
			// The selected tab's control type picks the action; a non-null tabFormat only shows
			// that some Format tab was made at some point.
			if( tabFormat != null && cti.getControl() instanceof FormatTab ) {
				FormatTab formatTab = (FormatTab)cti.getControl();
				if( e.widget == mntmOpen ) {
					System.out.println( "Open Format" );
					openFile.setFilterPath( Config.FORMAT_DIR );
					openFile.setFilterExtensions( new String[]{ "*.format" } );
					// open returns null when the dialog is cancelled, so nothing is loaded.
					if( openFile.open() != null ) {
						HeaderFormat hf = new HeaderFormat( openFile.getFilterPath(), openFile.getFileName() );
						FormatWidgets fw = new FormatWidgets( formatTab, openFile.getFileName() );
						fw.fromFormatFile( hf );
						fw.enableFileSelection();
					}
					
				} else if( e.widget == mntmSaveAs ) {
					System.out.println( "Save Format" );
					saveFile.setFilterPath( Config.FORMAT_DIR );
					saveFile.setFilterExtensions( new String[]{ "*.format" } );
					if( saveFile.open() != null ) {
						// fw passes the tab's widgets and the chosen file name, as its
						// newFormatName, to createHeaderFormat.
						FormatWidgets fw = new FormatWidgets( formatTab, saveFile.getFileName() );
						HeaderFormat.createHeaderFormat( fw );
					}
				}
			}
			// On an Options tab only Save As acts; Open does nothing.
			if( tabOptions != null && cti.getControl() instanceof OptionsTab ) {
				OptionsTab optionsTab = (OptionsTab)cti.getControl();
				if( e.widget == mntmSaveAs ) {
					System.out.println( "Save Options" );
					// get binds the static OptionsWidgets to this tab before toConfigFile reads
					// its widgets.
					OptionsWidgets.get( optionsTab );
					System.out.println( OptionsWidgets.toConfigFile() );
					Config.write( OptionsWidgets.toConfigFile() );
				}
			}
		}
	}
	/**
	 * Compares by identity, so a null item or one made for another folder is never found.
	 */
	boolean containsTab( CTabItem ti ) {
		boolean containsTab = false;
		for( int i = 0; i < tabFolder.getItemCount(); i++ )
			if( tabFolder.getItem( i ) == ti ) {
				containsTab = true;
				break;
			}
		return containsTab;
	}
}
