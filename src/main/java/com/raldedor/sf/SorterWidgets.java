package com.raldedor.sf;

import com.raldedor.sf.format.Header;
import com.raldedor.sf.tabs.SorterTab;

import java.io.File;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;

/**
 * Moves files one header at a time and reports progress. sorted is both the count done and the
 * index of the next header.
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
		return newFilesLocation.getText();
	}
	
	public String getFilesLocation() {
		return filesLocation.getText();
	}

	public String getHeaderFileName() {
		return headerFile.getText();
	}
	
	/**
	 * The maximum equals the header count, so the bar is full after the last file.
	 */
	public void progressSettings( Header[] h ) {
		progress.setMinimum( 0 );
		progress.setMaximum( h.length );
	}
	/**
	 * Each call counts one file, then starts the next one through sortFile. The two methods
	 * recurse until every header is processed, one level per file.
	 */
	public void updateWidgets( Header h, boolean success ) {
		sorted++;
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
		if( sorted < headers.length )
			sortFile();
	}
	public void setHeaders( Header[] hs ) {
		headers = hs;
	}
	/**
	 * setHeaders must have been called first. The target directory is created if it is missing. A
	 * failed renameTo is still counted, and sorting moves on.
	 */
	public void sortFile() {
		File dir = new File( headers[ sorted ].newDirectory( getNewFilesLocation() ) );
		if( !dir.exists() ) dir.mkdirs();
		File OLD = headers[ sorted ].oldFile( getFilesLocation() );
		File NEW = headers[ sorted ].newFile( getNewFilesLocation() );
		updateWidgets( headers[ sorted ], OLD.renameTo( NEW ) );
	}
	/**
	 * Resetting sorted lets the same instance sort again. Time is shown in seconds, e.g. 1500 ms
	 * gives "1.5 s".
	 */
	public void finish( long start ) {
		progress.setSelection( 0 );
		currentTask.append( "\nSort time = "+ Double.toString( ( System.currentTimeMillis() - start ) / 1000.0 ) +" s");
		sorted = 0;
	}
}
