/*
 * Extracts a zip archive into a target folder while drawing a 30-segment progress bar based on the
 * bytes written. It first sums the sizes of all entries, then walks the entries again. For each
 * entry it rebuilds the path folder by folder, rejects any entry that resolves outside the target,
 * creates the folders and copies the file contents. Failures are reported on the console and
 * turned into a false return rather than an exception.
 */
package com.welnera.hyperion.cmdline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

public class VisualUnzipper {
	private static final long SEGMENTSIZE = 30;

	public static boolean bar(File archive, File targetFolder) throws IOException {
		if (!archive.exists()) {
			Output.fail("Invalid archive: %s", archive);
			return false;
		}
		
		
		System.out.print("\033[0m");
		System.out.printf("Extracting %-40s [", archive.getName());
		System.out.print("\033[32m");

		long count = 0;
		long perc = 0;
		

		try (ZipFile zip = new ZipFile(archive)) {
			Enumeration<ZipArchiveEntry> entries = zip.getEntries();
			
			// Sums the uncompressed sizes the entries declare; the second getEntries call restarts
			// the enumeration for extraction.
			long total = 0;
			
			while(entries.hasMoreElements()) {
				ZipArchiveEntry entry = entries.nextElement();
				total += entry.getSize();
			}
			
			entries = zip.getEntries();
		

			while(entries.hasMoreElements()) {
				ZipArchiveEntry entry = entries.nextElement();
				
				String entryName = entry.getName();
				// Each slash-separated segment becomes a child folder, leaving entryName as the
				// last segment. For example, a/b/c.txt gives folder target/a/b and name c.txt.
				int slashIndex = entryName.indexOf('/');
				File folder = targetFolder;
				while (slashIndex != -1) {
					String path = entryName.substring(0, slashIndex);
					folder = new File(folder, path);
					entryName = entryName.substring(slashIndex+1);
					slashIndex = entryName.indexOf('/');
				}

				// Canonical paths resolve .. segments, so an entry such as ../x is refused before
				// any folder is created.
				if (!isInside(targetFolder, folder)) {
					throw new IOException(String.format("Entry %s is outside of target folder", entry.getName()));
				}

				if (!folder.exists()) {
					folder.mkdirs();
				}
				
				// directory entries have no file part left
				if (entryName.isEmpty()) {
					continue;
				}
				
				File targetFile = new File(folder, entryName);
				
				if (!isInside(targetFolder, targetFile)) {
					throw new IOException(String.format("Entry %s is outside of target folder", entry.getName()));
				}
				
				
				try (InputStream in = zip.getInputStream(entry);
						 OutputStream out = new FileOutputStream(targetFile)) {
						
						int data = -1;
						while ( (data = in.read()) != -1) {
							out.write(data);
							count ++;				
							// Uses the same segment arithmetic as the download bar, but total is
							// the summed size of all entries rather than of one stream.
							long np = (SEGMENTSIZE * count) / total;
							while (perc < np) {
								System.out.print("+");
								perc++;
							}
						}
					}
				
			}
			
			
			System.out.print("\033[0m");
			System.out.println("]");
		}
		catch (IOException ioe) {
			System.out.print("\033[31m");
			System.out.print("!");
			System.out.print("\033[0m");
			System.out.println("]");
			Output.fail("Failed to extract %s: %s", archive.getName(), ioe.getMessage());
			
			return false;
		}		

		
		return true;

	}

	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The separator suffix keeps a sibling such as /data2 from matching the base /data.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}
}
