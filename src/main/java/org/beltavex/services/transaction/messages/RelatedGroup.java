package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XVector;

/**
 * Class that defines a RelatedGroup message containing allowed BTP primitives.
 * 
 */
public class RelatedGroup extends Message {
	/**
	 * Each flag is a distinct power of two, so several can be OR-ed into one subtype. The combined
	 * constants below are such unions; for example, RG_BEGIN_CONTEXT is 2|16 = 18.
	 */
	public static final int RG_UNKNOWN					=  0;
	public static final int RG_APP						=  1;
	public static final int RG_BEGIN					=  2;
	public static final int RG_BEGUN					=  4;
	public static final int RG_CANCELLED				=  8;
	public static final int RG_CONTEXT					= 16;
	public static final int RG_CONTEXT_REPLY			= 32;
	public static final int RG_ENROL					= 64;
	public static final int RG_PREPARED					=128;
	public static final int RG_BEGIN_CONTEXT			= (RG_BEGIN|RG_CONTEXT);
	public static final int RG_BEGUN_CONTEXT			= (RG_BEGUN|RG_CONTEXT);
	public static final int RG_CONTEXT_APP				= (RG_CONTEXT|RG_APP);
	public static final int RG_CTXREPLY_APP				= (RG_CONTEXT_REPLY|RG_APP);

	// Type of related group (subtype)
	int subtype_ = RG_UNKNOWN;

	// The vector of messages
	Vector messages_ = null;

	/**
	 * Default constructor.
	 */
	public RelatedGroup() {
		super("btp:related-group",100);
	}

	/**
	 * Constructor with specfication of group subtype.
	 * 
	 * @param subtype
	 *            the subtype of related group (RG_APP, RG_BEGIN_CONTEXT ...)
	 */
	public RelatedGroup(int subtype) {
		// Bits from messages added later are OR-ed onto this starting subtype and never replace
		// it.
		super("btp:related-group",100);
		subtype_ = subtype;
	}

	/**
	 * Constructor from a message.
	 * 
	 * @param m1
	 *            the message to include into the related group.
	 */
	public RelatedGroup(Message m1) {
		super("btp:related-group",100);
		addMessage(m1);
	}

	/**
	 * Constructor from two messages.
	 * 
	 * @param m1
	 *            a message to include into the related group.
	 * @param m2
	 *            a message to include into the related group.
	 */
	public RelatedGroup(Message m1, Message m2) {
		// Messages keep the order given, with m1 first and then m2.
		this(m1);
		addMessage(m2);
	}

	/**
	 * Constructor from an XML element containing a RelatedGroup.
	 * 
	 * @param el
	 *            the XML element (containing a RelatedGroup message)
	 */
	public RelatedGroup(XElement el) {
		super(el,100);
		id_ = el.getAttribute("id");
		XVector v = el.getNodes();
		if (v != null) {
			// A child that fails to parse is reported and skipped. The group can then hold fewer
			// messages than the element has children, and the subtype reflects only the parsed
			// ones.
			for (int i = 0; i < el.getNodeCount(); ++i) {
				try {
					// can throw exceptions
					addMessage(MessageUtil.parseMessage(v.elementAt(i).toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Adds a message after those already present.
	 * 
	 * @param msg
	 *            the message to be added to the related group.
	 */
	public void addMessage(Message msg) {
		// A null message is ignored and changes neither the list nor the subtype.
		if (msg == null)
			return;
		if (messages_ == null)
			messages_ = new Vector();
		// Subtype bits only accumulate and are never cleared. Adding a begin (type 1) and then a
		// context (type 11) gives 2|16 = 18, RG_BEGIN_CONTEXT. Any further type not listed adds
		// RG_APP, giving 19.
		switch (msg.getType())
		{
		case TYPE_BEGIN:	// begin
			subtype_ |= RG_BEGIN;
			break;
		case TYPE_BEGUN:	// begun
			subtype_ |= RG_BEGUN;
			break;
		case TYPE_CONTEXT:	// context
			subtype_ |= RG_CONTEXT;
			break;
		case TYPE_CONTEXT_REPLY:	// context-reply
			subtype_ |= RG_CONTEXT_REPLY;
			break;
		default:
			subtype_ |= RG_APP;	// generic
		}
		messages_.addElement(msg);
	}

	/**
	 * Returns all the messages in the related group.
	 * 
	 * @return
	 */
	public Vector getMessages() {
		return messages_;
	}

	/**
	 * Gets the message in position 'pos' of the vector of messages.
	 * 
	 * @param pos
	 *            the position of the element in the vector structure
	 * @return
	 */
	public Message getMessage(int pos) {
		// A negative pos passes this check and Vector.elementAt throws.
		if (messages_ != null && pos < messages_.size())
			return (Message) messages_.elementAt(pos);
		return null;
	}

	/**
	 * Returns the number of elements in the set.
	 * 
	 * @return
	 */
	public int getMessageCount() {
		return messages_ == null ? 0 : messages_.size();
	}

	/**
	 * Returns a vector with all the messages in a related group having a
	 * specific type.
	 * 
	 * @param type
	 *            the type of message searched.
	 * @return
	 */
	public Vector getMessagesByType(int type) {
		// Returns null, not an empty vector, both when the group is empty and when nothing
		// matches.
		if (messages_ == null)
			return null;
		Vector ret = null;
		for (int i = 0; i < messages_.size(); ++i) {
			Message m = (Message) messages_.elementAt(i);
			if (m.getType() == type) {
				if (ret == null)
					ret = new Vector();
				ret.addElement(m);
			}
		}
		return ret;
	}

	/**
	 * Tries to get a single message from the messages in a related group
	 * starting from the first one and returning the first occurrence of the
	 * message type looked for.
	 * 
	 * @param type
	 *            the type of message searched.
	 * @return
	 */
	public Message getMessageByType(int type) {
		if (messages_ == null)
			return null;
		for (int i = 0; i < messages_.size(); ++i) {
			Message m = (Message) messages_.elementAt(i);
			if (m.getType() == type) {
				return m;
			}
		}
		return null;
	}

	/**
	 * Returns the begin contained in the related group if any.
	 * 
	 * @return
	 */
	public Begin getBegin() {
		// A type-1 message is cast to Begin, so a type-1 message of another class throws
		// ClassCastException here. The same holds for types 2, 11 and 12 in the getters below.
		return (Begin) getMessageByType(1);
	}

	/**
	 * Returns the begun contained in the related group if any.
	 * 
	 * @return
	 */
	public Begun getBegun() {
		return (Begun) getMessageByType(2);
	}

	/**
	 * Returns the context contained in the related group if any.
	 * 
	 * @return
	 */
	public Context getContext() {
		return (Context) getMessageByType(11);
	}

	/**
	 * Returns the context reply contained in the related group if any.
	 * 
	 * @return
	 */
	public ContextReply getContextReply() {
		return (ContextReply) getMessageByType(12);
	}

	/**
	 * Returns the subtype of related group (RG_APP, RG_BEGIN_CONTEXT ...).
	 * 
	 * @return
	 */
	public int getSubtype() {
		return subtype_;
	}

	/**
	 * Only the id and the nested messages are written, in insertion order, with no qualifiers or
	 * addresses.
	 */
	public XElement toXml() {
		XElement el = new XElement(name_);
		if (id_ != null)
			el.addAttribute("id", id_);
		if (messages_ != null) {
			for (int i = 0; i < messages_.size(); ++i) {
				el.addElement(((Message) messages_.elementAt(i)).toXml());
			}
		}
		return el;
	}

	public static void main(String[] args) {
		RelatedGroup relatedGroup = new RelatedGroup();
		Begin begin = new Begin();
		begin.setAtom(false);
		Context context = new Context("superioraddd", "superiorid1");
		relatedGroup.addMessage(begin);
		relatedGroup.addMessage(context);
		System.out.println(relatedGroup.toString());
	}
}
