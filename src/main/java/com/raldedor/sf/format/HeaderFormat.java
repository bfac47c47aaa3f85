package com.raldedor.sf.format;

import com.raldedor.sf.Config;
import com.raldedor.sf.FormatWidgets;
import com.raldedor.sf.Message;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 
 * This class is a format container which contains the information to allow the
 * program to parse each header given a certain alignment in the attributes of
 * each header line.
 *
 */
public class HeaderFormat {
	
	/**
	 * File extension of images for which this HeaderFormat applies.
	 */
	private String ext;
	
	/**
	 * Number of lines in the header
	 */
	private int lines;
	
	/**
	 * The length of a line
	 */
	private int linewidth;
	
	/**
	 * Length of the attribute
	 */
	private int propertywidth;
	
	/**
	 * The directory of the location of this HeaderFormat
	 */
	private String directory;
	
	/**
	 * Filter field containing the property name, offset, and width
	 */
	private Field filter;
	
	/**
	 * Image type field containing the property name, offset, and width
	 */
	private Field imageType;
	
	/**
	 * The name of this HeaderFormat instance.
	 */
	private String name;
	
	/**
	 * Construct an instance of HeaderFormat by setting the ext, lines,
	 * linewidth, propertywidth, filter, and imageType values to the value of
	 * fileExt, lineCount, lineWidth, propWidth, filterField, and imageTypeField
	 * respectively.
	 */
	public HeaderFormat(String fileExt, int lineCount, int lineWidth, int propWidth, Field filterField, Field imageTypeField) {
		
		// directory and name stay null for a format built from values.
		ext = fileExt;
		lines = lineCount;
		linewidth = lineWidth;
		propertywidth = propWidth;
		filter = filterField;
		imageType = imageTypeField;
	}
	
	/**
	 * Construct an instance of HeaderFormat by reading a HeaderFormat file at
	 * location dir and named name.  The file holds, line by line, the file
	 * extension, the line count, the line width, the property width, and then
	 * the property name, offset and width of the filter and of the image type.
	 */
	public HeaderFormat(String dir, String name) {
		
		// The read order must match the file. propertywidth is read before the two property names
		// because it is used to cut them.
		directory = dir;
		this.name = name;
		
		// On IOException, the fields read so far are kept and the rest stay 0 or null.
		try (BufferedReader br = new BufferedReader(new FileReader(new File(dir, name)))) {
			ext = br.readLine();
			// Each number line must start with three zero-padded digits, so 036 parses to 36. A
			// bare 36 throws StringIndexOutOfBoundsException, and 36 followed by a space throws
			// NumberFormatException. Neither is caught here, and values run from 0 to 999.
			lines = INT(br.readLine());
			linewidth = INT(br.readLine());
			propertywidth = INT(br.readLine());
			// A property name line must be at least propertywidth characters long, padded with
			// spaces. The name is trimmed.
			filter = new Field(br.readLine().substring(0, propertywidth).trim(), INT(br.readLine()), INT(br.readLine()));
			imageType = new Field(br.readLine().substring(0, propertywidth).trim(), INT(br.readLine()), INT(br.readLine()));
		} catch (IOException e) { System.err.println("Unable to get HeaderFormat " + dir + Config.delimiter + name + "."); }
	}
	
	/**
	 * Return the directory of this HeaderFormat instance.
	 */
	public String getDirectory() { return directory; }
	
	/**
	 * Return the name of this HeaderFormat instance.
	 */
	public String getName() { return name; }
	
	/**
	 * Return the file extension of this HeaderFormat instance.
	 */
	public String getFileExt() { return ext; }
	
	/**
	 * Return the amount of lines in the header of images for this HeaderFormat.
	 */
	public int getLines() { return lines; }
	
	/**
	 * Return the width of a line in the header of images for this HeaderFormat.
	 */
	public int getLinewidth() { return linewidth; }
	
	/**
	 * Return the width of a line property in the header of images for this
	 * HeaderFormat.
	 */
	public int getPropertyWidth() { return propertywidth; }
	
	/**
	 * Return the filter field of images for this HeaderFormat.
	 */
	public Field getFilter() { return filter; }
	
	/**
	 * Return the image type field of images for this HeaderFormat.
	 */
	public Field getImageType() { return imageType; }
	
	/**
	 * Returns the integer in the first three characters of line.
	 */
	private int INT(String line) { return Integer.parseInt(line.substring(0, 3)); }
	
	/**
	 * 
	 * creates a new HeaderFormat with values specified by FormatWidget fw
	 * 
	 */
	public static void createHeaderFormat(FormatWidgets fw) {
		
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(new File(Config.FORMAT_DIR, fw.getNewFormatName())))) {
			// FileWriter replaces any existing file of the same name in FORMAT_DIR.
			bw.write(fw.toFormatFile());
		} catch (IOException e) { Message.unableToWriteFormat(); }
	}
	
	/**
	 * 
	 * String representation of this HeaderFormat
	 * 
	 */
	public String toString() {
		
		return name + " " + ext + " " + lines + " " + linewidth + " " + propertywidth + " " + filter.toString() + " " + imageType.toString();
	}
}
