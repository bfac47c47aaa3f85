/*
 * Lays out the options page as one column of titled groups. The first group holds three location
 * text fields, the second holds check boxes for the Sorter, Format and Header tabs, and three more
 * groups hold per-tab defaults. The controls are public fields, and the tab is handed to
 * OptionsWidgets at the end of the constructor, followed by a call to fromConfigFile.
 */
package com.raldedor.sf.tabs;

import com.raldedor.sf.OptionsWidgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class OptionsTab extends Composite implements SelectionListener
{
	/**
	 * Public so that code outside the tab can read and set them; each is created in the
	 * constructor before the tab is handed to OptionsWidgets.
	 */
	public Text txtDefaultFormatLocation;
	public Text txtDefaultFilesLocation;
	public Text txtDefaultNewFilesLocation;
	public Button btnSorter;
	public Button btnFormat;
	public Button btnHeader;
	
	public OptionsTab(Composite parent, int style)
	{
		super(parent, style);
		setLayout(new GridLayout(1, false));
		
		// Two-column grid: each label sits in the first column and its text field stretches across
		// the second.
		Group grpDefaultLocations = new Group(this, SWT.NONE);
		grpDefaultLocations.setLayout(new GridLayout(2, false));
		grpDefaultLocations.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		grpDefaultLocations.setText("Default Locations");
		
		Label lblDefaultFormatLocation = new Label(grpDefaultLocations, SWT.NONE);
		lblDefaultFormatLocation.setText("Format Location:");
		
		txtDefaultFormatLocation = new Text(grpDefaultLocations, SWT.BORDER);
		txtDefaultFormatLocation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblDefaultFilesLocation = new Label(grpDefaultLocations, SWT.NONE);
		lblDefaultFilesLocation.setText("Files Location:");
		
		txtDefaultFilesLocation = new Text(grpDefaultLocations, SWT.BORDER);
		txtDefaultFilesLocation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblDefaultNewFiles = new Label(grpDefaultLocations, SWT.NONE);
		lblDefaultNewFiles.setText("New Files Location:");
		
		txtDefaultNewFilesLocation = new Text(grpDefaultLocations, SWT.BORDER);
		txtDefaultNewFilesLocation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Group grpDefaultTabs = new Group(this, SWT.NONE);
		// Three columns put the three check boxes on one row, with every column grabbing spare
		// width.
		grpDefaultTabs.setLayout(new GridLayout(3, false));
		grpDefaultTabs.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		grpDefaultTabs.setText("Default Tabs");
		
		btnSorter = new Button(grpDefaultTabs, SWT.CHECK);
		btnSorter.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnSorter.setText("Sorter");
		
		btnFormat = new Button(grpDefaultTabs, SWT.CHECK);
		btnFormat.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnFormat.setText("Format");
		
		btnHeader = new Button(grpDefaultTabs, SWT.CHECK);
		btnHeader.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnHeader.setText("Header");
		
		// These three groups stack one per row in the single-column page layout, and only Format
		// Defaults does not grab extra horizontal space.
		Group grpSorterDefaults = new Group(this, SWT.NONE);
		grpSorterDefaults.setLayout(new GridLayout(1, false));
		grpSorterDefaults.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		grpSorterDefaults.setText("Sorter Defaults");
		
		Group grpFormatDefaults = new Group(this, SWT.NONE);
		grpFormatDefaults.setLayout(new GridLayout(1, false));
		grpFormatDefaults.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		grpFormatDefaults.setText("Format Defaults");
		
		Group grpHeaderDefaults = new Group(this, SWT.NONE);
		grpHeaderDefaults.setLayout(new GridLayout(1, false));
		grpHeaderDefaults.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		grpHeaderDefaults.setText("Header Defaults");
		
		// Runs last, after every public control above exists, and fromConfigFile is called only
		// after the tab has been passed to get.
		OptionsWidgets.get(this);
		OptionsWidgets.fromConfigFile();
	}

	/**
	 * Empty handler, so selection events that reach this tab do nothing.
	 */
	@Override
	public void widgetSelected(SelectionEvent e)
	{
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e)
	{
		
	}
}
