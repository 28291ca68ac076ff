/*
 * Reads and replaces the whole text of conf/server.conf under the JVM's working directory. Neither
 * method throws: reading gives an empty string on failure and writing gives "fail", so callers see
 * errors only through these values.
 */
package org.beltavex.services.workflow.management;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public class ConfigInfo {

	public static String getConfigFile() {
		String text = "";
		// The path rests on the user.dir property, so it follows the directory the JVM was started
		// in.
		String dir = System.getProperty("user.dir") + File.separator + "conf" + File.separator + "server.conf";
		File userConfigFile = new File(dir);

		try (DataInputStream input = new DataInputStream(
				new BufferedInputStream(new FileInputStream(userConfigFile)))) {
			ByteArrayOutputStream outputstrem = new ByteArrayOutputStream();
			int nNumber = 0;
			byte[] buffer = new byte[4096];

			while ((nNumber = input.read(buffer)) != -1) {
				outputstrem.write(buffer, 0, nNumber);
			}

			// Bytes are decoded with the platform default charset, the same one setConfigFile
			// encodes with, then trimmed and echoed to standard output.
			text = new String(outputstrem.toByteArray());
			text = text.trim();
			System.out.println(text);
		} catch (FileNotFoundException fnotfound) {
			System.err.println("Config file not found: " + dir);
		} catch (IOException ioe) {
			System.err.println("Error reading config file " + dir + ": " + ioe.getMessage());
		}

		// Still the empty string when the file is missing or a read fails.
		return text;
	}

	/**
	 * 
	 * @param text
	 *            the new content of the config file
	 */
	public static String setConfigFile(String text) {

		String dir = System.getProperty("user.dir") + File.separator + "conf" + File.separator + "server.conf";
		File configFile = new File(dir);

		try (FilterOutputStream output = new FilterOutputStream(
				new FileOutputStream(configFile))) {
			output.write(text.getBytes());
		} catch (FileNotFoundException fnf) {
			return "fail";
		} catch (IOException ioe) {
			return "fail";
		}

		return "success";
	}

}
