package com.raldedor.sf.format;

import com.raldedor.sf.Config;
import com.raldedor.sf.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.swt.widgets.FileDialog;

/**
 * 
 * This class is a single header to a image file which contains the file name,
 * the filter, and the image type.
 *
 */
public class Header {
	
	/**
	 * The name of the file which contains the image.
	 */
	private String filename;
	
	/**
	 * The string of the filter used in the image.
	 */
	private String filter;
	
	/**
	 * The string of the image type of the image.
	 */
	private String imageType;
	
	/**
	 * The global header format used to read all headers.
	 */
	private static HeaderFormat format;
	
	/**
	 * Construct an instance of Header by setting filename to the value of name
	 * and leaving filter and imageType empty.
	 */
	public Header(String name) {
		
		filename = "";
		// filter and imageType start empty because Header.get treats an empty value as not yet
		// found.
		filter = "";
		imageType = "";
		
		filename = name;
	}
	
	/**
	 * Construct an instance of Header by setting filename to the value of name, 
	 * filter to the value of filter, and imageType to the value of imagType.
	 */
	public Header(String name, String filter, String imagType) {
		
		filename = "";
		this.filter = "";
		this.imageType = "";
		
		filename = name;
		this.filter = filter;
		this.imageType = imagType;
	}
	
	/**
	 * Return the filename of this Header instance.
	 */
	public String getFilename() { return filename; }
	
	/**
	 * Return the filter of this Header instance.
	 */
	public String getFilter() { return filter; }
	
	/**
	 * Return the imageType of this Header instance.
	 */
	public String getImageType() { return imageType; }
	
	/**
	 * Set the global header format to the value of hf.
	 */
	public static void setHeaderFormat(HeaderFormat hf) { format = hf; }

	/**
	 * Return the global header format.
	 */
	public HeaderFormat getHeaderFormat() { return format; }
	
	/**
	 * Return a reference to a file at location as a directory containing the
	 * filename value of this Header instance.
	 */
	public File oldFile(String location) { return new File(location, filename); }
	
	/**
	 * Return a reference to a file within a newly created directory based off
	 * location, the imageType, and the filter of this Header instance.
	 */
	public File newFile(String location) { return new File(newDirectory(location) + Config.delimiter + filename); }
	
	/**
	 * Return a String representation of a path based off of location, 
	 * imageType, and filter of this Header instance.
	 */
	public String newDirectory(String location) {
		
		// With delimiter /, location /data, type flat and filter r give /data/flat/r/, and type
		// bias gives /data/bias/. The test is case-sensitive, and only setImageType lowercases.
		String value = "";
		
		// bias and dark images don't get a filter value
		if(!imageType.equals("bias") && !imageType.equals("dark"))
			value = location + Config.delimiter + imageType + Config.delimiter + filter + Config.delimiter;
		else
			value = location + Config.delimiter + imageType + Config.delimiter;
			
		return value;
	}
	
	/**
	 * Set the filter value of the Header instance to value in all lower case.
	 */
	public void setFilter(String value) { filter = value.toLowerCase(); }
	
	/**
	 * Set the imageType value of the Header instance to value in all lower case.
	 */
	public void setImageType(String value) { imageType = value.toLowerCase(); }
	
	/**
	 * Return a Header instance with all the values of the filename, directory,
	 * and the HeaderFormat format.
	 */
	public static Header get(String directory, String filename, HeaderFormat format) {
		
		String line = "", name = "";
		// This uses the format argument, not the global format from setHeaderFormat.
		Header h = new Header(filename);
		
		try (BufferedReader r = new BufferedReader(new FileReader(new File(directory, filename)))) {
			
			// read the entire first line; an empty file gives an empty one
			String lines = r.readLine();
			if(lines == null) lines = "";
			
			// The header is one line of fixed-width records, and i is the end of each record, so
			// linewidth 80 reads chars 0-79, then 80-159. Only the whole records that the line
			// holds are read, so a short or empty file leaves the values not found.
			for(int i = format.getLinewidth(); i <= format.getLines()*format.getLinewidth() && i <= lines.length(); i += format.getLinewidth()) {
				line = lines.substring(i-format.getLinewidth(), i);
				// The property name is the trimmed first propertyWidth characters of the record,
				// matched case-sensitively.
				name = line.substring(0, format.getPropertyWidth()).trim();
				
				// Offsets are from the record start. A value that trims to empty counts as not
				// found, so scanning goes on.
				if(name.equals(format.getFilter().getName()))
					h.setFilter(line.substring(format.getFilter().getOffset(), format.getFilter().getOffset()+format.getFilter().getWidth()).trim());
				else if(name.equals(format.getImageType().getName()))
					h.setImageType(line.substring(format.getImageType().getOffset(), format.getImageType().getOffset()+format.getImageType().getWidth()).trim());
				
				// stop as soon as both values have been found.
				if(!h.getFilter().equals("") && !h.getImageType().equals(""))
					break;
			}
		} catch (IOException e) { System.err.println("Unable to get the header of " + directory + Config.delimiter + filename + "."); }
		
		return h;
	}
	
	/**
	 * Return an array of Header instances with all the values of the filenames
	 * located in directory.
	 */
	public static Header[] get(String directory, String[] filenames, HeaderFormat hf) {
		
		// h[i] is the header of filenames[i].
		Header[] h = new Header[filenames.length];
		
		for(int i = 0; i < filenames.length; i++)
			h[i] = get(directory, filenames[i], hf);
		
		return h;
	}
	
	/**
	 * Returns the String of the entire header of a file based off the values of
	 * fd.
	 */
	public static String getFullHeader(FileDialog fd) {
		
		// This reads the global format, so setHeaderFormat must come first. The line must hold
		// lines*linewidth characters, for example 2880 for 36 lines of 80. Otherwise the user is
		// told and an empty string is returned.
		String result = "";
		
		try (BufferedReader r = new BufferedReader(new FileReader(new File(fd.getFilterPath(), fd.getFileName())))) {
			
			// read the entire first line; an empty file gives an empty one
			String lines = r.readLine();
			if(lines == null) lines = "";
			
			// verify the entire header is on one line
			if(lines.length() >= format.getLines()*format.getLinewidth()) {
				
				for(int i = format.getLinewidth(); i <= format.getLines()*format.getLinewidth(); i += format.getLinewidth())
					result += lines.substring(i-format.getLinewidth(), i) + "\n";
			} else Message.headerTooLong(fd.getFileName(), format.getLines()*format.getLinewidth(), lines.length());
		} catch (IOException e) { Message.fileNotFound(); }
		
		return result;
	}
	
	/**
	 * This works like getFullHeader(FileDialog) but has no length check, so a short first line
	 * shows only the whole records that it holds.
	 */
	public static String getFullHeader(String current, String filename) {
		
		String result = "";
		
		try (BufferedReader r = new BufferedReader(new FileReader(new File(current, filename)))) {
			
			// read the entire first line; an empty file gives an empty one
			String lines = r.readLine();
			if(lines == null) lines = "";
			
			for(int i = format.getLinewidth(); i <= format.getLines()*format.getLinewidth() && i <= lines.length(); i += format.getLinewidth())
				result += lines.substring(i-format.getLinewidth(), i) + "\n";
		} catch (IOException e) { Message.fileNotFound(); }
		
		return result;
	}
	
	/**
	 * Returns the filename, filter and image type of this Header.
	 */
	public String toString() { return filename + " " + filter + " " + imageType; }
}
