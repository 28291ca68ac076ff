/*
 * Formats logging records as a header line (timestamp, short source class name padded to a column,
 * marker from the message's first character, the message without line breaks), then the message
 * again via formatMessage.
 */
package org.beltavex.services.workflow.logFormatter;

import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class ACTFormatter extends Formatter
{
  Date dat;
  private static final String format =  "{0,date} {0,time,HH:mm:ss SSS}";
  private MessageFormat formatter;
  private Object args[];
  private String lineSeparator;
  
  public ACTFormatter()
  {
    // Create a MessageFormat to format the logger timestamp.
    formatter = new MessageFormat(format);
    args = new Object[2]; 
    lineSeparator = System.getProperty("line.separator");
  }
  
  @Override
  public synchronized String format(LogRecord record) 
  {
    StringBuffer text = new StringBuffer();
    
    // the timestamp pattern reads argument 0
    args[0] = new Date(record.getMillis());

    int LOGSIZE = record.getMessage().length();
    char c;
    int level=0;

    args[1]= record.getLevel().getName();
    formatter.format(args, text, null);
    String pathName = record.getSourceClassName();
    StringBuffer className= new StringBuffer ("   ");
    className.append(pathName.substring(pathName.lastIndexOf('.') + 1,pathName.length()));
    // Pads to 12 characters: "a.b.Engine" has a 6-character short name and gets 6 spaces, while
    // longer names get none.
    for (int k=0;k<12-(pathName.length()-pathName.lastIndexOf('.')-1);k++)
      className.append(" ");
	  className.append("    ");
	  // A leading '>' sets level to 1 and '<' to -1; level starts at 0 each call, so only '>' adds
	  // one dash.
	  if (LOGSIZE > 0 && record.getMessage().charAt(0)=='>')
	  {
	    className.append('>');
	    level++;
	  }
	  else
		if (LOGSIZE > 0 && record.getMessage().charAt(0)=='<')
		{
	      className.append('<');
	      level--;
		}
		else
		  className.append(' ');
	  for (int k=0;k<level;k++)
	    className.append('-');
      for (int i=0; i<LOGSIZE; i++) 
      {
	    c=record.getMessage().charAt(i);
	    // Dropping line breaks keeps the raw message on the single header line.
	    if (c!= '\n' &&  c!= '\r') 
		  className.append(c);
      }
      className.append("\n");
      text.append(className);
      text.append(formatMessage(record));
      text.append(lineSeparator);
      return text.toString();
    }
}
