package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.BTPUtil;
import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Message
 */
public class Message {
  /**
   * Each subclass passes one of these codes to the constructor, and getType returns it unchanged.
   */
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_BEGIN = 1;
  public static final int TYPE_BEGUN = 2;
  public static final int TYPE_CANCEL_INFERIORS = 3;
  public static final int TYPE_CANCEL = 4;
  public static final int TYPE_CANCELLED = 5;
  public static final int TYPE_CANCEL_TRANSACTION = 6;
  public static final int TYPE_CONFIRMED = 7;
  public static final int TYPE_CONFIRM = 8;
  public static final int TYPE_CONFIRM_ONE_PHASE = 9;
  public static final int TYPE_CONFIRM_TRANSACTION = 10;
  public static final int TYPE_CONTEXT = 11;
  public static final int TYPE_CONTEXT_REPLY = 12;
  public static final int TYPE_CONTRADICTION = 13;
  public static final int TYPE_ENROL = 14;
  public static final int TYPE_ENROLLED = 15;
  public static final int TYPE_FAULT = 16;
  public static final int TYPE_HAZARD = 17;
  public static final int TYPE_INFERIOR_STATE = 18;
  public static final int TYPE_INFERIOR_STATUSES = 19;
  public static final int TYPE_PREPARED = 20;
  public static final int TYPE_PREPARE_INFERIORS = 21;
  public static final int TYPE_PREPARE = 22;
  public static final int TYPE_REDIRECT = 23;
  public static final int TYPE_REQUEST_INFERIOR_STATUSES = 24;
  public static final int TYPE_REQUEST_STATUS = 25;
  public static final int TYPE_RESIGNED = 26;
  public static final int TYPE_RESIGN = 27;
  public static final int TYPE_STATUS = 28;
  public static final int TYPE_SUPERIOR_STATE = 29;
  public static final int TYPE_TRANSACTION_CANCELLED = 30;
  public static final int TYPE_TRANSACTION_CONFIRMED = 31;
  public static final int TYPE_RELATED_GROUP = 100;
  public static final int TYPE_ACT_ADMIN = 200;

  public final static String EMPTY = "";

  /**
   * Fields are package-private so subclasses in this package can set id_ and read name_ directly.
   */
  int type_ = TYPE_UNKNOWN;
  String name_;
  String id_ = null;
  Vector repladdr_ = null;
  Vector senderaddr_ = null;
  Vector qualifiers_ = null;
  String taddr_ = null;

  /**
   * Constructor for Message
   *
   * @param name Element name
   * @param type TYPE ID for the message
   */
  public Message(String name, int type) {
    name_ = name;
    type_ = type;
  }

  /**
   * Constructor for Message built from an XElement representation
   * of the message
   *
   * @param el XElement containing the message
   * @param type TYPE ID for the message
   */
  public Message(XElement el, int type) {
    // name_ keeps the element name as written, including any prefix, and every lookup path below
    // starts with it.
    type_ = type;
    name_ = el.getName();
    String nspace = el.getNamespace();

    // Without a namespace the paths carry no prefix, e.g. "/name/reply-address".
    if (nspace == null)
      nspace = EMPTY;
    else
      nspace = nspace + ":";

    XHashtable h = el.toHashtable();

    // These stay null, not empty, when the element is absent. Callers and toXml must allow for
    // null.
    repladdr_ = pickAddrSet(h, "/" + name_ + "/" + nspace + "reply-address");
    senderaddr_ = pickAddrSet(h, "/" + name_ + "/" + nspace + "sender-address");

    // Parsed qualifiers are stored in document order, each known one as its own class so that the
    // getters below can read it, any other as a plain Qualifier.
    Vector v = h.get("/" + name_ + "/" + nspace + "qualifiers");
    if (v != null) {
      qualifiers_ = new Vector();
      for (int i = 0; i < v.size(); i++) {
        XElement q = (XElement)v.elementAt(i);
        String n = q.getName();
        if (n.endsWith("minimum-inferior-timeout"))
          qualifiers_.addElement(new MinimumInferiorTimeout(q));
        else if (n.endsWith("inferior-timeout"))
          qualifiers_.addElement(new InferiorTimeout(q));
        else if (n.endsWith("transaction-timelimit"))
          qualifiers_.addElement(new TransactionTimelimit(q));
        else if (n.endsWith("inferior-name"))
          qualifiers_.addElement(new InferiorName(q));
        else
          qualifiers_.addElement(new Qualifier(q));
      }
    }

    taddr_ = pickString(h, "/" + name_ + "/" + nspace + "target-additional-information");
  }

  /**
   * Return the name of the message
   *
   * @return Message name
   */
  public String getName() {
    return name_;
  }

  /**
   * Get the message type
   *
   * @return TYPE ID for the message
   */
  public int getType() {
    return type_;
  }

  /**
   * Execute an xpath style query rather than an XPath query
   *
   * @param path The xpath query string
   * @param local Should local names be used
   * @return The first object matching the query, if any
   */
  public Object getSingle(String path, boolean local) {
    // Each query serializes the current fields again through toXml, so it reflects later setter
    // calls but repeats the conversion on every call.
    return toXml().toHashtable(local).getSingle(path);
  }

  /**
   * Execute an xpath style query rather than an XPath query
   *
   * @param path The xpath query string
   * @param pos Return the nth element that matches
   * @param local Should local names be used
   * @return The Nth object matching the query, if any
   */
  public Object getSingle(String path, int pos, boolean local) {
    return toXml().toHashtable(local).getSingle(path, pos);
  }

  /**
   * Execute an xpath style query rather than an XPath query
   *
   * @param path The xpath query string
   * @param local Local names should be used in the query
   * @return The objects or elements matching the query, if any
   */
  public Vector get(String path, boolean local) {
    return toXml().toHashtable(local).get(path);
  }

  /**
   * Returns null when the path has no match.
   */
  protected String pickString(XHashtable h, String path) {
    Object obj = h.getSingle(path);
    return (obj == null ? null : obj.toString());
  }

  /**
   * Returns null, not an empty vector, when no address element matches.
   */
  protected Vector pickAddrSet(XHashtable h, String path) {
    Vector ret = null;
    Vector v = h.get(path);
    if (v != null) {
      ret = new Vector();
      for (int i = 0; i < v.size(); i++)
        ret.addElement(new Address((XElement)v.elementAt(i)));
    }

    return ret;
  }

  /**
   * Add a reply-address to the Message
   *
   * @param add a reply address
   */
  public void addReplyAddress(Address add) {
    if (repladdr_ == null) {
      repladdr_ = new Vector();
    }

    repladdr_.addElement(add);
  }

  /**
   * Get the reply-address vector
   *
   * @returns a vector of the reply-addresses
   */
  public Vector getReplyAddresses() {
    return repladdr_;
  }

  /**
   * Get the reply-address from a particular position in the array
   *
   * @param pos position in the vector
   * @returns Address at that position or null if not valid
   */
  public Address getReplyAddress(int pos) {
    // Indexes at or past the end, or a missing list, give null.
    if (repladdr_ == null || pos >= repladdr_.size())
      return null;
    else
      return (Address)repladdr_.elementAt(pos);
  }

  /**
   * Add a sender-address to the Message
   *
   * @param add a sender address
   */
  public void addSenderAddress(Address add) {
    if (senderaddr_ == null) {
      senderaddr_ = new Vector();
    }

    senderaddr_.addElement(add);
  }

  /**
   * Get the sender-address vector
   *
   * @returns a vector of the sender-addresses
   */
  public Vector getSenderAddresses() {
    return senderaddr_;
  }

  /**
   * Get the sender-address from a particular position in the array
   *
   * @param pos position in the vector
   * @returns Address at that position or null if not valid
   */
  public Address getSenderAddress(int pos) {
    if (senderaddr_ == null || pos >= senderaddr_.size())
      return null;
    else
      return (Address)senderaddr_.elementAt(pos);
  }

  /**
   * Add a Message qualifier
   *
   * @param q a Qualifier
   */
  public void addQualifier(Qualifier q) {
    if (qualifiers_ == null) {
      qualifiers_ = new Vector();
    }

    qualifiers_.addElement(q);
  }

  /**
   * Get the Qualifier vector
   *
   * @returns a vector of the qualifiers
   */
  public Vector getQualifiers() {
    return qualifiers_;
  }

  /**
   * Get the Qualifier from a particular position in the array
   *
   * @param pos position in the vector
   * @returns Qualifier at that position or null if not valid
   */
  public Qualifier getQualifier(int pos) {
    if (qualifiers_ == null || pos >= qualifiers_.size())
      return null;
    else
      return (Qualifier)qualifiers_.elementAt(pos);
  }

  /**
   * Get the first Qualifier whose name ends with the given local name
   *
   * @param localname local name of the qualifier
   * @returns Matching Qualifier or null if none
   */
  public Qualifier getQualifier(String localname) {
    // The first qualifier in insertion order whose full name ends with localname wins. A prefixed
    // name like "btpq:inferior-name" therefore matches "inferior-name".
    if (qualifiers_ == null)
      return null;

    for (int i = 0; i < qualifiers_.size(); i++) {
      Qualifier q = (Qualifier)qualifiers_.elementAt(i);
      if (q.getName().endsWith(localname))
        return q;
    }

    return null;
  }

  /**
   * Set the target-additional-information field for the message
   *
   * @param address The value for the target address information
   */
  public void setTargetAddress(String address) {
    taddr_ = address;
  }

  /**
   * Get the target-additional-information field for the message
   *
   * @return The target address information
   */
  public String getTargetAddress() {
    return taddr_;
  }

  /**
   * Set the timelimit for the Transaction
   *
   * @param seconds The number of seconds for the transaction timelimit
   */
  public void setTransactionTimelimit(int seconds) {
    // Each setter appends a new qualifier and never replaces one. Calling a setter twice leaves
    // two, and the getters return the first.
    addQualifier(new TransactionTimelimit(seconds));
  }

  /**
   * Get the timelimit for the transaction
   *
   * @return The timeout value
   */
  public int getTransactionTimelimit() {
    TransactionTimelimit q = (TransactionTimelimit)getQualifier("transaction-timelimit");
    // -1 means no qualifier was found.
    return (q == null ? -1 : q.getTimelimit());
  }

  /**
   * Set the timelimit for the Inferiors
   *
   * @param seconds The number of seconds for the inferior timelimit
   * @param decision Indicate some prescribed action on timeout
   */
  public void setInferiorTimeout(int seconds, int decision) {
    addQualifier(new InferiorTimeout(seconds, decision));
  }

  /**
   * Get the timeout used by the inferiors
   *
   * @return The timeout value
   */
  public int getInferiorTimeout() {
    // The first qualifier ending in "inferior-timeout", other than a minimum inferior timeout,
    // is used.
    InferiorTimeout q = (InferiorTimeout)getInferiorTimeoutQualifier();
    return (q == null ? -1 : q.getTimeout());
  }

  /**
   * Get the decision to be used when an inferior times out
   *
   * @return The decision (e.g. cancel)
   */
  public String getInferiorTimeoutDecision() {
    InferiorTimeout q = (InferiorTimeout)getInferiorTimeoutQualifier();
    return (q == null ? null : q.getDecision());
  }

  private Qualifier getInferiorTimeoutQualifier() {
    if (qualifiers_ == null)
      return null;

    for (int i = 0; i < qualifiers_.size(); i++) {
      Qualifier q = (Qualifier)qualifiers_.elementAt(i);
      String n = q.getName();
      if (n.endsWith("inferior-timeout") && !n.endsWith("minimum-inferior-timeout"))
        return q;
    }

    return null;
  }

  /**
   * Set the minimum timelimit for the Inferiors
   *
   * @param seconds The number of seconds for the inferior timelimit
   * @param decision Not used
   */
  public void setMinimumInferiorTimeout(int seconds, int decision) {
    // The decision argument is ignored; the minimum timeout qualifier carries only seconds.
    addQualifier(new MinimumInferiorTimeout(seconds));
  }

  /**
   * Get the minimum timeout used by the inferiors
   *
   * @return The timeout value
   */
  public int getMinimumInferiorTimeout() {
    MinimumInferiorTimeout q = (MinimumInferiorTimeout)getQualifier("minimum-inferior-timeout");
    return (q == null ? -1 : q.getMinimumTimeout());
  }

  /**
   * Set the name to be used for showing heuristic decisions
   *
   * @param name The Inferior name
   */
  public void setInferiorName(String name) {
    addQualifier(new InferiorName(name));
  }

  /**
   * Get the inferior name used for heuristic reporting
   *
   * @return The inferior name
   */
  public String getInferiorName() {
    InferiorName q = (InferiorName)getQualifier("inferior-name");
    return (q == null ? null : q.getInferiorName());
  }

  /**
   * Streaming version of the message
   *
   * @returns Streaming version of the message
   */
  public String toString() {
    return toXml().toString();
  }

  /**
   * Qualifiers are written inside a single btp:qualifiers wrapper, and only when the list exists.
   */
  protected void addQualifiers(XElement el) {
    if (qualifiers_ != null) {
      XElement q = new XElement("btp:qualifiers");

      for (int i = 0; i < qualifiers_.size(); i++)
        q.addElement(((Qualifier)qualifiers_.elementAt(i)).toXml());

      el.addElement(q);
    }
  }

  protected void addTargetAddress(XElement el) {
    if (taddr_ != null)
      el.addElement(new XElement("btp:target-additional-information", taddr_));
  }

  /**
   * Each address gets its own reply-address wrapper, so two addresses produce two sibling
   * elements.
   */
  protected void addReplyAddress(XElement el) {
    if (repladdr_ != null) {
      for (int i = 0; i < repladdr_.size(); i++) {
        XElement ra = new XElement("btp:reply-address");
        ra.addElement(((Address)repladdr_.elementAt(i)).toXml());
        el.addElement(ra);
      }
    }
  }

  protected void addSenderAddress(XElement el) {
    if (senderaddr_ != null) {
      for (int i = 0; i < senderaddr_.size(); i++) {
        XElement sender = new XElement("btp:sender-address");
        sender.addElement(((Address)senderaddr_.elementAt(i)).toXml());
        el.addElement(sender);
      }
    }
  }

  /**
   * Get the Message representation of the Message as an XElement
   *
   * @returns XElement representation
   */
  public XElement toXml() {
    // The base order is qualifiers, target information, reply addresses, sender addresses.
    // Subclasses override this and choose which of these helpers to call.
    XElement el = new XElement(name_);

    if (id_ != null)
      el.addAttribute("id", id_);

    addQualifiers(el);
    addTargetAddress(el);
    addReplyAddress(el);
    addSenderAddress(el);

    return el;
  }

  /**
   * Get an HTML representation of the Message XML representation
   *
   * @returns HTML fragment
   */
  public String toHtml() {
    return BTPUtil.toHtml(toXml().toString());
  }

  /**
   * Set the transaction identifier for this message
   *
   * @param txid Transaction id included as an URI
   */
  public void setTransactionId(String txid) {
    id_ = txid;
  }

  /**
   * Get the transaction identifier for this message
   *
   * @return The current transaction identifier
   */
  public String getTransactionId() {
    return id_;
  }

  /**
   * Test driver
   *
   * @param args Not used
   */
  public static void main(String[] args) {
    Message o = new Message("test", TYPE_BEGIN);

    String id = "1234556";
    o.setTransactionId(id);

    id = o.getTransactionId();
  }
}
