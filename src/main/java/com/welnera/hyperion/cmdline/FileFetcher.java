/*
 * Copies the bytes at a URL into a local file one byte at a time, in three display styles: silent,
 * a spinning character, or a 30-segment progress bar on the console. Each method opens its own
 * connection and closes both streams through try-with-resources. Each rethrows any IOException;
 * the two visible styles first print a failure line.
 */
package com.welnera.hyperion.cmdline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileFetcher {
	
	private static final String ROTATOR_CHARS = "-\\|/";
	
	private static final long SEGMENTSIZE = 30;
	
	/**
	 * Copies without any console output; an existing target file is overwritten.
	 */
	public static void invisible(URL target, File targetFile) throws IOException {
		URLConnection connection = target.openConnection();
		
		try (InputStream in = connection.getInputStream();
			 OutputStream out = new FileOutputStream(targetFile)) {
			
			int data = -1;
			while ( (data = in.read()) != -1) {
				out.write(data);
			}
			
			out.flush();

		}
		catch (IOException ioe) {
			throw ioe;
		}		
	}
	
	
	public static void rotator(URL target, File targetFile) throws IOException {
		URLConnection connection = target.openConnection();
		
		int idx = 0;
		
		Output.info("Downloading %s", target.toString());
		
		System.out.print(ROTATOR_CHARS.charAt(idx));

		try (InputStream in = connection.getInputStream();
				 OutputStream out = new FileOutputStream(targetFile)) {
				
				int data = -1;
				while ( (data = in.read()) != -1) {
					// Steps through the four rotator characters and wraps from the last back to
					// the first, e.g. idx 3 becomes 0.
					idx++;
					idx %= ROTATOR_CHARS.length();
					out.write(data);
					// move the cursor one position back to overwrite the previous character
					System.out.print("\033[1D");
					System.out.print(ROTATOR_CHARS.charAt(idx));
				}
				
				out.flush();
			}
			catch (IOException ioe) {
				Output.fail("Failed to download %s", target.toString());
				throw ioe;
			}		
		
		Output.ok("Downloaded %s", target.toString());

	}
	
	
	/**
	 * Prints a fixed-width label and an opening bracket, then switches to green. It adds one plus
	 * for each filled segment, and the closing bracket resets the colour.
	 */
	public static void bar(URL target, File targetFile) throws IOException {
		URLConnection connection = target.openConnection();

		System.out.print("\033[0m");
		System.out.printf("Downloading %-160s [", target.toString());
		System.out.print("\033[32m");

		long count = 0;
		long perc = 0;
		
		try (InputStream in = connection.getInputStream();
				 OutputStream out = new FileOutputStream(targetFile)) {
				
				// Takes the larger of the reported content length and the bytes readable without
				// blocking. With neither known, total is 0 and the bar stays empty.
				long total = Math.max(connection.getContentLengthLong(), in.available());
				int data = -1;
				while ( (data = in.read()) != -1) {
					out.write(data);
					count ++;				
					// Counts the segments reached so far out of SEGMENTSIZE: with total 300 and
					// count 150, np is 30*150/300 = 15. The inner loop prints pluses until perc
					// catches up, so the bar only grows.
					long np = total > 0 ? (SEGMENTSIZE * count) / total : 0;
					while (perc < np) {
						System.out.print("+");
						perc++;
					}
				}
				
				out.flush();
				
				
				System.out.print("\033[0m");
				System.out.println("]");
			}
			catch (IOException ioe) {
				System.out.print("\033[31m");
				System.out.print("!");
				System.out.print("\033[0m");
				System.out.println("]");
				Output.fail("Failed to download %s", target.toString());
				
				throw ioe;
			}		
		
		Output.ok("Downloaded %s", target.toString());

	}
}
