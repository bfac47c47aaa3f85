/*
 * Holds one header value's property name, plus the offset and width that locate its characters
 * inside a fixed-width header record.
 */
package com.raldedor.sf.format;

public class Field {
	
	private String name;
	private int offset, width;
	
	public Field(String name, int offset, int width) {
		
		this.name = name;
		this.offset = offset;
		this.width = width;
	}
	
	public String getName() { return name; }
	
	public int getOffset() { return offset; }
	
	public int getWidth() { return width; }
	
	public String toString() { return name + " " + offset + " " + width; }
}
