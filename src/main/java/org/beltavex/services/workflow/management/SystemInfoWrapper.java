/*
 * Serves management operations as SOAP-shaped Metaset trees. Each Metaset-returning method reads
 * any positional arguments from the children of the Envelope\Body\*\* filter result, calls one
 * SystemInfo operation, and wraps the value in a new Envelope with namespace declarations, an
 * empty Header and a Body holding a <method>Response element around a <method>Return element that
 * carries an xsi:type. Some operations go through the SystemInfo held in a field, others name
 * SystemInfo statically. Argument parsing sits outside the try blocks, so bad input throws, while
 * failures while building the reply give null. WorkflowUpload instead writes an uploaded archive
 * under a configured directory, deploys it and sets the reply on the message context.
 */
package org.beltavex.services.workflow.management;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.IAttachment;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.workflow.deploy.DeployManager;

/**
 * Apart from the SystemInfo field below, the wrapper keeps no state between calls, and it adds no
 * locking of its own, so concurrent requests share whatever that one object holds. The reply
 * scaffold is written out inline in every method rather than through a helper, so a change to the
 * reply layout has to be repeated in each method.
 */
public class SystemInfoWrapper
{
  /**
   * The one SystemInfo this wrapper passes its non-static calls to. It is created with the wrapper
   * and never reassigned, so any state those calls keep in it lasts exactly as long as this
   * object. Operations that call static SystemInfo methods do not use it at all.
   */
  private SystemInfo instance = new SystemInfo();
 
  /**
   * This is the name of a system property, not a path. WorkflowUpload looks it up with
   * System.getProperty to find where uploaded archives go. If the property is unset, the lookup
   * yields null, and string concatenation turns that into the text null followed by the separator,
   * which gives a relative directory of that name.
   */
  public static final String DEPLOY_DIR = "org.beltavex.services.deployDir";

  /**
   * Reads the first argument as a decimal int, passes it to the shared SystemInfo's getJVMFreeM
   * and replies with the string that comes back. Unlike most of its siblings, it hands the result
   * to setValue unchanged, so a null result stays null instead of becoming the text null.
   */
  public Metaset getJVMFreeM(Metaset message) {
        // Written in Java source with doubled backslashes, the path reads Envelope\Body\*\*. The
        // children of whatever it selects are read by position as the call's arguments, so
        // argument order in the request matters and the element names are never checked.
        List childs = message.filter("Envelope\\Body\\*\\*").getChilds();
        // Integer.parseInt accepts an optional sign followed by decimal digits only: "3" gives 3,
        // while " 3", "3.0" or "" throw NumberFormatException. That throw, like get(0) on an empty
        // child list, happens before the try, so it propagates to the caller instead of producing
        // a null reply.
        int unitnum = Integer.parseInt(((Metaset)childs.get(0)).getValue());

        // The SystemInfo call runs before any part of the reply exists, so an exception it raises
        // also escapes this method uncaught.
        String result = instance.getJVMFreeM(unitnum);

         try
          {
              // The envelope declares four prefixes as xmlns attributes. soapenv is used by
              // Envelope, Header and Body; xsi and xsd are used by the type marker on the return
              // element; soapenc names the SOAP encoding namespace, though no element in this
              // reply carries that prefix.
              Metaset response = new Metaset("soapenv", "Envelope");
              response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));

    	      response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
              response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
              response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
              
              //add header			
              response.add(new Metaset("soapenv", "Header"));
			  
              //add body
              Metaset body = new Metaset("soapenv", "Body");
              // The operation element is the method name with Response appended, and its single
              // child is the method name with Return appended. These are literal strings, so
              // renaming the Java method does not change the reply names.
              Metaset res = new Metaset("getJVMFreeMResponse");
              Metaset returnSS = new Metaset("getJVMFreeMReturn");
              // The xsi:type="xsd:string" attribute labels the text content for readers that apply
              // SOAP encoding. It is only a marker and does not convert or check result.
              returnSS.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
              returnSS.setValue(result);
              res.add(returnSS);
              body.add(res);
              // Nesting order matters for the output: Header is added to the envelope before Body,
              // so a serializer that keeps insertion order writes Header first, as SOAP 1.1
              // expects.
              response.add(body);

              return response;
          }catch(Exception ex)
          {
              // Only failures while assembling the reply reach this catch. They are printed to
              // standard error, and execution then falls through to the null return below.
              ex.printStackTrace();
          }
          return null;

    }
  /**
   * Mirrors getJVMFreeM but calls getJVMMaxM on the shared SystemInfo. Its catch returns null
   * without printing anything, so a failure while building the reply leaves no trace in the
   * output.
   */
  public Metaset getJVMMaxM(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // The unit must be a plain decimal int. Any other text throws NumberFormatException to the
    // caller before the SystemInfo call or any reply is built.
    int unit = Integer.parseInt(((Metaset)parameters.get(0)).getValue());
    String result = instance.getJVMMaxM(unit);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getJVMMaxMResponse");
            Metaset ret = new Metaset("getJVMMaxMReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            // "" + result turns a null result into the four-letter text null and leaves any other
            // string as it is, so the value passed to setValue here is never null.
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Follows the same pattern for getJVMTotalM: one int argument in and one string result out,
   * typed xsd:string. It reads its argument the same way as the free and max variants, so a client
   * can send the same unit value to all three.
   */
  public Metaset getJVMTotalM(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // A request whose body element has no children fails at get(0), and that exception is not
    // caught here.
    int unit = Integer.parseInt(((Metaset)parameters.get(0)).getValue());
    String result = instance.getJVMTotalM(unit);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getJVMTotalMResponse");
            Metaset ret = new Metaset("getJVMTotalMReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Takes no arguments. The request message is never read, so any body, including an empty one,
   * gets the same reply built from getExpriyTime's string. The reply element names keep that
   * spelling, getExpriyTimeResponse and getExpriyTimeReturn, while the setter below is named
   * setExpiryTime.
   */
  public Metaset getExpriyTime(Metaset message)
  {
    // With no argument parsing before it, the only pre-try step that can fail is this call itself.
    String result = instance.getExpriyTime();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getExpriyTimeResponse");
            Metaset ret = new Metaset("getExpriyTimeReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Forwards the first argument's text, unparsed, to setExpiryTime and echoes back the string that
   * call returns. Any format rules for the expiry value live in SystemInfo, so this method reports
   * nothing about the value itself.
   */
  public Metaset setExpiryTime(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // getValue is used as it comes, with no trimming or conversion here, so whatever text the
    // request element holds is exactly what SystemInfo receives.
    String expiryTime = ((Metaset)parameters.get(0)).getValue();
    String result = instance.setExpiryTime(expiryTime);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setExpiryTimeResponse");
            Metaset ret = new Metaset("setExpiryTimeReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Returns a boolean from the shared SystemInfo. "" + result renders it as true or false, the
   * lowercase lexical forms of the xsd:boolean type declared on the return element. The request
   * message is ignored.
   */
  public Metaset getReplyPatternValueRespone(Metaset message)
  {
    boolean result = instance.getReplyPatternValueRespone();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            // Appending Response to this method name gives getReplyPatternValueResponeResponse, so
            // the operation and reply names follow the getter's own spelling.
            Metaset response = new Metaset("getReplyPatternValueResponeResponse");
            Metaset ret = new Metaset("getReplyPatternValueResponeReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:boolean"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Reads one boolean argument, passes it to setReplyPatternValueResponse and echoes that call's
   * string result, typed xsd:string rather than xsd:boolean. The setter's spelling differs from
   * its getter, getReplyPatternValueRespone, so the two are separate operation names.
   */
  public Metaset setReplyPatternValueResponse(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // The flag is true only when the first child is present as a non-null entry and its text
    // equals true ignoring case: "TRUE" or "True" enable, while "1", "yes", "false" or "" all give
    // false. The null test guards the list entry, not its value; if getValue itself returns null,
    // calling equalsIgnoreCase on it throws NullPointerException.
    boolean enabled = (((Metaset)parameters.get(0))!=null)&&((Metaset)parameters.get(0)).getValue().equalsIgnoreCase("true");
    // The boolean passed is the parsed flag, not the request text, so the SystemInfo call never
    // sees strings such as "yes" or "1".
    String result = instance.setReplyPatternValueResponse(enabled);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setReplyPatternValueResponseResponse");
            Metaset ret = new Metaset("setReplyPatternValueResponseReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Boolean getter for the callback variant of the reply-pattern settings. It takes no argument
   * and writes true or false under xsd:boolean, in the same way as getReplyPatternValueRespone.
   */
  public Metaset getReplyPatternValueCallback(Metaset message)
  {
    boolean result = instance.getReplyPatternValueCallback();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getReplyPatternValueCallbackResponse");
            Metaset ret = new Metaset("getReplyPatternValueCallbackReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:boolean"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Uses the same boolean-argument rule as setReplyPatternValueResponse: only a first element
   * whose text is true in any letter case enables the setting. The reply carries
   * setReplyPatternValueCallback's string, not the boolean that was sent.
   */
  public Metaset setReplyPatternValueCallback(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // Casting the first child to Metaset throws ClassCastException if the filter yields some other
    // kind of object, and that exception also escapes before the try.
    boolean enabled = (((Metaset)parameters.get(0))!=null)&&((Metaset)parameters.get(0)).getValue().equalsIgnoreCase("true");
    String result = instance.setReplyPatternValueCallback(enabled);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setReplyPatternValueCallbackResponse");
            Metaset ret = new Metaset("setReplyPatternValueCallbackReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Boolean getter for the poll variant. Like its two reply-pattern siblings, it ignores the
   * request and types the reply xsd:boolean.
   */
  public Metaset getReplyPatternValuePoll(Metaset message)
  {
    boolean result = instance.getReplyPatternValuePoll();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getReplyPatternValuePollResponse");
            Metaset ret = new Metaset("getReplyPatternValuePollReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:boolean"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * A client sending "1" or "yes" here passes false, because only a case-insensitive match of the
   * word true counts. To enable this setting, the argument text must be true in some letter case.
   */
  public Metaset setReplyPatternValuePoll(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // The && short-circuits: when get(0) returns null, getValue is not called and enabled is
    // false. An empty list still throws at get(0), because that call happens before the null test.
    boolean enabled = (((Metaset)parameters.get(0))!=null)&&((Metaset)parameters.get(0)).getValue().equalsIgnoreCase("true");
    String result = instance.setReplyPatternValuePoll(enabled);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setReplyPatternValuePollResponse");
            Metaset ret = new Metaset("setReplyPatternValuePollReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * String getter with no arguments. It runs parallel to getExpriyTime but calls
   * getGroupExpiryTime, and its element names use the group spelling.
   */
  public Metaset getGroupExpiryTime(Metaset message)
  {
    String result = instance.getGroupExpiryTime();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getGroupExpiryTimeResponse");
            Metaset ret = new Metaset("getGroupExpiryTimeReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Passes the first argument's text straight to setGroupExpiryTime with no conversion.
   * setGroupMaxIdleDuration below, by contrast, parses its argument as int.
   */
  public Metaset setGroupExpiryTime(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // Because the value stays a string, no NumberFormatException can come from this method. Any
    // reading of the text as a time happens inside SystemInfo.
    String expiryTime = ((Metaset)parameters.get(0)).getValue();
    String result = instance.setGroupExpiryTime(expiryTime);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setGroupExpiryTimeResponse");
            Metaset ret = new Metaset("setGroupExpiryTimeReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * The int result is turned into decimal text by string concatenation, so 300 becomes "300" and
   * -1 becomes "-1". The return element is typed xsd:int so that SOAP-encoding readers can read it
   * back as an integer.
   */
  public Metaset getGroupMaxIdleDuration(Metaset message)
  {
    int result = instance.getGroupMaxIdleDuration();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getGroupMaxIdleDurationResponse");
            Metaset ret = new Metaset("getGroupMaxIdleDurationReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:int"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Parses one int argument, hands it to setGroupMaxIdleDuration on the shared SystemInfo and
   * echoes the string that comes back, typed xsd:string.
   */
  public Metaset setGroupMaxIdleDuration(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // parseInt accepts any value in the int range, including 0 and negatives such as "-5". No
    // range check happens here, so any limits are up to SystemInfo. "2147483648" is one past
    // Integer.MAX_VALUE and throws NumberFormatException before the setter runs.
    int duration = Integer.parseInt(((Metaset)parameters.get(0)).getValue());
    String result = instance.setGroupMaxIdleDuration(duration);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setGroupMaxIdleDurationResponse");
            Metaset ret = new Metaset("setGroupMaxIdleDurationReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Boolean getter for the guaranteed-delivery setting. It reads no arguments and reports the
   * shared SystemInfo's value as true or false under xsd:boolean.
   */
  public Metaset getGuaranteedDelivery(Metaset message)
  {
    boolean result = instance.getGuaranteedDelivery();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getGuaranteedDeliveryResponse");
            Metaset ret = new Metaset("getGuaranteedDeliveryReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:boolean"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Applies the true-in-any-case rule to the first argument and passes the result to
   * setGuaranteedDelivery. The delivery setters here are independent of each other: this method
   * touches no other setting, and any interplay between them is handled inside SystemInfo.
   */
  public Metaset setGuaranteedDelivery(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // An argument of "TRUE" gives enabled = true; "false", "on" or an element with empty text give
    // false. In every case the SystemInfo setter is still called.
    boolean enabled = (((Metaset)parameters.get(0))!=null)&&((Metaset)parameters.get(0)).getValue().equalsIgnoreCase("true");
    String result = instance.setGuaranteedDelivery(enabled);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setGuaranteedDeliveryResponse");
            Metaset ret = new Metaset("setGuaranteedDeliveryReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Boolean getter for the no-duplicate setting. Its reply shape matches getGuaranteedDelivery,
   * differing only in the delegated call and the element names.
   */
  public Metaset getNoDuplicateDelivery(Metaset message)
  {
    boolean result = instance.getNoDuplicateDelivery();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getNoDuplicateDeliveryResponse");
            Metaset ret = new Metaset("getNoDuplicateDeliveryReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:boolean"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Reads the first argument with the same boolean rule and calls setNoDuplicateDelivery. The
   * reply is that call's string, so a client learns the outcome only from the text SystemInfo
   * produces.
   */
  public Metaset setNoDuplicateDelivery(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // The argument is read by position only, so a request whose first child has a different
    // element name is still treated as this flag.
    boolean enabled = (((Metaset)parameters.get(0))!=null)&&((Metaset)parameters.get(0)).getValue().equalsIgnoreCase("true");
    String result = instance.setNoDuplicateDelivery(enabled);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setNoDuplicateDeliveryResponse");
            Metaset ret = new Metaset("setNoDuplicateDeliveryReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Boolean getter whose operation and element names keep the spelling getExactlOnceDelivery. It
   * ignores the request and types the value xsd:boolean.
   */
  public Metaset getExactlOnceDelivery(Metaset message)
  {
    boolean result = instance.getExactlOnceDelivery();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getExactlOnceDeliveryResponse");
            Metaset ret = new Metaset("getExactlOnceDeliveryReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:boolean"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Setter that pairs with getExactlOnceDelivery and uses the same spelling. It parses the first
   * argument with the case-insensitive true rule and echoes setExactlOnceDelivery's string.
   */
  public Metaset setExactlOnceDelivery(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // Unlike parseInt in the int setters, this parsing never throws on unexpected text. Any value
    // other than true simply becomes false.
    boolean enabled = (((Metaset)parameters.get(0))!=null)&&((Metaset)parameters.get(0)).getValue().equalsIgnoreCase("true");
    String result = instance.setExactlOnceDelivery(enabled);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setExactlOnceDeliveryResponse");
            Metaset ret = new Metaset("setExactlOnceDeliveryReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Boolean getter for the ordered-delivery setting, last of the four delivery flags. It takes no
   * argument and produces the same reply shape as the others.
   */
  public Metaset getOrderedDelivery(Metaset message)
  {
    boolean result = instance.getOrderedDelivery();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getOrderedDeliveryResponse");
            Metaset ret = new Metaset("getOrderedDeliveryReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:boolean"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Parses the first argument as a boolean with the true-only rule, passes it to
   * setOrderedDelivery and echoes the string result typed xsd:string.
   */
  public Metaset setOrderedDelivery(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // As with the other boolean setters, a missing first child does not read as false: an empty
    // list throws at get(0) before the null test can help.
    boolean enabled = (((Metaset)parameters.get(0))!=null)&&((Metaset)parameters.get(0)).getValue().equalsIgnoreCase("true");
    String result = instance.setOrderedDelivery(enabled);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setOrderedDeliveryResponse");
            Metaset ret = new Metaset("setOrderedDeliveryReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  
  /**
   * Calls the static SystemInfo.getMaxCacheCapacity, so the result does not depend on this
   * wrapper's instance field. The int comes back as decimal text typed xsd:int.
   */
  public Metaset getMaxCacheCapacity(Metaset message) {

        int result = SystemInfo.getMaxCacheCapacity();

        try {
                Metaset env = new Metaset("soapenv", "Envelope");
                env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
                env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
                env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
                env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
                env.add(new Metaset("soapenv", "Header"));
                Metaset body = new Metaset("soapenv", "Body");
                Metaset response = new Metaset("getMaxCacheCapacityResponse");
                Metaset ret = new Metaset("getMaxCacheCapacityReturn");
                // Attribute and QName here are the imported org.beltavex.metaset classes, the same
                // ones spelled out in full elsewhere in this class, so the attribute produced is
                // identical.
                ret.add(new Attribute(new QName("xsi", "type"), "xsd:int"));
				ret.setValue("" + result);
                response.add(ret);
                body.add(response);
                env.add(body);
                return env;
        }catch(Exception e) {
            return null;
        }
  }
        
  /**
   * Parses the first argument as int and passes it to the static setMaxCacheCapacity, then echoes
   * the string it returns. With "500" the call is setMaxCacheCapacity(500); with "500k" parsing
   * throws first, so the setter is never called for that request.
   */
  public Metaset setMaxCacheCapacity(Metaset message) {

        List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
        int capacity = Integer.parseInt(((Metaset)parameters.get(0)).getValue());
        // Being static, this setter acts on state reached through the SystemInfo class rather than
        // through the instance field, so it is not tied to this wrapper.
        String result = SystemInfo.setMaxCacheCapacity(capacity);            

        try {
                Metaset env = new Metaset("soapenv", "Envelope");
                env.add(new Attribute(new QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
                env.add(new Attribute(new QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
                env.add(new Attribute(new QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
                env.add(new Attribute(new QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
                env.add(new Metaset("soapenv", "Header"));
                Metaset body = new Metaset("soapenv", "Body");
                Metaset response = new Metaset("setMaxCacheCapacityResponse");
                Metaset ret = new Metaset("setMaxCacheCapacityReturn");
                ret.add(new Attribute(new QName("xsi", "type"), "xsd:string"));
                ret.setValue("" + result);
                response.add(ret);
                body.add(response);
                env.add(body);
                return env;
        }catch(Exception e) 
        {
            return null;
        } 
  }
  
  /**
   * Static getter returning an int, written as decimal text under xsd:int. It reads no arguments
   * from the request.
   */
  public Metaset getRmpState(Metaset message) {

        int result = SystemInfo.getRmpState();
        
        try {
                Metaset env = new Metaset("soapenv", "Envelope");
                env.add(new Attribute(new QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
                env.add(new Attribute(new QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
                env.add(new Attribute(new QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
                env.add(new Attribute(new QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
                env.add(new Metaset("soapenv", "Header"));
                Metaset body = new Metaset("soapenv", "Body");
                Metaset response = new Metaset("getRmpStateResponse");
                Metaset ret = new Metaset("getRmpStateReturn");
                ret.add(new Attribute(new QName("xsi", "type"), "xsd:int"));
                ret.setValue("" + result);
                response.add(ret);
                body.add(response);
                env.add(body);
                return env;
        }catch(Exception e) {
            return null;
        }
  }
  
  /**
   * Parses the first argument as int and forwards it to the static setRmpState. The string that
   * call returns is the whole reply value.
   */
  public Metaset setRmpState(Metaset message) 
  {

        List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
        // The state is passed as a raw int. Which numbers mean something is decided by
        // SystemInfo.setRmpState, not checked here, so "0", "1" or "99" all reach that call once
        // they parse.
        int state = Integer.parseInt(((Metaset)parameters.get(0)).getValue());
        String result = SystemInfo.setRmpState(state);            

        try {
                Metaset env = new Metaset("soapenv", "Envelope");
                env.add(new Attribute(new QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
                env.add(new Attribute(new QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
                env.add(new Attribute(new QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
                env.add(new Attribute(new QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
                env.add(new Metaset("soapenv", "Header"));
                Metaset body = new Metaset("soapenv", "Body");
                Metaset response = new Metaset("setRmpStateResponse");
                Metaset ret = new Metaset("setRmpStateReturn");
                ret.add(new Attribute(new QName("xsi", "type"), "xsd:string"));
                ret.setValue("" + result);
                response.add(ret);
                body.add(response);
                env.add(body);
                return env;
        }catch(Exception e) {
            return null;
        } 
  }
  
  /**
   * Static call with no arguments. SystemInfo.getRMPCacheNum already returns a String, so this
   * reply is typed xsd:string, unlike getRmpState just above, which is typed xsd:int.
   */
  public Metaset getRMPCacheNum(Metaset message) 
  {
          String result = SystemInfo.getRMPCacheNum();           

        try {
                Metaset env = new Metaset("soapenv", "Envelope");
                env.add(new Attribute(new QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
                env.add(new Attribute(new QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
                env.add(new Attribute(new QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
                env.add(new Attribute(new QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
                env.add(new Metaset("soapenv", "Header"));
                Metaset body = new Metaset("soapenv", "Body");
                Metaset response = new Metaset("getRMPCacheNumResponse");
                Metaset ret = new Metaset("getRMPCacheNumReturn");
                ret.add(new Attribute(new QName("xsi", "type"), "xsd:string"));
                ret.setValue("" + result);
                response.add(ret);
                body.add(response);
                env.add(body);
                return env;
        }catch(Exception e) 
        {
            return null;
        } 
  }
  
  
  
    /**
     * Reads two positional arguments, name and then mode, passes both to getObjectPoolSize on the
     * shared SystemInfo and replies with its string. Build failures are printed before null is
     * returned, as in getJVMFreeM.
     */
    public Metaset getObjectPoolSize(Metaset message) {
        List childs = message.filter("Envelope\\Body\\*\\*").getChilds();
        String name=((Metaset)childs.get(0)).getValue();
        // A request carrying only one argument fails here at get(1), outside the try. The two
        // values must appear in the order name, then mode, since they are not matched by element
        // name.
        String mode=((Metaset)childs.get(1)).getValue();
        String result = instance.getObjectPoolSize(name,mode);

        try
        {
            Metaset response = new Metaset("soapenv", "Envelope");
            response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));

            response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));

            response.add(new Metaset("soapenv", "Header"));

            Metaset body = new Metaset("soapenv", "Body");
            Metaset res = new Metaset("getObjectPoolSizeResponse");
            Metaset returnSS = new Metaset("getObjectPoolSizeReturn");
            returnSS.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            // The result goes to setValue without "" +, so a null string from SystemInfo is passed
            // through as null rather than as the text null.
            returnSS.setValue(result);
            res.add(returnSS);
            body.add(res);
            response.add(body);

            return response;
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
            return null;
        }

  }

  /**
   * Same two-argument read as getObjectPoolSize, but calls getObjectPoolMaxSize. It wraps the
   * result with "" +, and its catch returns null without printing.
   */
  public Metaset getObjectPoolMaxSize(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String name = ((Metaset)parameters.get(0)).getValue();
    // Both arguments stay strings. Interpreting the mode value is left entirely to SystemInfo.
    String mode = ((Metaset)parameters.get(1)).getValue();
    String result = instance.getObjectPoolMaxSize(name,mode);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getObjectPoolMaxSizeResponse");
            Metaset ret = new Metaset("getObjectPoolMaxSizeReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }

  /**
   * Takes three positional arguments: pool name, mode and a new maximum. For example, children
   * "p", "m" and "10" produce setObjectPoolMaxSize("p", "m", 10), and that call's string becomes
   * the reply.
   */
  public Metaset setObjectPoolMaxSize(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String name = ((Metaset)parameters.get(0)).getValue();
    String mode = ((Metaset)parameters.get(1)).getValue();
    // The third argument is parsed only after the first two have been read, and all of this
    // happens before the setter. A non-numeric size such as "ten" therefore throws
    // NumberFormatException, and no change is requested for that request.
    int maxSize = Integer.parseInt(((Metaset)parameters.get(2)).getValue());
    String result = instance.setObjectPoolMaxSize(name,mode,maxSize);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setObjectPoolMaxSizeResponse");
            Metaset ret = new Metaset("setObjectPoolMaxSizeReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }

  /**
   * No arguments. It replies with whatever single string getAllObjectPoolName returns; any
   * separator between names is chosen by SystemInfo and passed through untouched.
   */
  public Metaset getAllObjectPoolName(Metaset message)
  {
    String result = instance.getAllObjectPoolName();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getAllObjectPoolNameResponse");
            Metaset ret = new Metaset("getAllObjectPoolNameReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Reads one pool name and replies with getTPCurrentTreadCount's string. The element names keep
   * the Tread spelling, as do the following thread-pool getters.
   */
  public Metaset getTPCurrentTreadCount(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // The pool name is used exactly as it appears in the request. An unknown name is passed on
    // like any other, and what comes back in that case is up to SystemInfo.
    String poolName = ((Metaset)parameters.get(0)).getValue();
    String result = instance.getTPCurrentTreadCount(poolName);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTPCurrentTreadCountResponse");
            Metaset ret = new Metaset("getTPCurrentTreadCountReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Same single-argument shape for getTPCurrentTreadBusy: a pool name in, a string typed
   * xsd:string out, even though the value may be numeric text.
   */
  public Metaset getTPCurrentTreadBusy(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String poolName = ((Metaset)parameters.get(0)).getValue();
    String result = instance.getTPCurrentTreadBusy(poolName);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTPCurrentTreadBusyResponse");
            Metaset ret = new Metaset("getTPCurrentTreadBusyReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Single pool-name argument forwarded to getTPMaxSpareThread. The reply is typed xsd:string, so
   * any number in it is sent as text.
   */
  public Metaset getTPMaxSpareThread(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String poolName = ((Metaset)parameters.get(0)).getValue();
    String result = instance.getTPMaxSpareThread(poolName);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTPMaxSpareThreadResponse");
            Metaset ret = new Metaset("getTPMaxSpareThreadReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Counterpart of getTPMaxSpareThread for the minimum. The reply shape is the same, with only the
   * delegated call and element names changed.
   */
  public Metaset getTPMinSpareThread(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String poolName = ((Metaset)parameters.get(0)).getValue();
    String result = instance.getTPMinSpareThread(poolName);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTPMinSpareThreadResponse");
            Metaset ret = new Metaset("getTPMinSpareThreadReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Reads a pool name and replies with getTPMaxThread's string. Like the other thread-pool
   * getters, it only reads and sends nothing back to SystemInfo except the name.
   */
  public Metaset getTPMaxThread(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String poolName = ((Metaset)parameters.get(0)).getValue();
    String result = instance.getTPMaxThread(poolName);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTPMaxThreadResponse");
            Metaset ret = new Metaset("getTPMaxThreadReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * No arguments. It returns getAllTPName's string, which is where a client can find names to pass
   * to the thread-pool getters above.
   */
  public Metaset getAllTPName(Metaset message)
  {
    String result = instance.getAllTPName();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getAllTPNameResponse");
            Metaset ret = new Metaset("getAllTPNameReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Static, no-argument call. The list arrives already flattened into one string by SystemInfo and
   * is sent unchanged under xsd:string.
   */
  public Metaset getTxIdList(Metaset message)
  {
    String result = SystemInfo.getTxIdList();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTxIdListResponse");
            Metaset ret = new Metaset("getTxIdListReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Reads one transaction id and asks the static getTxStatus for its status string. The id is
   * passed as text, with no format check in this method.
   */
  public Metaset getTxStatus(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String txId = ((Metaset)parameters.get(0)).getValue();
    String result = SystemInfo.getTxStatus(txId);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTxStatusResponse");
            Metaset ret = new Metaset("getTxStatusReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Static int getter. Its value is written as decimal text and typed xsd:int, which matches the
   * other transaction counters below.
   */
  public Metaset getRunningTxNumber(Metaset message)
  {
    int result = SystemInfo.getRunningTxNumber();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getRunningTxNumberResponse");
            Metaset ret = new Metaset("getRunningTxNumberReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:int"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Reads one transaction id and replies with the static getInferiorList's string for it.
   */
  public Metaset getInferiorList(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String txId = ((Metaset)parameters.get(0)).getValue();
    String result = SystemInfo.getInferiorList(txId);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getInferiorListResponse");
            Metaset ret = new Metaset("getInferiorListReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Reads two positional arguments, the transaction id first and the inferior id second, and
   * passes them in that order to the static getInferiorInfo. Swapping them in the request swaps
   * them in the call, because positions are all that is checked.
   */
  public Metaset getInferiorInfo(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String txId = ((Metaset)parameters.get(0)).getValue();
    // A request with only the transaction id fails here at get(1), before the static call runs.
    String inferiorId = ((Metaset)parameters.get(1)).getValue();
    String result = SystemInfo.getInferiorInfo(txId, inferiorId);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getInferiorInfoResponse");
            Metaset ret = new Metaset("getInferiorInfoReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Static counter with no arguments, returned as xsd:int.
   */
  public Metaset getConfirmTxNum(Metaset message)
  {
    int result = SystemInfo.getConfirmTxNum();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getConfirmTxNumResponse");
            Metaset ret = new Metaset("getConfirmTxNumReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:int"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Static int counter, with the same reply shape as getConfirmTxNum.
   */
  public Metaset getCancelTxNum(Metaset message)
  {
    int result = SystemInfo.getCancelTxNum();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getCancelTxNumResponse");
            Metaset ret = new Metaset("getCancelTxNumReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:int"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Static int counter, completing the group of three count getters that each read no request
   * data.
   */
  public Metaset getTimeOutTxNum(Metaset message)
  {
    int result = SystemInfo.getTimeOutTxNum();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTimeOutTxNumResponse");
            Metaset ret = new Metaset("getTimeOutTxNumReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:int"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  
  /**
   * Reads one process name and passes it unaltered to the static SystemInfo.UnDeployInstance, then
   * echoes the string it returns. This method itself neither opens files nor reads the deploy
   * directory property.
   */
  public Metaset UnDeployInstance(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // Only the first child is used; any further children in the request are ignored.
    String processName = ((Metaset)parameters.get(0)).getValue();
    String result = SystemInfo.UnDeployInstance(processName);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("UnDeployInstanceResponse");
            Metaset ret = new Metaset("UnDeployInstanceReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Static, no-argument call whose string result is sent as is under xsd:string.
   */
  public Metaset getDeployedInstances(Metaset message)
  {
    String result = SystemInfo.getDeployedInstances();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getDeployedInstancesResponse");
            Metaset ret = new Metaset("getDeployedInstancesReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }

  /**
   * Reads one name and replies with the static getBpel's string. As in getJVMFreeM, a build
   * failure is printed before null is returned, and the result is passed to setValue without "" +.
   */
  public Metaset getBpel(Metaset message)
  {
        List childs = message.filter("Envelope\\Body\\*\\*").getChilds();

        String name = ((Metaset)childs.get(0)).getValue();

        String result =  SystemInfo.getBpel(name);

       try{
             Metaset response = new Metaset("soapenv","Envelope");
             response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/"));
             response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
             response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
             response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
             response.add(new Metaset("soapenv","Header"));

             Metaset body = new Metaset("soapenv","Body");
             Metaset res = new Metaset("getBpelResponse");

             Metaset returnSS = new Metaset("getBpelReturn");
             returnSS.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi","type"),"xsd:string"));
             // A null result reaches setValue as null here, unlike the "" + siblings that would
             // send the text null.
             returnSS.setValue(result);
             res.add(returnSS);
             body.add(res);
             response.add(body);

             return response;
        }catch(Exception ex)
        {
           ex.printStackTrace();
           return null;
        }
  }

  /**
   * Same shape as getBpel, but calls the static getWFWsdd with the first argument as the name. It
   * also prints build failures and passes the result through unchanged.
   */
  public Metaset getWFWsdd(Metaset message)
  {
      List childs = message.filter("Envelope\\Body\\*\\*").getChilds();

      String name = ((Metaset)childs.get(0)).getValue();

      String result = SystemInfo.getWFWsdd(name);

       try{
             Metaset response = new Metaset("soapenv","Envelope");
             response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/"));
             response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
             response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
             response.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
             response.add(new Metaset("soapenv","Header"));

             Metaset body = new Metaset("soapenv","Body");
             Metaset res = new Metaset("getWFWsddResponse");
             Metaset returnSS = new Metaset("getWFWsddReturn");
             returnSS.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi","type"),"xsd:string"));
             // The returned text is set as the element's value without wrapping; how it is escaped
             // on output depends on Metaset's serialization.
             returnSS.setValue(result);
             res.add(returnSS);

             body.add(res);
             response.add(body);

             return response;
        }catch(Exception ex)
        {
           ex.printStackTrace();
           return null;
        }
  }

  /**
   * Reads one name and asks the shared SystemInfo's getActiveInstance for a string. The reply uses
   * "" + result, so null becomes the text null.
   */
  public Metaset getActiveInstance(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String name = ((Metaset)parameters.get(0)).getValue();
    String result = instance.getActiveInstance(name);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getActiveInstanceResponse");
            Metaset ret = new Metaset("getActiveInstanceReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Single name argument forwarded to getActivity on the shared SystemInfo, with its string result
   * echoed.
   */
  public Metaset getActivity(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String name = ((Metaset)parameters.get(0)).getValue();
    String result = instance.getActivity(name);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getActivityResponse");
            Metaset ret = new Metaset("getActivityReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * No arguments. It returns getConfigFile's string from the shared SystemInfo as one xsd:string
   * value, so the whole content travels as the text of a single element.
   */
  public Metaset getConfigFile(Metaset message)
  {
    String result = instance.getConfigFile();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getConfigFileResponse");
            Metaset ret = new Metaset("getConfigFileReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * The whole configuration content travels as the text of one argument element and is passed
   * unaltered to setConfigFile on the shared SystemInfo. The reply echoes that call's string, not
   * the content sent.
   */
  public Metaset setConfigFile(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    // No length or format check happens here. An empty element passes whatever getValue returns
    // for it straight to the setter.
    String content = ((Metaset)parameters.get(0)).getValue();
    String result = instance.setConfigFile(content);
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("setConfigFileResponse");
            Metaset ret = new Metaset("setConfigFileReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  /**
   * Static, no-argument call returning a string list under xsd:string.
   */
  public Metaset getDeciderList(Metaset message)
  {
    String result = SystemInfo.getDeciderList();
	
    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getDeciderListResponse");
            Metaset ret = new Metaset("getDeciderListReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  
    /**
     * Reads one transaction id and replies with the static getTransactionInfo's string. It
     * complements getTxStatus, which takes the same single id argument.
     */
    public Metaset getTransactionInfo(Metaset message)
  {
    List parameters = message.filter("Envelope\\Body\\*\\*").getChilds();
    String txId = ((Metaset)parameters.get(0)).getValue();
    String result = SystemInfo.getTransactionInfo(txId);

    try {
            Metaset env = new Metaset("soapenv", "Envelope");
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
            env.add(new Metaset("soapenv", "Header"));
            Metaset body = new Metaset("soapenv", "Body");
            Metaset response = new Metaset("getTransactionInfoResponse");
            Metaset ret = new Metaset("getTransactionInfoReturn");
            ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
            ret.setValue("" + result);
            response.add(ret);
            body.add(response);
            env.add(body);
            return env;
    }catch(Exception e)
    {
	    return null;
    }

  }
  
    /**
     * Static, no-argument call. It is built with the short Attribute and QName names, which
     * produce the same reply as the fully qualified form.
     */
    public Metaset getTxStatisticInfo(Metaset message) {

          String result = SystemInfo.getTxStatisticInfo();

          try {
                  Metaset env = new Metaset("soapenv", "Envelope");
                  env.add(new Attribute(new QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
                  env.add(new Attribute(new QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
                  env.add(new Attribute(new QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
                  env.add(new Attribute(new QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
                  env.add(new Metaset("soapenv", "Header"));
                  Metaset body = new Metaset("soapenv", "Body");
                  Metaset response = new Metaset("getTxStatisticInfoResponse");
                  Metaset ret = new Metaset("getTxStatisticInfoReturn");
                  ret.add(new Attribute(new QName("xsi", "type"), "xsd:string"));
                  ret.setValue("" + result);
                  response.add(ret);
                  body.add(response);
                  env.add(body);
                  return env;
          }
          catch(Exception e)
          {
            return null;
          }
    }
/**
 * Handles an upload carried as request attachments: the first holds the process name bytes, the
 * second the archive. It writes the archive to <deploy dir>/<name>.bar, checks that path stays
 * inside the deploy directory, calls DeployManager.deploy_normal with the name, and sets a reply
 * whose value is ok or fail on the message context. Nothing is returned.
 */
public void WorkflowUpload(IMessageContext mc)
{
    // At least two attachments are needed. With fewer, or a null array, the indexing inside the
    // try throws an unchecked exception that the IOException handlers do not catch, so it leaves
    // this method before any reply is set.
    IAttachment[] attachget = mc.getRequestAttachments();
    // "fail" when the archive could not be written or deployed
    String result = "ok";
    try {

        // first attachment carries the process name, second the archive content
        String processName = new String(attachget[0].getAttachment());

        // processName was built with new String(bytes), which uses the platform default charset,
        // so non-ASCII names depend on the JVM's default encoding. The explicit separator means
        // the property value is taken as a directory whether or not it ends with one.
        String baseDir = System.getProperty(DEPLOY_DIR) + File.separator;
        // With the property set to /srv/deploy and the name orders, the target is
        // /srv/deploy/orders.bar. An empty name still produces a file named .bar inside the
        // directory.
        File target = new File(baseDir + processName + ".bar");
        // This check runs before any file is opened. For a name such as ../other, the target
        // resolves to /srv/other.bar, which fails the containment test and is reported as an
        // IOException, so the reply value becomes fail and nothing is written.
        if (!isInsideDir(new File(baseDir), target)) {
            throw new IOException("Invalid process name: " + processName);
        }
        // FileOutputStream creates the file or truncates an existing one. If the name contains a
        // separator, as in sub/x, and sub does not exist, it throws FileNotFoundException instead,
        // which leads to fail.
        FileOutputStream out = new FileOutputStream(target);
        // The finally block closes the stream whether the write succeeds or throws, so the file
        // handle is released before control reaches the catch blocks.
        try {
            out.write(attachget[1].getAttachment());
            out.flush();
        } finally {
            out.close();
        }
        // Deployment runs only after the archive has been written and its stream closed. A false
        // return turns the reply into fail, while any IOException above skips this call entirely.
        if (!DeployManager.deploy_normal(processName))
            result = "fail";
    } catch (FileNotFoundException e) {
        // FileNotFoundException is a subclass of IOException, so it has to be caught first to
        // compile. Both handlers print the trace and set fail, so they behave the same.
        e.printStackTrace();
        result = "fail";
    } catch (IOException e) {
        // Covers the containment failure and write errors. Unchecked exceptions, such as those
        // from deploy_normal, are not caught here.
        e.printStackTrace();
        result = "fail";
    }

  // By this point result is either ok or fail, so the reply always carries one of those two
  // strings.
  try{
        Metaset env = new Metaset("soapenv", "Envelope");
        env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
        env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
        env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
        env.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));
        env.add(new Metaset("soapenv", "Header"));
        Metaset body = new Metaset("soapenv", "Body");
        Metaset response = new Metaset("WorkflowUploadResponse");
        Metaset ret = new Metaset("WorkflowUploadReturn");
        ret.add(new org.beltavex.metaset.Attribute(new org.beltavex.metaset.QName("xsi", "type"), "xsd:string"));
        // result is never null on this path, so it is set directly without the "" + used
        // elsewhere.
        ret.setValue(result);
        response.add(ret);
        body.add(response);
        env.add(body);
        // The reply goes to the message context instead of being returned. If building or setting
        // it throws, the empty handler below discards the exception without any output.
        mc.setResponseServices(env);
  		}catch(Exception e){
    }
  }

  /**
   * Decides whether target lies inside base by comparing their canonical paths as strings. It
   * throws IOException when either path cannot be resolved, and WorkflowUpload treats that as a
   * failure.
   */
  private static boolean isInsideDir(File base, File target) throws IOException
  {
    // getCanonicalPath makes the path absolute and resolves . and .. segments, and on common
    // platforms symbolic links too, so a name that escapes base through .. is caught.
    String basePath = base.getCanonicalPath();
    // Appending the separator keeps sibling directories from matching by prefix. Without it, base
    // /srv/deploy would accept /srv/deploy2/x.bar, since that string starts with /srv/deploy; with
    // it, the prefix is /srv/deploy/ and the match fails.
    if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
    }
    // startsWith compares exact characters, so on a case-insensitive file system any case
    // difference between the two canonical forms would decide the result.
    return target.getCanonicalPath().startsWith(basePath);
  }
}
