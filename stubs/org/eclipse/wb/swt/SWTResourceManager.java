package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Stand-in for WindowBuilder's resource manager, which no registry serves. It holds only the two
 * members Star Files calls, and keeps each image and font it makes for the next call with the same
 * arguments.
 */
public class SWTResourceManager {
	private static Map<String, Image> images = new HashMap<String, Image>();
	private static Map<String, Font> fonts = new HashMap<String, Font>();
	
	/**
	 * Loads the image file at path, relative to the working directory.
	 */
	public static Image getImage( String path ) {
		Image image = images.get( path );
		if( image == null || image.isDisposed() ) {
			image = new Image( Display.getCurrent(), path );
			images.put( path, image );
		}
		return image;
	}
	
	public static Font getFont( String name, int height, int style ) {
		String key = name + "|" + height + "|" + style;
		Font font = fonts.get( key );
		if( font == null || font.isDisposed() ) {
			font = new Font( Display.getCurrent(), name, height, style );
			fonts.put( key, font );
		}
		return font;
	}
}
