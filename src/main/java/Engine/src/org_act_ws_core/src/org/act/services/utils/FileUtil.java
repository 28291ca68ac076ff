/*
 * Static helpers that copy bytes between files, URLs and streams, delete directory trees and
 * extract zip archives. The two file-to-file and URL-to-file methods open the source first, then
 * the target, pump the data through write in 1 KiB chunks, and close both streams themselves while
 * ignoring close errors. Zip extraction reads entries from one ZipInputStream and hands each file
 * entry to copy, which closes only that entry's output so the shared zip stream stays open for the
 * next entry. No method keeps state between calls.
 */
package Engine.src.org_act_ws_core.src.org.act.services.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A collection of util methods for operations on files.
 */
public class FileUtil {
	/**
	 * Copies content of file src to file des
	 */
	public static void copyFile(File src, File des) throws IOException {

			// The source is opened before the target; if opening the target fails, the catch below
			// must close the source itself because the finally block is not reached yet.
			final FileInputStream is = new FileInputStream(src);
			final FileOutputStream os;
			try {
					os = new FileOutputStream(des);
			}
			catch (IOException e) {
					try {
							is.close();
					}
					catch (Exception ignore) {
					}
					// The open failure is rethrown after the source is closed; a failure while
					// closing is dropped so it cannot replace this exception.
					throw e;
			}

			try {
					write(is, os);
			}
			finally {
					// Close errors are swallowed so an exception from write reaches the caller
					// unchanged, and the output is still closed even when closing the input fails.
					try {
							is.close();
					}
					catch (Exception e) {
					}

					try {
							os.close();
					}
					catch (Exception e) {
					}
			}
	}

   /**
    * Writes the given bytes to file des.
    */
   public static void copyFile(byte[] src, File des) throws IOException {
      
      // The target is created or truncated before anything is written; a null src then fails at
      // src.length and the stream is still closed by the finally.
      final OutputStream out = new FileOutputStream(des);
      
      try {
         out.write(src, 0, src.length);
      }
      finally {
         try {
            out.close();
         }
         catch (Exception e) {
            
         }
      }
   }
	
   
	/**
	 * Downloads the content of the given URL into file dest.
	 */
	public static void downLoadFile(URL src, File dest) throws IOException {
		
		// The URL is opened before the target file is touched, so a connection failure leaves dest
		// as it was; after that it follows the same close-on-failure steps as copyFile.
		final InputStream is = src.openStream();
		final FileOutputStream os;
		try {
				os = new FileOutputStream(dest);
		}
		catch (IOException e) {
				try {
						is.close();
				}
				catch (Exception ignore) {
				}
				throw e;
		}

		try {
				write(is, os);
		}
		finally {
				try {
						is.close();
				}
				catch (Exception e) {
				}

				try {
						os.close();
				}
				catch (Exception e) {
				}
		}
		
	}
	
	
	
	/**
	 * Writes content of given input stream to specified output stream.
	 */
	public static void write(InputStream in, OutputStream out) throws IOException {

		// 1 << 10 gives a 1024-byte buffer; neither stream is flushed or closed here, so the
		// caller owns both.
		final byte[] buffer = new byte[1 << 10];
		int bytesRead;

		do {
				bytesRead = in.read(buffer);

				// read returns -1 only at end of stream; a read of 0 bytes writes nothing and the
				// loop tries again.
				if (bytesRead < 0) break;

				out.write(buffer, 0, bytesRead);
		}
		while (true);
	}

	 /**
    * removes a file or directory
    */
   public static void deleteRecursive(File _file) throws IOException {

      // Children go first because a directory cannot be deleted while it has entries; for dir a
      // holding b.txt, b.txt is removed, then a.
      if (_file.isDirectory()) {

         File[] children = _file.listFiles();
         for (int i = 0; i < children.length; i++) {
            deleteRecursive(children[i]);
         }
      }
      // The first entry that cannot be deleted stops the walk with an IOException, and entries
      // removed before it stay removed.
      if (!_file.delete()) {
         throw new IOException("unable to delete file: " + _file.getName());
      }
   }
	
   /**
    * Extracts the content of the specified zip file to the given destination folder.
    */
   public static void inflate(File zipFile, String _destDir) throws IOException {
      
      InputStream in = new FileInputStream(zipFile);
      // The file stream is handed over; the overload closes it through the ZipInputStream in its
      // finally block.
      inflate(in,_destDir);
      
   }
   
   /**
    * Extracts the zip content read from the given stream to the given destination folder.
    */
   public static void inflate(InputStream in, String _destDir) throws IOException {

      // Only null is rejected here.
      if(_destDir == null)
         throw new IllegalArgumentException("The destDir cannot be empty");
      if(!_destDir.endsWith("/")){
         // The trailing slash lets the entry name be appended directly: "out" with entry "a/b.txt"
         // becomes "out/a/b.txt".
         _destDir += "/";
      }
      ZipInputStream jarInputStream = new ZipInputStream(new BufferedInputStream(in));
      ZipEntry zipEntry = null;

      try {
      // The canonical path ends in a separator so a sibling such as /tmp/out2 does not pass a
      // prefix test against /tmp/out.
      String destPath = new File(_destDir).getCanonicalPath();
      if (!destPath.endsWith(File.separator)) {
         destPath += File.separator;
      }
      while ((zipEntry = jarInputStream.getNextEntry()) != null) {

         final String name = zipEntry.getName();
         
         // The raw entry name is appended, so "../x" under /tmp/out/ resolves to /tmp/x, which the
         // canonical prefix check below rejects.
         File file = new File (_destDir+  name);

         // entries must not be extracted outside the destination folder
         if (!file.getCanonicalPath().startsWith(destPath))
            throw new IOException("Unable to inflate: "+ _destDir+ name);

         if (zipEntry.isDirectory()) {
            
            // An existing directory is accepted; otherwise mkdirs must succeed or extraction
            // stops.
            if(!file.isDirectory() && !file.mkdirs())
               throw new IOException("Unable to inflate: "+ _destDir+ zipEntry.getName());
            
         } else {
            // Parents are created because an archive may list a file without a separate entry for
            // its directory; a failure here surfaces when the output file is opened.
            file.getParentFile().mkdirs();
            OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            // The input is left open because closing it would close the ZipInputStream and end
            // extraction; the output is closed after each entry. The zip stream reports end of
            // stream at the end of the current entry, so copy stops there.
            copy(jarInputStream, out, false, true);
         }

         jarInputStream.closeEntry();
      }
      }
      finally {               
         // Closing the zip stream also closes the stream it wraps, including one given by the
         // caller.
         jarInputStream.close();
      }
   }
   
   /**
    * Copies all bytes from _in to _out, optionally closing the streams afterwards.
    */
   public static void copy(InputStream _in, OutputStream _out, boolean _closeInput, boolean _closeOutput) throws IOException 
   {
     // Both null checks run before the try, so on these errors neither stream is closed.
     if (_in == null) {
       throw new IllegalArgumentException("no input stream specified.");
     }

     if (_out == null) {
       throw new IllegalArgumentException("no output stream specified.");
     }

     try {
       // A stream is wrapped only when it is not already buffered.
       OutputStream out = (_out instanceof BufferedOutputStream) ? _out : new BufferedOutputStream(_out);

       InputStream in = (_in instanceof BufferedInputStream) ? _in : new BufferedInputStream(_in);

       int         bytesRead;
       byte[]      buffer = new byte[8192];

       while ((bytesRead = in.read(buffer)) != -1) {
         _out.write(buffer, 0, bytesRead);
       }
       
       // The flush pushes out anything still held by the buffered output before the optional
       // close.
       out.flush();
     } finally {
       // The caller's original streams are closed, not the wrappers, and close errors are ignored
       // so a copy failure still propagates.
       if (_closeInput) {
         try { _in.close(); } catch (Exception ignore) {}
       }

       if (_closeOutput) {
         try { _out.close(); } catch (Exception ignore) {}
       }
     }
   }
}
