/*
 * Holds namespace URI constants for fault documents, plus static parsers that turn strings into
 * dates, ints and longs. On bad input, each parser prints the stack trace and returns a default
 * value instead of throwing.
 */
package org.beltavex.wsrf.basefaults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class BaseFaultUtil
{
  public static final String s12 = "http://www.w3.org/2003/05/soap-envelope";

  public static final String xsd= "http://www.w3.org/2001/XMLSchema";
  public static final String xsi= "http://www.w3.org/2001/XMLSchema-instance";
  public static final String wsbf= "http://docs.oasis-open.org/wsrf/2004/06/wsrf-WS-BaseFaults-1.2-draft-02.xsd";
  public static final String wsa = "http://schemas.xmlsoap.org/ws/2003/02/addressing";
  // xsi:type="xsd:dateTime"
  ///변환메소드 : String -> Date
  public static final Date stringParseDate(String s)
    {
    // If parsing fails, this current time is returned, so callers cannot tell a malformed
    // timestamp from the present moment.
    Date d = new Date();
    // The XXX pattern requires an ISO offset such as +09:00 or Z; input without an offset, or with
    // fractional seconds, throws and falls back to the default.
    SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
    // timezone
    SDF.setTimeZone(TimeZone.getTimeZone("GMT"));
    try
      {
      d = SDF.parse(s);
    }
    catch (ParseException ex)
      {
      ex.printStackTrace();
    }

    return d;
  }

  ///변환메소드 : String -> int
  public static final int stringParseInteger(String s)
  {
    int duration = 0;
    try
    {
      duration = Integer.parseInt(s);
    }
    catch (NumberFormatException ex)
    {
      ex.printStackTrace();
    }
    return duration;
  }

  ///변환메소드 : String -> long
  public static final long stringParseLong(String s)
  {
    long number = 0;
    try
    {
      number = Long.parseLong(s);
    }
    catch (NumberFormatException ex)
    {
      ex.printStackTrace();
    }
    return number;
  }

}
