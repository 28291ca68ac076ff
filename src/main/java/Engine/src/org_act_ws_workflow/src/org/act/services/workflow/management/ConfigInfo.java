/*
 * Reads and overwrites, as a whole, the text of the file named by Constants.INITCONFIG. Each
 * success is logged through WSWFRuntime.log, and an I/O error returns a fixed message string
 * instead of throwing.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.management;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;

public class ConfigInfo 
{
	public ConfigInfo()
	{
		
	}
	
	public static String getConfigFile()
	{
		File file = new File(Constants.INITCONFIG);
		
		  String text = "";
		  LineNumberReader ln = null;
		  try	{
		        ln = new LineNumberReader(new FileReader(file));
		        
		        String temp = null;
		      
		        while((temp=ln.readLine())!= null) 
		        {
		            // Each line gets "\n" appended, so a file with lines a and b yields "a\nb\n"
		            // even without a final newline, and an empty file yields "".
		            text+=temp+"\n";
		        }
		        ln.close();
		  } catch (java.io.IOException e) 
		  {
		        System.err.println("There was an error reading the test file "+
		                           file.getAbsolutePath());
		        System.err.println(e);
		        return "Read Configuration Error";
		  } finally {
		        if (ln != null) try { ln.close(); } catch (IOException e) { }
		  }
		  WSWFRuntime.log("INFO","Read Configuration");
		  return text;
	}
	
	public static String setConfigFile(String text)
	{
		File file = new File(Constants.INITCONFIG);
		FileWriter fw = null;
		try {

			// FileWriter truncates the file on open, so text replaces all old content; a null text
			// makes write throw NullPointerException, which the IOException catch does not take.
			fw = new FileWriter(file);
			fw.write(text);
			fw.close();
		} catch (IOException e) 
	    {
			WSWFRuntime.log("ERROR","Write Configuration Error : "+e.getMessage());
	        return "Write Configuration Error";
	    } finally {
			if (fw != null) try { fw.close(); } catch (IOException e) { }
		}
		WSWFRuntime.log("INFO","Write Configuration");
		return "-Success";
		
	}
}
