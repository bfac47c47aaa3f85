/*
 * Runs the main methods of Config, FormatWidgets and FormatTab with standard output captured, then
 * checks all their printed lines at once, in call order.
 */
package com.raldedor.sf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.raldedor.sf.tabs.FormatTab;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class MainsTest {
	@Test
	void mainsPrintWhatTheyRead() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut( new PrintStream( printed, true ) );
		try {
			Config.main( null );
			FormatWidgets.main( null );
			FormatTab.main( null );
		} finally {
			// Restored in finally, so a main that throws still leaves later tests printing to the
			// console.
			System.setOut( out );
		}
		assertEquals( "Linux\n/\n.\n002\ntrue\n", printed.toString().replace( System.lineSeparator(), "\n" ) );
	}
}
