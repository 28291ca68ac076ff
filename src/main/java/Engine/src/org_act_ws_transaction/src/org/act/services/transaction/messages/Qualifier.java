package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

import java.util.Vector;

/**
 * Super class of qualifiers allowed in BTP messages. See BTP specs.
 */
public class Qualifier {
  private String name;
  private String group;
  private boolean propagate;
  private boolean mustunderstand;
  private Vector content; // contains 'name', 'group', propagate', etc. XElements
  private String scontent; // that contains the string that is returned when toXml() is called

  /**
   * Constructor. Creates a qualifier with the 'name' supplied as parameter.
   *
   * @param name
   *            the qualifier's name
   */
  public Qualifier(String name) {

    // Only the name is set. Group, propagate, mustunderstand, content and scontent keep their Java
    // defaults of null or false.
    this.name = name;
  }

  /**
   * Returns the name of this qualifier
   *
   * @return The Qualifier's name
   */
  public String getName() {

    return this.name;
  }

  /**
   * Sets the group of this qualifier
   *
   * @param group
   *            the qualifier's group
   */
  public void setGroup(String group) {

    this.group = group;
  }

  /**
   * If set 'true' this qualifier will be propagated to inferiors.
   *
   * @param t
   */
  public void setToBePropagated(boolean t) {

    this.propagate = t;
  }

  /**
   * If set 'true' this qualifier cannot be discarded.
   *
   * @param m
   */
  public void setMustBeUnderstood(boolean m) {

    this.mustunderstand = m;
  }

  /**
   * Sets the given vector as content of this qualifier.
   *
   * @param v
   *            a vector of XElements to be used as content
   */
  public void setContent(Vector v) {

    // Replaces content only. scontent is not rebuilt, so it still reflects the last string given
    // to setContent(String).
    this.content = v;
  }

  /**
   * Sets the given string as content of this qualifier.
   *
   * @param s
   *            a string to be used as content
   */
  public void setContent(String s) {

    // parse the content
    try {
      // Main passes text such as "{Test=This is a test; Double=[ a; b; c];}". The first parsed
      // function argument must be an XHashtable.
      XParser p = new XParser(s, "", 0, true);
      // If there are no arguments or a wrong type, this throws and control goes to the catch
      // below.
      XHashtable ht = (XHashtable) (p.getFunctionArguments().elementAt(0));
      this.content = ht.toXmlElements(BTPUtil.BTP_xmlns_prefix);
    }
    catch (Exception e) {
      // the converted content is null -> we return an empty XElement
      this.scontent = "<btp:" + this.name + " xmlns=\"" + BTPUtil.BTP_xmlns_uri + "\"/>";
      // content keeps its previous value, and only scontent is reset to an empty element.
      return;
    }

    // return the converted content
    this.scontent = "<btp:" + this.name + " xmlns=\"" + BTPUtil.BTP_xmlns_uri + "\">\n";
    // Each child element goes on its own line between the opening and closing tags.
    for (int i = 0; i < this.content.size(); ++i)
      this.scontent += this.content.elementAt(i).toString() + "\n";
    this.scontent += "</btp:" + this.name + ">\n";
  }

  /**
   * Returns the XML form of this qualifier
   *
   * @return the qualifier as an XML string
   */
  private String toXml() {

    if (this.scontent == null)
      return "<btp:" + this.name + " xmlns=\"" + BTPUtil.BTP_xmlns_uri + "\"/>";
    return this.scontent;
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    // test no. 1
    Qualifier p = new Qualifier("XY");
    System.out.println(p.toXml().toString());

    // test no. 2
    StringBuffer buffer = new StringBuffer(60);
    // Exercises a plain pair, a bracketed list and a value with spaces.
    buffer.append("{Test=This is a test; Double=[ a; b; c]; String=Hallo World!;}");
    p.setContent(buffer.toString());
    System.out.println(p.toXml().toString());
  }
}
