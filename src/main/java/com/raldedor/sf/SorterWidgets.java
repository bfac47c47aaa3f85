package com.raldedor.sf;

import com.raldedor.sf.format.Header;
import com.raldedor.sf.tabs.SorterTab;

import java.io.File;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;

/**
 * Moves files one header at a time and reports progress. sorted is both the count done and the
 * index of the next header. Sorting runs off the UI thread, so every widget call goes through
 * Display.syncCall, which hands an error such as a disposed widget back to the sorting thread.
 */
public class SorterWidgets {
	
	private Header headers[];
	private int sorted = 0;
	private ProgressBar progress;
	private Text currentTask;
	private Text newFilesLocation;
	private Text filesLocation;
	private Combo headerFile;
	
	public SorterWidgets( SorterTab sorterTab ) throws Exception {
		progress = sorterTab.progressBar;
		currentTask = sorterTab.txtStatus;
		newFilesLocation = sorterTab.txtNewFilesLocation;
		filesLocation = sorterTab.txtFilesLocation;
		headerFile = sorterTab.comboHeaderFormat;
	}
	public String getNewFilesLocation() {
		return Display.getDefault().syncCall( newFilesLocation::getText );
	}
	
	public String getFilesLocation() {
		return Display.getDefault().syncCall( filesLocation::getText );
	}

	public String getHeaderFileName() {
		return Display.getDefault().syncCall( headerFile::getText );
	}
	
	/**
	 * The maximum equals the header count, so the bar is full after the last file.
	 */
	public void progressSettings( Header[] h ) {
		Display.getDefault().syncCall( () -> {
			progress.setMinimum( 0 );
			progress.setMaximum( h.length );
			return null;
		} );
	}
	/**
	 * Each call counts one file and shows it; sortFile calls it once per header.
	 */
	public void updateWidgets( Header h, boolean success ) {
		sorted++;
		Display.getDefault().syncCall( () -> {
			progress.setSelection( sorted );
			if( success ) {
				currentTask.append(
						"\nSorted " 
						+h.getFilename()
						+" as "
						+h.getImageType()
						+" and "
						+h.getFilter()
						+"."
						);
			} else {
				currentTask.append(
						"\nFailed to sort " 
						+h.getFilename()
						+" as "
						+h.getImageType()
						+" and "
						+h.getFilter()
						+"."
						);
			}
			return null;
		} );
	}
	public void setHeaders( Header[] hs ) {
		headers = hs;
	}
	/**
	 * setHeaders must have been called first. Each header is sorted in turn, and an empty list
	 * throws at the first. The target directory is created if it is missing. A failed renameTo is
	 * still counted, and sorting moves on.
	 */
	public void sortFile() {
		do {
			String newLocation = getNewFilesLocation();
			File dir = new File( headers[ sorted ].newDirectory( newLocation ) );
			if( !dir.exists() ) dir.mkdirs();
			File OLD = headers[ sorted ].oldFile( getFilesLocation() );
			File NEW = headers[ sorted ].newFile( newLocation );
			updateWidgets( headers[ sorted ], OLD.renameTo( NEW ) );
		} while( sorted < headers.length );
	}
	/**
	 * Resetting sorted lets the same instance sort again. Time is shown in seconds, e.g. 1500 ms
	 * gives "1.5 s".
	 */
	public void finish( long start ) {
		Display.getDefault().syncCall( () -> {
			progress.setSelection( 0 );
			currentTask.append( "\nSort time = "+ Double.toString( ( System.currentTimeMillis() - start ) / 1000.0 ) +" s");
			return null;
		} );
		sorted = 0;
	}
}
