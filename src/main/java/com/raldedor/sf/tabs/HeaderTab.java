/*
 * Shows the header of one file the user picks, read according to a format chosen in the combo. The
 * combo is filled from the file names in Config.FORMAT_DIR. Choosing a non-empty entry enables the
 * file field and the open button, and choosing an empty one clears and disables them again.
 * Pressing the button builds a HeaderFormat from the combo text and filters the file dialog by its
 * extension. When a file is chosen, the read-only text area gets the full header and the field
 * shows the file name.
 */
package com.raldedor.sf.tabs;

import com.raldedor.sf.Config;
import com.raldedor.sf.Message;
import com.raldedor.sf.Type;
import com.raldedor.sf.format.Header;
import com.raldedor.sf.format.HeaderFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class HeaderTab extends Composite implements SelectionListener
{
	private Text file;
	private Text header;
	
	private FileDialog openHeader = new FileDialog(getShell(), SWT.NONE);
	private Button btnHeaderFile;
	private Combo comboHeaderFormat;
	
	public HeaderTab(Composite parent, int style)
	{
		super(parent, style);
		setLayout(new GridLayout(3, false));
		
		Label lblSelectHeader = new Label(this, SWT.NONE);
		lblSelectHeader.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblSelectHeader.setText("Select Header:");
		
		file = new Text(this, SWT.BORDER);
		file.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		file.setEnabled(false);
		
		btnHeaderFile = new Button(this, SWT.NONE);
		btnHeaderFile.setToolTipText("Open Header File");
		btnHeaderFile.setImage(SWTResourceManager.getImage("icons" + Config.delimiter + "file.gif"));
		btnHeaderFile.addSelectionListener(this);
		btnHeaderFile.setEnabled(false);
		
		Label lblSelectFormat = new Label(this, SWT.NONE);
		lblSelectFormat.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblSelectFormat.setText("Select Format:");
		
		comboHeaderFormat = new Combo(this, SWT.NONE);
		comboHeaderFormat.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboHeaderFormat.addSelectionListener(this);
		
		// Empty filler cell that ends the second row, so the header text below starts in the first
		// column and spans all three.
		new Label(this, SWT.NONE);
		
		header = new Text(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		header.setFont(SWTResourceManager.getFont("Courier New", 9, SWT.NORMAL));
		header.setEditable(false);
		header.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));

		Type format = new Type("format", Config.FORMAT_DIR);
		comboHeaderFormat.setItems(format.filenames());
	}

	/**
	 * Left empty so that SWT's subclass check does not reject this Composite subclass.
	 */
	@Override
	protected void checkSubclass()
	{

	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e)
	{
		
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		if (e.widget == btnHeaderFile)
		{
			HeaderFormat hf = getHeaderFormat();
			// Both the filter name and the pattern come from the format's extension; for example,
			// an extension fits gives the pattern *.fits.
			openHeader.setFilterNames(new String[] { hf.getFileExt() });
			openHeader.setFilterExtensions(new String[] { "*." + hf.getFileExt() });
			
			if (openHeader.open() != null)
			{
				// Header receives the format through a static setter ahead of getFullHeader, which
				// is passed the dialog itself rather than a path.
				Header.setHeaderFormat(hf);
				header.setText(Header.getFullHeader(openHeader));
				file.setText(openHeader.getFileName());
				
			}
			else
				Message.fileNotFound();
		}
		
		if (e.widget == comboHeaderFormat)
		{
			if (comboHeaderFormat.getText().equals(""))
			{
				file.setText("");
				file.setEnabled(false);
				btnHeaderFile.setEnabled(false);
			}
			else if (!file.isEnabled())
			{
				file.setEnabled(true);
				btnHeaderFile.setEnabled(true);
			}
		}
	}
	
	private HeaderFormat getHeaderFormat()
	{
		// A fresh HeaderFormat is built from the combo text on every click, so a new combo choice
		// takes effect on the next open.
		return new HeaderFormat(Config.FORMAT_DIR, comboHeaderFormat.getText());
	}
}
