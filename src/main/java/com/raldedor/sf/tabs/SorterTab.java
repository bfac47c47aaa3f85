/*
 * Drives the sorting of a folder of files by their headers. A format chosen in the combo enables
 * the source-folder picker, and choosing a source folder enables the destination picker. The combo
 * list comes from the file names in Config.FORMAT_DIR, and the refresh button reloads it. Pressing
 * Sort starts a daemon thread that hands this tab to SorterWidgets, reads the folder and format
 * back through it, and builds Headers from the files that a Type for the format's extension lists
 * there. It then sets up progress, sorts and finishes. All widget events, including default
 * selection, go through widgetSelected, which branches on the source widget.
 */
package com.raldedor.sf.tabs;

import com.raldedor.sf.Config;
import com.raldedor.sf.Message;
import com.raldedor.sf.SorterWidgets;
import com.raldedor.sf.Type;
import com.raldedor.sf.format.Header;
import com.raldedor.sf.format.HeaderFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * This tab has tools that allows the user to sort their files by different properties in a header.
 * @see SorterWidgets
 * @see Header
 *
 */
public class SorterTab extends Composite implements SelectionListener, KeyListener
{
	public Text txtFilesLocation;
	public Text txtStatus;
	public Combo comboHeaderFormat;
	public Button btnFilesLocation;
	public Button btnSort;
	
	public Group progress;
	public ProgressBar progressBar;
	
	/**
	 * Shared by all three folder pickers; the two buttons set its starting path before each open,
	 * while Enter in the files field opens it with whatever path it last held.
	 */
	public DirectoryDialog openFolder = new DirectoryDialog(getShell(), SWT.NONE);
	
	public Text txtNewFilesLocation;
	private Button btnNewFilesLocation;
	private Button btnRefresh;
	
	public SorterTab(Composite parent, int style)
	{
		super(parent, style);
		setLayout(new GridLayout(3, false));
		
		Label lblNewFilesLocation = new Label(this, SWT.NONE);
		lblNewFilesLocation.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNewFilesLocation.setText("New Files Location:");
		
		txtNewFilesLocation = new Text(this, SWT.BORDER);
		txtNewFilesLocation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtNewFilesLocation.setEnabled(false);
		txtNewFilesLocation.addSelectionListener(this);
		
		btnNewFilesLocation = new Button(this, SWT.NONE);
		btnNewFilesLocation.setImage(SWTResourceManager.getImage("icons" + Config.delimiter + "folder.png"));
		btnNewFilesLocation.setEnabled(false);
		btnNewFilesLocation.addSelectionListener(this);
		
		Label lblFilesLocation = new Label(this, SWT.NONE);
		lblFilesLocation.setAlignment(SWT.RIGHT);
		lblFilesLocation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblFilesLocation.setText("Files Location:");
		
		txtFilesLocation = new Text(this, SWT.BORDER);
		txtFilesLocation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtFilesLocation.setEnabled(false);
		// Enter in this single-line field raises a default-selection event, which
		// widgetDefaultSelected forwards to the folder-picker branch for this field.
		txtFilesLocation.addSelectionListener(this);
		
		btnFilesLocation = new Button(this, SWT.NONE);
		btnFilesLocation.setToolTipText("Select location of FITS files");
		btnFilesLocation.setImage(SWTResourceManager.getImage("icons" + Config.delimiter + "folder.png"));
		btnFilesLocation.addSelectionListener(this);
		btnFilesLocation.setEnabled(false);
		
		Label lblFormat = new Label(this, SWT.NONE);
		lblFormat.setAlignment(SWT.RIGHT);
		lblFormat.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblFormat.setText("Format:");
		
		comboHeaderFormat = new Combo(this, SWT.NONE);
		comboHeaderFormat.addSelectionListener(this);
		GridData gd_comboFormat = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_comboFormat.heightHint = 12;
		comboHeaderFormat.setLayoutData(gd_comboFormat);
		
		btnRefresh = new Button(this, SWT.NONE);
		btnRefresh.setImage(SWTResourceManager.getImage("icons" + Config.delimiter + "refresh.gif"));
		btnRefresh.addSelectionListener(this);
		
		progress = new Group(this, SWT.NONE);
		progress.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		progress.setText("Progress");
		progress.setLayout(new GridLayout(1, false));
		
		progressBar = new ProgressBar(progress, SWT.NONE);
		progressBar.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		
		txtStatus = new Text(progress, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		txtStatus.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		btnSort = new Button(this, SWT.NONE);
		btnSort.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1));
		btnSort.setText("Sort Files");
		btnSort.addSelectionListener(this);

		Type format = new Type("format", Config.FORMAT_DIR);
		comboHeaderFormat.setItems(format.filenames());
	}
	
	/*
	 * Currently does nothing.
	 */
	public void addUpdateComponents(Composite updates)
	{
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e)
	{
		// Forwarding makes Enter in a text field act like a click on the same widget.
		widgetSelected(e);
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		if (e.widget == txtFilesLocation)
		{
			// Opens without setting a starting path and copies the returned folder straight in;
			// cancelling shows a not-found message.
			String pathname = openFolder.open();
			if (pathname != null)
				txtFilesLocation.setText(pathname);
			else
				Message.directoryNotFound();
		}
		
		if (e.widget == btnSort)
		{
			// Needed because inside the anonymous Runnable, this refers to the Runnable rather
			// than the tab.
			final SorterTab temp = this;
			
			// The sort runs on its own thread, so the window repaints and answers while it works.
			// SorterWidgets hands each widget call to the UI thread; the thread is a daemon, so
			// closing the window ends it.
			Thread sort = new Thread(new Runnable() {
				@Override
				public void run()
				{
					try
					{
						SorterWidgets sortWidgets = new SorterWidgets(temp);
						String filesLocation = sortWidgets.getFilesLocation();
						String headerFile = sortWidgets.getHeaderFileName();
						// Taken in milliseconds before the headers are read, and handed to finish
						// once sorting ends.
						long start = System.currentTimeMillis();
						HeaderFormat hf = new HeaderFormat(Config.FORMAT_DIR, headerFile);

						Type fits = new Type(hf.getFileExt(), filesLocation);
						Header[] headers = Header.get(filesLocation, fits.filenames(), hf);

						if (sortWidgets != null)
						{
							sortWidgets.progressSettings(headers); // this sets the progress bar
							
							sortWidgets.setHeaders(headers);
						}
						
						
						sortWidgets.sortFile();
						sortWidgets.finish(start);
					}
					catch (Exception ex)
					{
						// The worker is not the UI thread, so the message goes through syncExec on
						// the default display, and the thread waits until it has run.
						Display.getDefault().syncExec(() -> Message.unableToSort(ex.toString()));
					}
				}
			});
			sort.setDaemon(true);
			sort.start();
		}
		
		if (e.widget == btnFilesLocation)
		{
			openFolder.setFilterPath(Config.Sorter.oldDir);
			if (openFolder.open() != null)
			{
				// Once open returns non-null, the dialog's filter path holds the chosen folder,
				// and that is what goes into the field.
				txtFilesLocation.setText(openFolder.getFilterPath());
				
				// The destination picker unlocks only after a source folder is chosen, and nothing
				// here locks it again.
				if (!txtNewFilesLocation.isEnabled())
				{
					txtNewFilesLocation.setEnabled(true);
					btnNewFilesLocation.setEnabled(true);
				}
			}
			else
				Message.directoryNotFound();
		}
		
		if (e.widget == btnNewFilesLocation)
		{
			openFolder.setFilterPath(Config.Sorter.newDir);
			if (openFolder.open() != null)
				txtNewFilesLocation.setText(openFolder.getFilterPath());
			else
				Message.directoryNotFound();
		}
		
		if (e.widget == comboHeaderFormat)
		{
			// Clearing the format also clears and locks the source folder, but leaves the
			// destination field and its button as they were.
			if (comboHeaderFormat.getText().equals(""))
			{
				txtFilesLocation.setText("");
				txtFilesLocation.setEnabled(false);
				btnFilesLocation.setEnabled(false);
			}
			else if (!txtFilesLocation.isEnabled())
			{
				txtFilesLocation.setEnabled(true);
				btnFilesLocation.setEnabled(true);
			}
		}
		
		if (e.widget == btnRefresh)
		{
			Type format = new Type("format", Config.FORMAT_DIR);
			// Reloads the list from Config.FORMAT_DIR, so format files added while the program
			// runs become choosable.
			comboHeaderFormat.removeAll();
			comboHeaderFormat.setItems(format.filenames());
		}
	}

	/**
	 * Key handlers are empty, so key events do nothing on this tab.
	 */
	@Override
	public void keyPressed(KeyEvent e)
	{
		
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}
}
