/*
 * Builds the tab for defining a header format and sampling a file's header with it. Text fields
 * take the extension, the record count and widths, and each value's name, offset and width.
 * Picking a file loads the saved format into Header's shared static format and shows that file's
 * first line split into one record per line. Refresh reuses the directory and file from that pick,
 * so a file must be opened first. A key-release search moves through the displayed header.
 * Entering an offset or width field copies the length of the selected header text into it.
 */
package com.raldedor.sf.tabs;

import com.raldedor.sf.Config;
import com.raldedor.sf.FormatWidgets;
import com.raldedor.sf.format.Header;
import com.raldedor.sf.format.HeaderFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * This class represents the format tab allowing for the creation of a new
 * Header format for images with the same extension.
 *
 */
public class FormatTab extends Composite implements SelectionListener, KeyListener, FocusListener, MouseListener {
	
	/**
	 * Variables needed to keep track of the current file open in the program.
	 */
	public String currentDir, currentFile;
	
	/**
	 * Fields of the GUI.
	 */
	public int searchIndex = 0;
	public Text txtHeaderFormatName;
	public Text txtFileExt;
	public Text txtLines;
	public Text txtCharsPerLine;
	public Text txtPropertyWidth;
	public Text txtFilterPropertyName;
	public Text txtFilterOffset;
	public Text txtFilterWidth;
	public Text txtImageTypePropertyName;
	public Text txtImageTypeOffset;
	public Text txtImageTypeWidth;
	public Text txtOpenFile;
	public Text txtSearch;
	public Text txtHeaderDisplay;
	public Button btnOpenFile;
	public FileDialog openFile;
	public Button btnClose;
	public Button btnRefresh;
	private Composite composite;

	/**
	 * Uses a three-column grid: each row is a label plus either one field spanning two columns or
	 * an offset/width pair of one column each. The file row's three buttons share one nested
	 * composite in the last column.
	 */
	public FormatTab(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(3, false));
		
		openFile = new FileDialog(getShell(), SWT.OPEN);
		
		Label lblHeaderFormatName = new Label(this, SWT.NONE);
		lblHeaderFormatName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblHeaderFormatName.setText("Header Format Name:");
		
		txtHeaderFormatName = new Text(this, SWT.BORDER);
		// Read-only, so the user cannot type a format name here.
		txtHeaderFormatName.setEditable(false);
		txtHeaderFormatName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		Label lblFileExt = new Label(this, SWT.NONE);
		lblFileExt.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblFileExt.setText("File Extension:");
		
		txtFileExt = new Text(this, SWT.BORDER);
		txtFileExt.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		txtFileExt.addKeyListener(this);
		txtFileExt.addMouseListener(this);
		
		Label lblLines = new Label(this, SWT.NONE);
		lblLines.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblLines.setText("Lines:");
		
		txtLines = new Text(this, SWT.BORDER);
		txtLines.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		Label lblCharsPerLine = new Label(this, SWT.NONE);
		lblCharsPerLine.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblCharsPerLine.setText("Chars Per Line:");
		
		txtCharsPerLine = new Text(this, SWT.BORDER);
		txtCharsPerLine.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		Label lblPropertyWidth = new Label(this, SWT.NONE);
		lblPropertyWidth.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblPropertyWidth.setText("Property Width:");
		
		txtPropertyWidth = new Text(this, SWT.BORDER);
		txtPropertyWidth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		Label lblFilterPropertyName = new Label(this, SWT.NONE);
		lblFilterPropertyName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblFilterPropertyName.setText("Filter Property Name:");
		
		txtFilterPropertyName = new Text(this, SWT.BORDER);
		txtFilterPropertyName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		Label lblFilterOffsetWidth = new Label(this, SWT.NONE);
		lblFilterOffsetWidth.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblFilterOffsetWidth.setText("Filter Offset / Width:");
		
		txtFilterOffset = new Text(this, SWT.BORDER);
		txtFilterOffset.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// The four offset and width fields listen for focus so that focusGained can fill them from
		// the header selection.
		txtFilterOffset.addFocusListener(this);
		
		txtFilterWidth = new Text(this, SWT.BORDER);
		txtFilterWidth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtFilterWidth.addFocusListener(this);
		
		Label lblImageTypePropertyName = new Label(this, SWT.NONE);
		lblImageTypePropertyName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblImageTypePropertyName.setText("Image Type Property Name:");
		
		txtImageTypePropertyName = new Text(this, SWT.BORDER);
		txtImageTypePropertyName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		Label lblImageTypeOffsetWidth = new Label(this, SWT.NONE);
		lblImageTypeOffsetWidth.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblImageTypeOffsetWidth.setText("Image Type Offset / Width:");
		
		txtImageTypeOffset = new Text(this, SWT.BORDER);
		txtImageTypeOffset.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtImageTypeOffset.addFocusListener(this);
		
		txtImageTypeWidth = new Text(this, SWT.BORDER);
		txtImageTypeWidth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtImageTypeWidth.addFocusListener(this);
		
		Label lblSelectFile = new Label(this, SWT.NONE);
		lblSelectFile.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblSelectFile.setText("Select File:");
		
		txtOpenFile = new Text(this, SWT.BORDER);
		txtOpenFile.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// The file field and the open, close and refresh buttons all start disabled. keyReleased
		// and mouseUp on the extension field turn them on.
		txtOpenFile.setEnabled(false);
		
		composite = new Composite(this, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		btnOpenFile = new Button(composite, SWT.NONE);
		btnOpenFile.setImage(SWTResourceManager.getImage("icons" + Config.delimiter + "folder.png"));
		btnOpenFile.setEnabled(false);
		btnOpenFile.addSelectionListener(this);
		
		btnClose = new Button(composite, SWT.NONE);
		btnClose.setImage(SWTResourceManager.getImage("icons" + Config.delimiter + "close.png"));
		btnClose.addSelectionListener(this);
		btnClose.setEnabled(false);
		
		btnRefresh = new Button(composite, SWT.NONE);
		btnRefresh.setImage(SWTResourceManager.getImage("icons" + Config.delimiter + "refresh.gif"));
		btnRefresh.addSelectionListener(this);
		btnRefresh.setEnabled(false);
		
		Label lblSearch = new Label(this, SWT.NONE);
		lblSearch.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblSearch.setText("Search:");
		
		txtSearch = new Text(this, SWT.BORDER | SWT.SEARCH);
		txtSearch.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		txtSearch.addKeyListener(this);
		
		txtHeaderDisplay = new Text(this, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		txtHeaderDisplay.setEditable(false);
		// A monospaced font keeps the fixed-width records lined up in columns, so character
		// offsets can be counted by eye.
		txtHeaderDisplay.setFont(SWTResourceManager.getFont("Courier New", 9, SWT.NORMAL));
		txtHeaderDisplay.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));

	}
	
	public void widgetDefaultSelected(SelectionEvent e) {}
	
	public void widgetSelected(SelectionEvent e) {
		
		// Each action runs only when fieldsComplete passes; a failed check silently ignores the
		// click.
		if(e.widget == btnOpenFile && fieldsComplete()) {
			currentDir = Config.Sorter.oldDir;
			openFile.setFilterPath(Config.Sorter.oldDir);
			// An extension of fts gives the filter *.fts, so the dialog lists only files of that
			// type.
			openFile.setFilterExtensions(new String[] { "*." + txtFileExt.getText() });
			// open returns null on cancel. currentDir has already been reset to the sorter's old
			// directory, but currentFile and the display are left unchanged.
			if(openFile.open() != null) {
				currentDir = openFile.getFilterPath();
				currentFile = openFile.getFileName();

				// load the header format named by the widgets and make it global
				FormatWidgets fw = new FormatWidgets(this);
				// setHeaderFormat must run before getFullHeader, because getFullHeader reads the
				// static format. The same format stays in place for later refreshes and for
				// Header.get.
				HeaderFormat hf = new HeaderFormat(Config.FORMAT_DIR, fw.getHeaderFormatName());
				Header.setHeaderFormat(hf);

				// get the entire header as a full string separated
				// by newline characters and set the current full
				// header to that.
				txtHeaderDisplay.setText(Header.getFullHeader(openFile));
				txtOpenFile.setText(currentFile);
			}
		} else if(e.widget == btnClose && fieldsComplete()) {
			// Close is handled here only by clearing through FormatWidgets, and only when every
			// field is complete.
			FormatWidgets fw = new FormatWidgets(this);
			fw.clear();
		} else if(e.widget == btnRefresh && fieldsComplete() && !txtOpenFile.getText().equals("")) {
			txtHeaderDisplay.setText(Header.getFullHeader(currentDir, currentFile));
			txtOpenFile.setText(currentFile);
		}
	}
	
	public void keyPressed(KeyEvent e) {}
	
	public void keyReleased(KeyEvent e) {
		
		// The buttons follow whether the extension is empty, so clearing the extension disables
		// opening, closing and refreshing again.
		if(e.widget == txtFileExt) {
			if(txtFileExt.getText().equals("")) {
				txtOpenFile.setEnabled(false);
				btnOpenFile.setEnabled(false);
				btnClose.setEnabled(false);
				btnRefresh.setEnabled(false);
			} else {
				txtOpenFile.setEnabled(true);
				btnOpenFile.setEnabled(true);
				btnClose.setEnabled(true);
				btnRefresh.setEnabled(true);
			}
		}
		
		if(e.widget == txtSearch) {
			// Each key release searches from searchIndex, just past the last match, and wraps to 0
			// when nothing more is found. With header ab ab and search ab, successive releases
			// select 0-2, then 3-5, then find nothing and reset. A changed term is searched from
			// the start of the last match, so typing a then ab selects 0-1, then 0-2.
			String search = txtSearch.getText();
			String header = txtHeaderDisplay.getText();
			int index = 0;
			
			// getSelection().x is the start of the current selection. If the selection no longer
			// matches the search text, the search restarts from there instead of from past the old
			// match.
			if(!search.equals(txtHeaderDisplay.getSelectionText())) searchIndex = txtHeaderDisplay.getSelection().x;
			
			// searchIndex can exceed the header length when the display now holds shorter text
			// than when it was set. Then the index resets to 0 and the whole header is searched.
			if(searchIndex <= header.length()) {
				header = header.substring(searchIndex, header.length());
				index = header.indexOf(search);
				if(index >= 0) {
					// Turns the match position, found in the trimmed substring, back into a
					// position in the full header.
					index = searchIndex + index;
					txtHeaderDisplay.setSelection(index, index + search.length());
					searchIndex = index + search.length();
				} else searchIndex = 0;
			} else {
				searchIndex = 0;
				index = header.indexOf(search);
				if(index >= 0) txtHeaderDisplay.setSelection(index, index + search.length());
			}
		}
	}
	
	/**
	 * Copies the selection's length, not its position: selecting 8 characters and then entering an
	 * offset field sets it to 8. With no selection the field is left unchanged.
	 */
	public void focusGained(FocusEvent e) {
		
		String text = txtHeaderDisplay.getSelectionText();
		
		if(text != null && !text.equals("")) {
		
			if(e.widget == txtFilterOffset)
				txtFilterOffset.setText(Integer.toString(text.length()));
			else if(e.widget == txtFilterWidth)
				txtFilterWidth.setText(Integer.toString(text.length()));
			else if(e.widget == txtImageTypeOffset)
				txtImageTypeOffset.setText(Integer.toString(text.length()));
			else if(e.widget == txtImageTypeWidth)
				txtImageTypeWidth.setText(Integer.toString(text.length()));
		}
	}
	
	public void focusLost(FocusEvent e) {}
	
	public void mouseDoubleClick(MouseEvent e) {}
	
	public void mouseDown(MouseEvent e) {}
	
	public void mouseUp(MouseEvent e) {
		// Clicking the extension field enables the three buttons even if it is empty. txtOpenFile
		// is not touched here, and the next key release checks the text again.
		if(e.widget == txtFileExt) {
			btnOpenFile.setEnabled(true);
			btnClose.setEnabled(true);
			btnRefresh.setEnabled(true);	
		}
	}
	
	/**
	 * Needs a non-empty extension and both property names, and every count, width and offset must
	 * be non-empty and all digits. The empty checks are required because isInt accepts an empty
	 * string.
	 */
	public boolean fieldsComplete() {
		
		if(!txtFileExt.getText().equals("") && !txtLines.getText().equals("") && isInt(txtLines.getText()) && !txtCharsPerLine.getText().equals("") && isInt(txtCharsPerLine.getText()) && !txtPropertyWidth.getText().equals("") && isInt(txtPropertyWidth.getText())) {
			
			if(!txtFilterPropertyName.getText().equals("")) {
				if(!txtFilterOffset.getText().equals("") && isInt(txtFilterOffset.getText()) && !txtFilterWidth.getText().equals("") && isInt(txtFilterWidth.getText())) {
					
					if(!txtImageTypePropertyName.getText().equals("")) {
						if(!txtImageTypeOffset.getText().equals("") && isInt(txtImageTypeOffset.getText()) && !txtImageTypeWidth.getText().equals("") && isInt(txtImageTypeWidth.getText()))
							return true;
						else return false;
					} else return false;
				} else return false;
			} else return false;
		} else return false;
	}
	
	/**
	 * Returns true for the empty string, since the loop never runs. Character.isDigit also accepts
	 * non-ASCII Unicode digits, and a sign such as in -1 fails.
	 */
	public static boolean isInt(String s) {
		
		for(int i = 0; i < s.length(); i++)
			if(!Character.isDigit(s.charAt(i)))
				return false;
				
		return true;
	}
	
	/**
	 * Prints true, since both characters of 11 are digits.
	 */
	public static void main(String[] args) {
		System.out.println(isInt("11"));
	}
	
}
