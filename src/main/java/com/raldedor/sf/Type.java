package com.raldedor.sf;

import java.io.File;
import java.util.ArrayList;

/**
 * Type is an object with information about what type of files are in listed in
 * the type.
 *
 */
public class Type {
	
	/**
	 * The type.  .fts
	 */
	private String type;
	
	/**
	 * The directory containing files ending in the type.
	 */
	private File directory;
	
	/**
	 * The filenames of all the files ending in the type.
	 */
	private String[] filenames;

	/**
	 * Construct an instance of Type by setting the type value to type.
	 */
	public Type(String type) {
		this.type = type;
	}
	
	/**
	 * Construct an instance of Type by setting the type value to type and the
	 * directory value to the value of directory.
	 */
	public Type(String type, String directory) {
		this.type = type;
		setDirectory(directory);
	}
	
	/**
	 * Construct an instance of Type by setting the type value to type and the
	 * directory value to the value of directory.
	 */
	public Type(String type, File directory) {
		this.type = type;
		this.directory = directory;
		// setDirectory replaces directory with a new File built from this absolute path, and fills
		// filenames from it.
		setDirectory(this.directory.getAbsolutePath());
	}
	
	/**
	 * Return all filenames ending in the type.
	 */
	public String[] filenames() { return filenames; }
	
	/**
	 * Return the filename at location index in filenames.
	 */
	public String filename(int index) { return filenames[index]; }
	
	/**
	 * Copy the filenames into column col of arr. Return false if arr has too
	 * few rows.
	 */
	public boolean filenames(String[][] arr, int col) {
		
		// Only the row count is checked, so each arr[i] must exist and have more than col columns.
		// filenames is null until setDirectory has listed a directory.
		if(arr.length < filenames.length) return false;
		
		for(int i = 0; i < filenames.length; i++)
			arr[i][col] = filenames[i];
		
		return true;
	}
	
	/**
	 * Return the type of this Type instance.
	 */
	public String getType() { return type; }
	
	/**
	 * Return the directory of this Type instance.
	 */
	public File getDirectory() { return directory; }
	
	/**
	 * Set the directory value by reading the directory value as a path to the
	 * new directory.
	 */
	public void setDirectory(String directory) {
		this.directory = new File(directory);
		String[] list = this.directory.list();
		ArrayList<String> names = new ArrayList<String>();
		
		// list is null when the path is not a readable directory. filenames then keeps its old
		// value, which is null on a new instance.
		if(list != null) {
			// This is a case-sensitive suffix match that skips a name equal to the type. With type
			// .fts, a.fts is kept, but .fts and a.FTS are not.
			for(String s : list)
				if(s.length() > type.length() && s.substring(s.length() - type.length(), s.length()).equals(type))
					names.add(s);
	
			filenames = new String[names.size()];
			for(int i = 0; i < filenames.length; i++)
				filenames[i] = names.get(i);
		}
	}
	
	/**
	 * Return the amount of files ending in this Type instance's type in this
	 * instance's directory.
	 */
	public int getNumber() { return filenames.length; }
	
	/**
	 * Return the filename at location index in filenames.
	 */
	public String getName(int index) { return filenames[index]; }
}
