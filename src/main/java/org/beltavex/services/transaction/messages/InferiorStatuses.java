package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class to represent Inferior Statuses messages
 */
public class InferiorStatuses extends Message {
  private String respid_;
  private Vector statitems_ = null;

  /**
   * Constructor for InferiorStatuses
   *
   * @param responseId Identifier of the responder
   **/
  public InferiorStatuses(String responseId) {
    super("btp:inferior-statuses", Message.TYPE_INFERIOR_STATUSES);
    respid_ = responseId;
    // The list starts empty, so toXml writes a status-list element even when no item was added.
    statitems_ = new Vector();
  }

  /**
   * Constructor for InferiorStatuses
   *
   * @param el InferiorStatuses message in XElement format
   **/
  public InferiorStatuses(XElement el) {
    super(el, Message.TYPE_INFERIOR_STATUSES);

    String ns = el.getNamespace();
    // The prefix comes from the incoming element, so paths follow its prefix. For example,
    // namespace "btp" with name "btp:inferior-statuses" gives
    // "/btp:inferior-statuses/btp:responders-identifier".
    ns = (ns == null ? "" : ns + ":");

    XHashtable h = el.toHashtable();
    id_ = el.getAttribute("id");

    respid_ = pickString(h, "/" + name_ + "/" + ns + "responders-identifier");

    // Each entry of the status-list result is cast to XElement. If the list is absent, statitems_
    // stays null and toXml omits the list.
    Vector v = h.get("/" + name_ + "/" + ns + "status-list");
    if (v != null) {
      for (int i = 0; i < v.size(); i++)
        addStatusItem(new StatusItem((XElement)v.elementAt(i)));
    }
  }

  public String getRespondersIdentifier() {
    return respid_;
  }

  /**
   * Add a status item to the statuses
   *
   * @param st a StatusItem
   */
  public void addStatusItem(StatusItem st) {
    if (statitems_ == null) {
      statitems_ = new Vector();
    }

    statitems_.addElement(st);
  }

  /**
   * Add a status item to the statuses
   *
   * @param infid identifier of the inferior
   * @param status inferior status
   */
  public void addStatusItem(String infid, String status) {
    addStatusItem(new StatusItem(infid, status));
  }

  /**
   * Get the vector of status items
   *
   * @returns The vector of status items
   */
  public Vector getStatusItems() {
    // May be null for a parsed message with no status-list.
    return statitems_;
  }

  /**
   * Get the StatusItem from a particular position in the array
   *
   * @param pos position in the vector
   * @returns StatusItem at that position or null if not valid
   */
  public StatusItem getStatusItem(int pos) {
    if (statitems_ == null || pos >= statitems_.size())
      return null;
    else
      return (StatusItem)statitems_.elementAt(pos);
  }

  public XElement toXml() {
    XElement el = new XElement("btp:inferior-statuses");

    if (id_ != null)
      el.addAttribute("id", id_);

    // The responder id is always emitted. Only qualifiers and target information follow; no
    // address elements are written.
    el.addElement(new XElement("btp:responders-identifier", respid_));

    if (statitems_ != null) {
      XElement statusList = new XElement("btp:status-list");
      for (int i = 0; i < statitems_.size(); i++) {
        statusList.addElement(((StatusItem)statitems_.elementAt(i)).toXml());
      }
      el.addElement(statusList);
    }

    addQualifiers(el);
    addTargetAddress(el);

    return el;
  }

  /**
   * Test driver
   *
   * @param args Not used
   */
  public static void main(String[] args) {
    System.out.println("===== Build InferiorStatuses");
    InferiorStatuses obj = new InferiorStatuses("inf1");

    obj.addStatusItem("inf1", "active");
    obj.addStatusItem("inf2", "confirmed");
    obj.addStatusItem("inf3", "prepared");

    System.out.println(obj.toXml().toString());

    System.out.println("===== Extract InferiorStatuses");
    obj = new InferiorStatuses(obj.toXml());
    System.out.println(obj.toString());
  }
}
