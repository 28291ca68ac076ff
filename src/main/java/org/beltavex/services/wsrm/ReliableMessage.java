package org.beltavex.services.wsrm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.protocol.http.HTTPURLResponseTransportContext;

public class ReliableMessage implements IReliableMessage, Cloneable {

	// **** RequestMessage type ****
	/**
	 * "init" error -- can't judge wsrm message type
	 */
	public final int InitType = -1;

	/**
	 * "Request" type wsrm message
	 */
	public final int RequestType = 0;

	/**
	 * "Response" type wsrm message
	 */
	public final int ResponseType = 1;

	/**
	 * "Request" and "Response" type wsrm message
	 */
	public final int RequestResponseType = 2;

	/**
	 * "PollRequest" type wsrm message
	 */
	public final int PollRequestType = 3;

	/**
	 * the type of the message, initialized "InitType"
	 */
	private int type;

	// **** RequestMessage type end ****

	// **** soap mep type begin ****

	/**
	 * Soap mep type : one way
	 */
	public final int SoapOneWay = 0;

	/**
	 * Soap mep type : requst response
	 */
	public final int SoapRequestResponse = 1;

	/**
	 * the MEP type of the Soap message, initialized "SoapRequestResponse"
	 */
	private int SoapMEP;

	// **** soap mep type end ****

	// **** parameters begin ****

	/**
	 * the Message Context of the message
	 */
	private IMessageContext mc;

	/**
	 * the state, Initialized "Right"
	 */
	private String MessageFormatState;

	/**
	 * the groupId of the message
	 */
	private String GroupId;

	/**
	 * the number of the message in the group
	 */
	private long number;

	/**
	 * The expire time of the message
	 */
	private Date ExpiryTime;

	/**
	 * the pattern of reply
	 */
	private String ReplyPatternValue;

	// **** parameters end ****

	// **** RMAgreement begin ****

	/**
	 * GuaranteedDelivery
	 */
	private boolean GuaranteedDelivery;

	/**
	 * No DuplicateDelivery
	 */
	private boolean NoDuplicateDelivery;

	/**
	 * Exact once delivery
	 */
	private boolean ExactlOnceDelivery;

	/**
	 * Ordered Delivery
	 */
	private boolean OrderedDelivery;

	// **** RMAgreement end ****

	// **** The state of reliable message begin ****

	/**
	 * "Initial" is the state after init() or testWhetherIsRM(),
	 */
	public final int Initial = 0;

	/**
	 * "DeliveredRight" is the state after testMessageFormatFault right
	 */
	public final int DeliveredRight = 1;

	/**
	 * "UndeliveredFault" is the state after testMessageFormatFault wrong
	 */
	public final int UndeliveredFault = 2;

	/**
	 * "UndeliveredWait" is the state after call Distributer
	 */
	public final int UndeliveredWait = 3;

	/**
	 * "SentAndNotifyAck" is the state after call Distributer and send onto web
	 * and notify everything was ok, to get Ack
	 */
	public final int SentAndNotifyAck = -1;

	/**
	 * "SentAndNotifyFault" is the state after call Distributer and send onto
	 * web and notify there was an error, to get fault.
	 */
	public final int SentAndNotifyFault = -2;

	/**
	 * "SentAndNotNotify" is the state after call Distributer and send onto web
	 * and get no notification, to get replay.
	 */
	public final int SentAndNotNotify = -3;

	/**
	 * "NotSent" is the state after init() or testWhetherIsRM(), but
	 * testMessageFormatFault wrong
	 */
	public final int NotSent = -4;

	/**
	 * the state of reliable message, (Initial, DeliveredRight ,
	 * UndeliveredFault , UndeliveredWait, SentAndNotifyAck, SentAndNotifyFault ,
	 * SentAndNotNotify , NotSent).
	 * 
	 */

	private int state;

	// **** The state of reliable message end ****

	// **** Method ****

	public ReliableMessage() {

		init();

	}

	// **** Operation for Adjust Reliable Message ****

	public ReliableMessage adjustRM(ReliableMessage rm) {

		if ("Response".equals(rm.getReplyPatternValue())) {

			rm = reliableMessageByResponseType(rm);
		}

		else if ("Callback".equals(rm.getReplyPatternValue())) {

			rm = reliableMessageByCallbackType(rm);

			String url = null;

			Metaset BareURI = rm
					.getIMessageContext()
					.getRequestServices()
					.filter(
							"Envelope\\Header\\Request\\ReplyPattern\\ReplyTo\\BareURI");

			if (BareURI != null) {
				String URI = ((Metaset) BareURI.getChilds().get(0)).getValue();

				url = URI;

			} else {
				String rs = rm
						.getIMessageContext()
						.getRequestServices()
						.selector(
								"Envelope\\Header\\Request\\ReplyPattern\\ReplyTo",
								"reference-scheme");
				url = rs;

			}

			ITransportContext.ResponseTransportContext httpContext = new HTTPURLResponseTransportContext(
					url);

			rm.getIMessageContext().setResponseTransportContext(httpContext);

		}

		else {

			rm = reliableMessageByPollType(rm);

		}

		return rm;
	}

	public ReliableMessage reliableMessageByResponseType(ReliableMessage rm) {
		mc = rm.getIMessageContext();
		Metaset Response = new Metaset("wsrm", "Response");

		Response.add(new Attribute(new QName("xmlns", "wsrm"),
				"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
		Response.add(new Attribute(new QName("xmlns", "soap12"),
				"http://www.w3.org/2003/05/soap-envelope"));
		Response.add(new Attribute(new QName("soap12", "mustUnderstand"), "1"));

		Metaset test = rm
				.getIMessageContext()
				.getRequestServices()
				.filter(
						"Envelope\\Header\\Request\\MessageId\\SequenceNum");

		if (test != null) {

			Metaset SequenceReplies = new Metaset("wsrm", "SequenceReplies");

			SequenceReplies.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Metaset ReplyRange = new Metaset("wsrm", "ReplyRange");

			ReplyRange.add(new Attribute(new QName("xsd", "from"), Long
					.toString(rm.getNumber())));
			ReplyRange.add(new Attribute(new QName("xsd", "to"), Long
					.toString(rm.getNumber())));

			SequenceReplies.add(ReplyRange);

			Response.add(SequenceReplies);

		}

		else {
			Metaset NonSequenceReply = new Metaset("wsrm", "NonSequenceReply");

			NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Response.add(NonSequenceReply);

		}

		Metaset Header = (Metaset) this.getIMessageContext().getResponseServices()
				.filter(".\\Header").getChilds().get(0);

		Metaset RequestSet = this.getIMessageContext().getResponseServices()
				.filter(".\\Header\\Request");

		if (RequestSet != null) {
			Metaset Request = (Metaset) RequestSet.getChilds().get(0);

			Header.remove(Request);
		}

		Header.add(Response);

		return rm;
	}

	public ReliableMessage reliableMessageByCallbackType(ReliableMessage rm) {
		Metaset Envelope = new Metaset("soapenv", "Envelope");

		Envelope.add(new Attribute(new QName("xmlns", "soapenv"),
				"http://schemas.xmlsoap.org/soap/envelope/"));
		Envelope.add(new Attribute(new QName("xmlns", "xsi"),
				"http://www.w3.org/2001/XMLSchema-instance"));
		Envelope.add(new Attribute(new QName("xmlns", "xsd"),
				"http://www.w3.org/2001/XMLSchema"));
		Envelope.add(new Attribute(new QName("xmlns", "soapenc"),
				"http://schemas.xmlsoap.org/soap/encoding/"));

		Metaset Header = new Metaset("soapenv", "Header");

		Metaset Response = new Metaset("wsrm", "Response");

		Response.add(new Attribute(new QName("xmlns", "wsrm"),
				"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
		Response.add(new Attribute(new QName("xmlns", "soap12"),
				"http://www.w3.org/2003/05/soap-envelope"));
		Response.add(new Attribute(new QName("soap12", "mustUnderstand"), "1"));

		Metaset test = this
				.getIMessageContext()
				.getRequestServices()
				.filter(
						"Envelope\\Header\\Request\\MessageId\\SequenceNum");

		if (test != null) {

			Metaset SequenceReplies = new Metaset("wsrm", "SequenceReplies");

			SequenceReplies.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Metaset ReplyRange = new Metaset("wsrm", "ReplyRange");

			ReplyRange.add(new Attribute(new QName("xsd", "from"), Long
					.toString(rm.getNumber())));
			ReplyRange.add(new Attribute(new QName("xsd", "to"), Long
					.toString(rm.getNumber())));

			SequenceReplies.add(ReplyRange);

			Response.add(SequenceReplies);
		}

		else {
			Metaset NonSequenceReply = new Metaset("wsrm", "NonSequenceReply");

			NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Response.add(NonSequenceReply);
		}

		Header.add(Response);

		Envelope.add(Header);
		Envelope.add(new Metaset("soapenv", "Body"));
		rm.getIMessageContext().setResponseServices(Envelope);

		return rm;
	}

	public ReliableMessage reliableMessageByPollType(ReliableMessage rm) {
		mc = rm.getIMessageContext();
		Metaset Response = new Metaset("wsrm", "Response");

		Response.add(new Attribute(new QName("xmlns", "wsrm"),
				"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
		Response.add(new Attribute(new QName("xmlns", "soap12"),
				"http://www.w3.org/2003/05/soap-envelope"));
		Response.add(new Attribute(new QName("soap12", "mustUnderstand"), "1"));

		Metaset test = rm
				.getIMessageContext()
				.getRequestServices()
				.filter(
						"Envelope\\Header\\Request\\MessageId\\SequenceNum");

		if (test != null) {

			Metaset SequenceReplies = new Metaset("wsrm", "SequenceReplies");

			SequenceReplies.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Metaset ReplyRange = new Metaset("wsrm", "ReplyRange");

			ReplyRange.add(new Attribute(new QName("xsd", "from"), Long
					.toString(rm.getNumber())));
			ReplyRange.add(new Attribute(new QName("xsd", "to"), Long
					.toString(rm.getNumber())));

			SequenceReplies.add(ReplyRange);

			Response.add(SequenceReplies);

		}

		else {
			Metaset NonSequenceReply = new Metaset("wsrm", "NonSequenceReply");

			NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Response.add(NonSequenceReply);

		}

		Metaset Header = (Metaset) this.getIMessageContext().getResponseServices()
				.filter(".\\Header").getChilds().get(0);

		Metaset RequestSet = this.getIMessageContext().getResponseServices()
				.filter(".\\Header\\Request");

		if (RequestSet != null) {
			Header.remove((Metaset) RequestSet.getChilds().get(0));
		}

		Header.add(Response);

		return rm;
	}

	public ReliableMessage setFaultResponse(ReliableMessage rm) {
		mc = rm.getIMessageContext();

		if ("Response".equals(rm.getReplyPatternValue())) {

			rm = setFaultResponseByResponseType(rm);
		}

		else if ("Callback".equals(rm.getReplyPatternValue())) {

			rm = setFaultResponseByCallbackType(rm);

			String url = null;

			Metaset BareURI = rm
					.getIMessageContext()
					.getRequestServices()
					.filter(
							"Envelope\\Header\\Request\\ReplyPattern\\ReplyTo\\BareURI");

			if (BareURI != null) {
				String URI = ((Metaset) BareURI.getChilds().get(0)).getValue();

				url = URI;

			} else {
				String rs = rm
						.getIMessageContext()
						.getRequestServices()
						.selector(
								"Envelope\\Header\\Request\\ReplyPattern\\ReplyTo",
								"reference-scheme");
				url = rs;

			}

			ITransportContext.ResponseTransportContext httpContext = new HTTPURLResponseTransportContext(
					url);

			rm.getIMessageContext().setResponseTransportContext(httpContext);

		}

		else {

			rm = setFaultResponseByPollType(rm);

		}

		return rm;
	}

	public ReliableMessage setFaultResponseByResponseType(ReliableMessage rm) {
		Metaset Response = new Metaset("wsrm", "Response");

		Response.add(new Attribute(new QName("xmlns", "wsrm"),
				"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
		Response.add(new Attribute(new QName("xmlns", "soap12"),
				"http://www.w3.org/2003/05/soap-envelope"));
		Response.add(new Attribute(new QName("soap12", "mustUnderstand"), "1"));

		Metaset test = rm
				.getIMessageContext()
				.getRequestServices()
				.filter(
						"Envelope\\Header\\Request\\MessageId\\SequenceNum");

		if (test != null) {

			Metaset SequenceReplies = new Metaset("wsrm", "SequenceReplies");

			SequenceReplies.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Metaset ReplyRange = new Metaset("wsrm", "ReplyRange");

			ReplyRange.add(new Attribute(new QName("xsd", "from"), Long
					.toString(rm.getNumber())));
			ReplyRange.add(new Attribute(new QName("xsd", "to"), Long
					.toString(rm.getNumber())));

			ReplyRange.add(new Attribute(new QName("xsd", "fault"), rm
					.getMessageFormatState()));

			SequenceReplies.add(ReplyRange);

			Response.add(SequenceReplies);

		}

		else {
			Metaset NonSequenceReply = new Metaset("wsrm", "NonSequenceReply");

			NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			NonSequenceReply.add(new Attribute(new QName("xsd", "fault"), rm
					.getMessageFormatState()));

			Response.add(NonSequenceReply);
		}

		Metaset envelope = new Metaset("soapenv", "Envelope");

		envelope.add(new Attribute(new QName("xmlns", "soapenv"),
				"http://schemas.xmlsoap.org/soap/envelope/"));
		envelope.add(new Attribute(new QName("xmlns", "xsi"),
				"http://www.w3.org/2001/XMLSchema-instance"));
		envelope.add(new Attribute(new QName("xmlns", "xsd"),
				"http://www.w3.org/2001/XMLSchema"));
		envelope.add(new Attribute(new QName("xmlns", "soapenc"),
				"http://schemas.xmlsoap.org/soap/encoding/"));

		Metaset header = new Metaset("soapenv", "Header");
		header.add(Response);
		envelope.add(header);

		Metaset body = new Metaset("soapenv", "Body");
		envelope.add(body);

		rm.getIMessageContext().setResponseServices(envelope);

		return rm;
	}

	public ReliableMessage setFaultResponseByCallbackType(ReliableMessage rm) {
		Metaset Response = new Metaset("wsrm", "Response");

		Response.add(new Attribute(new QName("xmlns", "wsrm"),
				"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
		Response.add(new Attribute(new QName("xmlns", "soap12"),
				"http://www.w3.org/2003/05/soap-envelope"));
		Response.add(new Attribute(new QName("soap12", "mustUnderstand"), "1"));

		Metaset test = this
				.getIMessageContext()
				.getRequestServices()
				.filter(
						"Envelope\\Header\\Request\\MessageId\\SequenceNum");

		if (test != null) {

			Metaset SequenceReplies = new Metaset("wsrm", "SequenceReplies");

			SequenceReplies.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Metaset ReplyRange = new Metaset("wsrm", "ReplyRange");

			ReplyRange.add(new Attribute(new QName("xsd", "from"), Long
					.toString(rm.getNumber())));
			ReplyRange.add(new Attribute(new QName("xsd", "to"), Long
					.toString(rm.getNumber())));

			ReplyRange.add(new Attribute(new QName("xsd", "fault"), rm
					.getMessageFormatState()));

			SequenceReplies.add(ReplyRange);

			Response.add(SequenceReplies);

		}

		else {
			Metaset NonSequenceReply = new Metaset("wsrm", "NonSequenceReply");

			NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			NonSequenceReply.add(new Attribute(new QName("xsd", "fault"), rm
					.getMessageFormatState()));

			Response.add(NonSequenceReply);
		}

		Metaset envelope = new Metaset("soapenv", "Envelope");

		envelope.add(new Attribute(new QName("xmlns", "soapenv"),
				"http://schemas.xmlsoap.org/soap/envelope/"));
		envelope.add(new Attribute(new QName("xmlns", "xsi"),
				"http://www.w3.org/2001/XMLSchema-instance"));
		envelope.add(new Attribute(new QName("xmlns", "xsd"),
				"http://www.w3.org/2001/XMLSchema"));
		envelope.add(new Attribute(new QName("xmlns", "soapenc"),
				"http://schemas.xmlsoap.org/soap/encoding/"));

		Metaset header = new Metaset("soapenv", "Header");
		header.add(Response);
		envelope.add(header);

		Metaset body = new Metaset("soapenv", "Body");
		envelope.add(body);

		rm.getIMessageContext().setResponseServices(envelope);

		return rm;
	}

	public ReliableMessage setFaultResponseByPollType(ReliableMessage rm) {
		Metaset Response = new Metaset("wsrm", "Response");

		Response.add(new Attribute(new QName("xmlns", "wsrm"),
				"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
		Response.add(new Attribute(new QName("xmlns", "soap12"),
				"http://www.w3.org/2003/05/soap-envelope"));
		Response.add(new Attribute(new QName("soap12", "mustUnderstand"), "1"));

		Metaset test = rm
				.getIMessageContext()
				.getRequestServices()
				.filter(
						"Envelope\\Header\\Request\\MessageId\\SequenceNum");

		if (test != null) {

			Metaset SequenceReplies = new Metaset("wsrm", "SequenceReplies");

			SequenceReplies.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			Metaset ReplyRange = new Metaset("wsrm", "ReplyRange");

			ReplyRange.add(new Attribute(new QName("xsd", "from"), Long
					.toString(rm.getNumber())));
			ReplyRange.add(new Attribute(new QName("xsd", "to"), Long
					.toString(rm.getNumber())));

			ReplyRange.add(new Attribute(new QName("xsd", "fault"), rm
					.getMessageFormatState()));

			SequenceReplies.add(ReplyRange);

			Response.add(SequenceReplies);

		}

		else {
			Metaset NonSequenceReply = new Metaset("wsrm", "NonSequenceReply");

			NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"), rm
					.getGroupId()));

			NonSequenceReply.add(new Attribute(new QName("xsd", "fault"), rm
					.getMessageFormatState()));

			Response.add(NonSequenceReply);
		}

		Metaset envelope = new Metaset("soapenv", "Envelope");

		envelope.add(new Attribute(new QName("xmlns", "soapenv"),
				"http://schemas.xmlsoap.org/soap/envelope/"));
		envelope.add(new Attribute(new QName("xmlns", "xsi"),
				"http://www.w3.org/2001/XMLSchema-instance"));
		envelope.add(new Attribute(new QName("xmlns", "xsd"),
				"http://www.w3.org/2001/XMLSchema"));
		envelope.add(new Attribute(new QName("xmlns", "soapenc"),
				"http://schemas.xmlsoap.org/soap/encoding/"));

		Metaset header = new Metaset("soapenv", "Header");
		header.add(Response);
		envelope.add(header);

		Metaset body = new Metaset("soapenv", "Body");
		envelope.add(body);

		rm.getIMessageContext().setResponseServices(envelope);

		return rm;
	}

	// **** end : Operation for Adjust Reliable Message ****

	public Object clone() throws CloneNotSupportedException {
		ReliableMessage result = (ReliableMessage) super.clone();

		result.type = this.type;
		result.SoapMEP = this.SoapMEP;
		result.mc = this.mc == null ? null : (IMessageContext) this.mc.clone();
		result.MessageFormatState = this.MessageFormatState;
		result.GroupId = this.GroupId;
		result.number = this.number;
		result.ExpiryTime = this.ExpiryTime == null ? null : (Date) this.ExpiryTime.clone();
		result.ReplyPatternValue = this.ReplyPatternValue;
		result.GuaranteedDelivery = this.GuaranteedDelivery;
		result.NoDuplicateDelivery = this.NoDuplicateDelivery;
		result.ExactlOnceDelivery = this.ExactlOnceDelivery;
		result.OrderedDelivery = this.OrderedDelivery;
		result.state = this.state;

		return result;
	}

	/**
	 * Initialization of the message
	 * 
	 */
	public void init() {

		initRmTypeRequestResponsePollRequest();

		initSoapMepType();

		initRmParameters();

		initRMAgreements();

		initRmState();

	}

	/**
	 * Initialized "InitType"
	 * 
	 */
	public void initRmTypeRequestResponsePollRequest() {

		type = -1;

	}

	/**
	 * Initialized "SoapRequestResponse"
	 * 
	 */
	public void initSoapMepType() {

		SoapMEP = SoapRequestResponse;

	}

	/**
	 * Initialization of all the parameters
	 * 
	 */
	public void initRmParameters() {

		mc = null;

		MessageFormatState = "Right";

		GroupId = null;

		number = -1;

		ExpiryTime = null;

		ReplyPatternValue = null;

	}

	/**
	 * Initialization of all the parameters <br>
	 * GuaranteedDelivery= false <br>
	 * NoDuplicateDelivery= false <br>
	 * ExactlOnceDelivery =false <br>
	 * OrderedDelivery= false <br>
	 * 
	 */
	public void initRMAgreements() {

		GuaranteedDelivery = false;

		NoDuplicateDelivery = false;

		ExactlOnceDelivery = false;

		OrderedDelivery = false;

	}

	/**
	 * Initialization of state of reliable message: Initial
	 * 
	 */
	public void initRmState() {

		state = Initial;

	}

	private static Random r = new Random();

	/**
	 * set the Request Element information int the Header Element
	 * 
	 */
	public void initSetRequest() {

		Metaset RequestSet = null;

		if (this.getIMessageContext().getRequestServices() == null) {
			return;
		}

		RequestSet = this.getIMessageContext().getRequestServices().filter(
				".\\Header\\Request");

		if (RequestSet == null) {
			Metaset ResponseSet = this.getIMessageContext().getRequestServices()
					.filter(".\\Header\\Response");
			Metaset PollRequestSet = this.getIMessageContext()
					.getRequestServices().filter(".\\Header\\PollRequest");

			// no Request is added when a Response or PollRequest is present
			if(ResponseSet == null && PollRequestSet == null){

				Metaset request = new Metaset("wsrm", "Request");

				request.add(new Attribute(new QName("xmlns", "wsrm"),
									"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
				request.add(new Attribute(new QName("xmlns", "soap12"),
									"http://www.w3.org/2003/05/soap-envelope"));
				request.add(new Attribute(new QName("soap12", "mustUnderstand"),
									"1"));

				Metaset messageId = new Metaset("wsrm", "MessageId");

				String groupId = "" + System.currentTimeMillis()
									+ r.nextLong();

				messageId.add(new Attribute(new QName("xsd", "groupId"),
									groupId));

				Metaset sequenceNum = new Metaset("wsrm", "SequenceNum");

				sequenceNum.add(new Attribute(new QName("xsd", "number"), "0"));
				sequenceNum.add(new Attribute(
							new QName("xsd", "groupExpiryTime"),
							WSRMUtil.dateAfter(WSRMUtil.DefaultExpiryMillis)));
				sequenceNum
							.add(new Attribute(new QName("xsd", "last"), "true"));

				messageId.add(sequenceNum);

				request.add(messageId);

				Metaset expiryTime = new Metaset("wsrm", "ExpiryTime");

				expiryTime.setValue(WSRMUtil.dateAfter(WSRMUtil.DefaultExpiryMillis));

				request.add(expiryTime);

				Metaset replyPattern = new Metaset("wsrm", "ReplyPattern");

				Value value = new Value("wsrm", "Value");

				value.setValue("Response");

				replyPattern.add(value);

				request.add(replyPattern);

				Metaset ackRequested = new Metaset("wsrm", "AckRequested");

				request.add(ackRequested);

				Metaset duplicateElimination = new Metaset("wsrm",
							"DuplicateElimination");

				request.add(duplicateElimination);

				Metaset envelope = this.getIMessageContext()
							.getRequestServices();

				Metaset header = envelope.filter(".\\Header");

				if (header == null) {

					header = new Metaset("soapenv", "Header");
					header.add(request);

					Metaset body = new Metaset("Body");

					body = (Metaset) envelope.getChilds().get(0);

					envelope.remove(body);

					envelope.add("Envelope\\", header);

					envelope.add(body);

				} else {

					header = (Metaset) this.getIMessageContext().getRequestServices()
								.filter(".\\Header").getChilds().get(0);

					header.add(request);

				}
			}
		}
	}

	/**
	 * set the Reponse Element information int the Header Element
	 * 
	 */
	public void initSetResponse() {
		Metaset Response = new Metaset("wsrm", "Response");

		Response.add(new Attribute(new QName("xmlns", "wsrm"),
				"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
		Response.add(new Attribute(new QName("xmlns", "soap12"),
				"http://www.w3.org/2003/05/soap-envelope"));
		Response.add(new Attribute(new QName("soap12", "mustUnderstand"), "1"));

		Metaset NonSequenceReply = new Metaset("wsrm", "NonSequenceReply");

		NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"),
				this.getGroupId()));

		Response.add(NonSequenceReply);

		Metaset envelope = this.getIMessageContext().getResponseServices();

		Metaset header = envelope.filter(".\\Header");

		if (header == null)
			return;

		header = (Metaset) this.getIMessageContext().getResponseServices().filter(
				".\\Header").getChilds().get(0);

		Metaset RequestSet = this.getIMessageContext().getResponseServices()
				.filter(".\\Header\\Request");

		if (RequestSet != null) {
			Metaset Request = (Metaset) RequestSet.getChilds().get(0);

			header.remove(Request);
		}

		header.add(Response);

	}

	/**
	 * 
	 * @return the type of the message (InitType, RequestType, ResponseType,
	 *         RequestResponseType,PollRequestType)
	 */
	public int getType() {

		return type;

	}

	/**
	 * 
	 * @param iType
	 *            : the type of the message (InitType, RequestType,
	 *            ResponseType, RequestResponseType,PollRequestType)
	 */
	public void setType(int iType) {

		this.type = iType;

	}

	/**
	 * 
	 * @return the SOAP MEP of the message (SoapRequestResponse, SoapOneWay)
	 */
	public int getSoapMEP() {

		return SoapMEP;

	}

	/**
	 * 
	 * @param mep
	 *            : the SOAP MEP of the message (SoapRequestResponse ,SoapOneWay)
	 */
	public void setSoapMEP(int mep) {

		this.SoapMEP = mep;

	}

	/**
	 * 
	 * @return the MessageContext
	 */
	public IMessageContext getIMessageContext() {

		return mc;

	}

	/**
	 * 
	 * @param mc
	 *            : the MessageContext
	 */
	public void setIMessageContext(IMessageContext mc) {

		this.mc = mc;

	}

	/**
	 * 
	 * @return the format state of the message ("Right" or the fault description)
	 */
	public String getMessageFormatState() {

		return MessageFormatState;

	}

	/**
	 * 
	 * @param state
	 *            : the format state of the message ("Right" or the fault description)
	 */
	public void setMessageFormatState(String state) {

		this.MessageFormatState = state;

	}

	/**
	 * 
	 * @return the groupId of the message
	 */
	public String getGroupId() {

		return GroupId;

	}

	/**
	 * 
	 * @param ID
	 *            : the groupId of the message
	 */
	public void setGroupId(String ID) {

		this.GroupId = ID;

	}

	/**
	 * 
	 * @return the Number of the message, such as 0,1,...n
	 */
	public long getNumber() {

		return number;

	}

	/**
	 * 
	 * @param number
	 *            : the Number of the message, such as 0,1,...n
	 */
	public void setNumber(long number) {

		this.number = number;

	}

	/**
	 * 
	 * @return the ExpiryTime of the message which is set in the ExpiryTime
	 *         Element
	 */
	public Date getExpiryTime() {

		return ExpiryTime;

	}

	/**
	 * 
	 * @param pDate
	 *            : the ExpiryTime of the message which is set in the ExpiryTime
	 *            Element
	 */
	public void setExpiryTime(Date pDate) {

		this.ExpiryTime = pDate;

	}

	/**
	 * 
	 * @return the value(Response, Poll, Callback) of the ReplyPattern Element in
	 *         the Header Element
	 */
	public String getReplyPatternValue() {

		return ReplyPatternValue;

	}

	/**
	 * 
	 * @param value
	 *            : the value(Response, Poll, Callback) of the ReplyPattern
	 *            Element in the Header Element
	 */
	public void setReplyPatternValue(String value) {

		this.ReplyPatternValue = value;

	}

	/**
	 * 
	 * @return the value of GuaranteedDelivery
	 */
	public boolean getGuaranteedDelivery() {

		return GuaranteedDelivery;

	}

	/**
	 * 
	 * @param b
	 *            : the value of GuaranteedDelivery
	 */
	public void setGuaranteedDelivery(boolean b) {

		this.GuaranteedDelivery = b;

	}

	/**
	 * 
	 * @return the value of NoDuplicateDelivery
	 */
	public boolean getNoDuplicateDelivery() {

		return NoDuplicateDelivery;

	}

	/**
	 * 
	 * @param b
	 *            : the value of NoDuplicateDelivery
	 */
	public void setNoDuplicateDelivery(boolean b) {

		this.NoDuplicateDelivery = b;

	}

	/**
	 * 
	 * @return the value of ExactlOnceDelivery
	 */
	public boolean getExactlOnceDelivery() {

		return ExactlOnceDelivery;

	}

	/**
	 * 
	 * @param b
	 *            : the value of ExactlOnceDelivery
	 */
	public void setExactlOnceDelivery(boolean b) {

		this.ExactlOnceDelivery = b;

	}

	/**
	 * 
	 * @return the value of OrderedDelivery
	 */
	public boolean getOrderedDelivery() {

		return OrderedDelivery;

	}

	/**
	 * 
	 * @param b
	 *            : the value of OrderedDelivery
	 */
	public void setOrderedDelivery(boolean b) {

		this.OrderedDelivery = b;

	}

	/**
	 * Get the state of reliable message: Initial, DeliveredRight,
	 * UndeliveredFault , UndeliveredWait, SentAndNotifyAck,SentAndNotifyFault,
	 * SentAndNotNotify, NotSent.
	 * 
	 * @return state the state of reliable message: Initial, DeliveredRight,
	 *         UndeliveredFault , UndeliveredWait, SentAndNotifyAck,
	 *         SentAndNotifyFault, SentAndNotNotify, NotSent.
	 */
	public int getState() {

		return state;

	}

	/**
	 * Set the state of reliable message: Initial, DeliveredRight,
	 * UndeliveredFault , UndeliveredWait, SentAndNotifyAck,SentAndNotifyFault,
	 * SentAndNotNotify, NotSent.
	 * 
	 * @param state
	 *            the state of reliable message: Initial, DeliveredRight,
	 *            UndeliveredFault , UndeliveredWait, SentAndNotifyAck,
	 *            SentAndNotifyFault, SentAndNotNotify, NotSent.
	 */
	public void setState(int state) {

		this.state = state;

	}

	/**
	 * test whether the Attribute "Last" is "true", if yes return true, if no,
	 * return false . At the same time if this is not a Reliable Message, return
	 * true
	 * 
	 * @return if this is not a Reliable Message , return true, if is a Reliable
	 *         Message , but the Attribute "Last" is true, return true, if is a
	 *         Reliable Message, but the Attribute "Last" is false, return
	 *         false.
	 */
	public boolean whetherIsLast() {

		boolean result = false;
		Metaset test = null;

		if (this.getIMessageContext().getRequestServices() != null) {
			test = this
					.getIMessageContext()
					.getRequestServices()
					.filter(
							"Envelope\\Header\\Request\\MessageId\\SequenceNum");
		} else {
			test = this
					.getIMessageContext()
					.getResponseServices()
					.filter(
							"Envelope\\Header\\Request\\MessageId\\SequenceNum");
		}

		if (test != null) {

			java.util.List list = ((Metaset) test.getChilds().get(0)).getAttributes();
			String s = null;

			for (int i = 0; i < list.size(); i++) {

				s = ((Attribute) (list.get(i))).getName();

				if ("last".equals(s)) {

					String value = null;

					if (this.getIMessageContext().getRequestServices() != null) {

						value = this
								.getIMessageContext()
								.getRequestServices()
								.selector(
										"Envelope\\Header\\Request\\MessageId\\SequenceNum",
										"last");

					} else {

						value = this
								.getIMessageContext()
								.getResponseServices()
								.selector(
										"Envelope\\Header\\Request\\MessageId\\SequenceNum",
										"last");

					}

					if ("true".equals(value)) {

						result = true;

						return result;

					}

				}
			}

		} else {

			result = true;

		}

		return result;

	}

	/**
	 * Test whether the Attribute message content is a Reliable Message
	 * 
	 * @param INorOUT
	 *            : "IN" / "OUT"
	 * @return If the message is a Reliable Message, return "Right"
	 */
	public String testWhetherIsRM(String INorOUT) {

		String result = "Wrong";

		if ("IN".equals(INorOUT)) {

			return testWhetherIsRM_IN(result);

		}

		else {

			return testWhetherIsRM_OUT(result);

		}

	}

	/**
	 * Test whether the request message content is a Reliable Message
	 * 
	 * @param result
	 * @return If the message is a Reliable Message, return "Right"
	 */
	public String testWhetherIsRM_IN(String result) {

		if (mc.getRequestServices() == null) {
			return result;
		}

		String request = null;
		String pollrequest = null;
		String response = null;

		request = mc.getRequestServices().selector("Envelope\\Header\\Request");
		pollrequest = mc.getRequestServices().selector(
				"Envelope\\Header\\PollRequest");
		response = mc.getRequestServices().selector(
				"Envelope\\Header\\Response");

		String xmlnsRequest = mc.getRequestServices().selector(
				"Envelope\\Header\\Request", "xmlns");
		String wsrmRequest = mc.getRequestServices().selector(
				"Envelope\\Header\\Request", "wsrm");

		String xmlnsResponse = mc.getRequestServices().selector(
				"Envelope\\Header\\Response", "xmlns");
		String wsrmResponse = mc.getRequestServices().selector(
				"Envelope\\Header\\Response", "wsrm");

		String xmlnsPollRequest = mc.getRequestServices().selector(
				"Envelope\\Header\\PollRequest", "xmlns");
		String wsrmPollRequest = mc.getRequestServices().selector(
				"Envelope\\Header\\PollRequest", "wsrm");

		if (("http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
				.equals(xmlnsRequest)
				|| "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
						.equals(wsrmRequest)
				|| "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
						.equals(xmlnsResponse)
				|| "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
						.equals(wsrmResponse)
				|| "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
						.equals(xmlnsPollRequest) || "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
				.equals(wsrmPollRequest))
				&& ("Request".equals(request) || ("Response".equals(response)) || ("PollRequest"
						.equals(pollrequest)))) {

			result = "Right";
		}

		if ("Right".equals(result)) {

			result = testRMType(result);

		}

		else {

			result=" This is not a Reliable Message, because can not find namespace's value of WS-Reliability version 1.1 by OASIA 20040824,or can not find the element Request or Response or PollRequest";

		}

		return result;

	}

	/**
	 * Test whether the response message content is a Reliable Message
	 * 
	 * @param result
	 * @return If the message is a Reliable Message, return "Right"
	 */
	public String testWhetherIsRM_OUT(String result) {

		if (mc.getResponseServices() == null) {
			return result;
		}

		String request = null;
		String pollrequest = null;
		String response = null;

		request = mc.getResponseServices()
				.selector("Envelope\\Header\\Request");
		pollrequest = mc.getResponseServices().selector(
				"Envelope\\Header\\PollRequest");
		response = mc.getResponseServices().selector(
				"Envelope\\Header\\Response");

		String xmlnsRequest = mc.getResponseServices().selector(
				"Envelope\\Header\\Request", "xmlns");
		String wsrmRequest = mc.getResponseServices().selector(
				"Envelope\\Header\\Request", "wsrm");

		String xmlnsResponse = mc.getResponseServices().selector(
				"Envelope\\Header\\Response", "xmlns");
		String wsrmResponse = mc.getResponseServices().selector(
				"Envelope\\Header\\Response", "wsrm");

		String xmlnsPollRequest = mc.getResponseServices().selector(
				"Envelope\\Header\\PollRequest", "xmlns");
		String wsrmPollRequest = mc.getResponseServices().selector(
				"Envelope\\Header\\PollRequest", "wsrm");

		if (("http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
				.equals(xmlnsRequest)
				|| "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
						.equals(wsrmRequest)
				|| "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
						.equals(xmlnsResponse)
				|| "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
						.equals(wsrmResponse)
				|| "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
						.equals(xmlnsPollRequest) || "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"
				.equals(wsrmPollRequest))
				&& ("Request".equals(request) || ("Response".equals(response)) || ("PollRequest"
						.equals(pollrequest)))) {

			result = "Right";
		}

		if ("Right".equals(result)) {

			result = testRMType(result, mc.getResponseServices());

		}

		else {

			result=" This is not a Reliable Message, because can not find namespace's value of WS-Reliability version 1.1 by OASIA 20040824,or can not find the element Request or Response or PollRequest";

		}

		return result;

	}

	/**
	 * categroy the type of the reliable message :Request,Response,PollRequest
	 * 
	 * @return "Right" or the fault description
	 */
	public String testRMType(String result) {

		return testRMType(result, mc.getRequestServices());

	}

	private String testRMType(String result, Metaset envelope) {

		String request = null;
		String pollrequest = null;
		String response = null;

		request = envelope.selector("Envelope\\Header\\Request");

		pollrequest = envelope.selector(
				"Envelope\\Header\\PollRequest");

		response = envelope.selector(
				"Envelope\\Header\\Response");

		Metaset sRequest = null;
		Metaset sResponse = null;
		Metaset sPollRequest = null;

		sRequest = envelope.filter("Envelope\\Header\\Request");
		sResponse = envelope.filter(
				"Envelope\\Header\\Response");
		sPollRequest = envelope.filter(
				"Envelope\\Header\\PollRequest");

		if ("Request".equals(request) && ("Response".equals(response))) {

			if (sRequest.getChilds().size() > 1) {

				result = "InvalidRequest -- Have more than one Request Element";

			}

			if (sResponse.getChilds().size() > 1) {

				result = "InvalidResponse -- Have more than one Response Element";

			}

			if ("Right".equals(result)) {

				this.type = this.RequestResponseType;

			}

		}

		if (("PollRequest".equals(pollrequest)) && ("Request".equals(request))) {

			result = "InvalidRequestPollRequest -- can not have the Request Element and the PollRequest Element at the same time";

		}

		if (("PollRequest".equals(pollrequest)) && ("Response".equals(response))) {

			result = "InvalidResponsePollRequest -- can not have the Response Element and the PollRequest Element at the same time";

		}

		if (("PollRequest".equals(pollrequest))
				&& (sPollRequest.getChilds().size() > 1)) {

			result = "InvalidPollRequest -- Have more than one PollRequest Element";

		}

		if ("Right".equals(result)) {

			if (("PollRequest".equals(pollrequest))) {

				this.type = this.PollRequestType;

			}

			if ("Request".equals(request) && !("Response".equals(response))) {

				this.type = this.RequestType;

			}

			if (!("Request".equals(request)) && "Response".equals(response)) {

				this.type = this.ResponseType;

			}

		}

		return result;

	}

	/**
	 * 
	 * Test the message whether has Format Fault
	 * 
	 * @throws TestMessageFormatException
	 */
	public void testMessageFormatFault() throws TestMessageFormatException {

		String result = "Right";

		try {
			switch (type) {

			case 0:
				// Request
				result = testRequestElement();
				this.MessageFormatState = result;
				break;
			case 1:
				// Response
				result = testResponseElement();
				this.MessageFormatState = result;
				break;
			case 2:
				// Request-Response

				result = testRequestElement();

				if ("Right".equals(result)) {
					result = testResponseElement();
				}
				this.MessageFormatState = result;
				break;
			case 3:
				result = testPollRequestElement();
				this.MessageFormatState = result;

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.MessageFormatState = "InvalidMessage -- the message format can not be checked";
		}
	}

	/**
	 * 
	 * @return String :the result of test error
	 */
	public String testRequestElement() {
		String result = "Right";
		result = testRequestElementMessageId(result);
		if ("Right".equals(result)) {
			result = testRequestElementExpiryTime(result);
			if ("Right".equals(result)) {
				result = testRequestElementReplyPattern(result);
				if ("Right".equals(result)) {
					result = testRequestElementAckRequested(result);
					if ("Right".equals(result)) {
						result = testRequestElementMessageOrder(result);
						if ("Right".equals(result)) {
							result = testRequestElementDuplicateElimination(result);
							if ("Right".equals(result)) {
								result = testRequestElementRMAgreementType(result);
								if ("Right".equals(result)) {
									result = testRequestElementSoapmustUnderstand(result);
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @return String the result of the MessageId element, it may be a "groupId"
	 *         attribute and a "SquenceNum" Element
	 */
	public String testRequestElementMessageId(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\MessageId");
		if (test == null || 0 == test.getChilds().size())
			result = "InvalidRequest -- Have no MessageId Element";
		else if (test.getChilds().size() > 1)
			result = "InvalidRequest -- Have more than one MessageId Element";
		else {
			result = testRequestElementMessageIdGroupId(result);
			if ("Right".equals(result))
				result = testRequestElementMessageIdSequenceNum(result);
		}
		return result;
	}

	/**
	 * 
	 * @return :the result of the ExpireTime element
	 */
	public String testRequestElementExpiryTime(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\ExpiryTime");
		if (test == null || 0 == test.getChilds().size())
			result = "InvalidRequest -- Have no ExpiryTime Element";
		else if (test.getChilds().size() > 1)
			result = "InvalidRequest -- Have more than one ExpiryTime Element";
		else {
			result = testRequestElementExpiryTimeFormatFault(result, test);
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the format fault of the element ExpiryTime
	 */
	public String testRequestElementExpiryTimeFormatFault(String result,
			Metaset test) {
		String s = ((Metaset) test.getChilds().get(0)).getValue();
		SimpleDateFormat SDF = new SimpleDateFormat(WSRMUtil.DATE_PATTERN);
		SDF.setTimeZone(TimeZone.getTimeZone("UTC"));

		Date date = new Date();
		try {
			date = SDF.parse(s);
			this.ExpiryTime = date;
		} catch (ParseException ex) {
			result = "InvalidExpiryTime -- the format of the 'ExpiryTime' illegally";
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the ReplyPattern element
	 */
	public String testRequestElementReplyPattern(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\ReplyPattern");
		if (test == null || 0 == test.getChilds().size())
			result = "InvalidRequest -- Have no ReplyPattern Element";
		else if (test.getChilds().size() > 1)
			result = "InvalidRequest -- Have more than one ReplyPattern Element";
		else {
			result = testRequestElementReplyPatternValueAndReplyTo(result);
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the "value" element of the ReplayPattern element
	 *         and the "ReplyTo" element
	 */
	public String testRequestElementReplyPatternValueAndReplyTo(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\ReplyPattern\\Value");
		if (test != null) {
			if (0 == test.getChilds().size())
				result = "InvalidReplyPattern -- Have no 'Value' Element";
			else if (test.getChilds().size() > 1)
				result = "InvalidReplyPattern -- Have more than one 'Value' Element";
			else {

				String s = ((Metaset) test.getChilds().get(0)).getValue();

				if (!("Response".equals(s)) && !("Callback".equals(s))
						&& !("Poll".equals(s)))
					result = "InvalidReplyPattern -- Wrong value of elemnt 'Value' "
							+ "(Right is: Response, Callback or Poll)";
				else {

					if ("Response".equals(s))
						this.ReplyPatternValue = "Response";
					else if ("Callback".equals(s))
						this.ReplyPatternValue = "Callback";
					else
						this.ReplyPatternValue = "Poll";

					result = testRequestElementReplyPatternReplyTo(result, s);
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the "ReplyTo" element of the ReplayPattern
	 *         element
	 */
	public String testRequestElementReplyPatternReplyTo(String result, String s) {
		if ("Callback".equals(s))
			result = testRequestElementReplyPatternReplyToCallback(result);
		else
			result = testRequestElementReplyPatternReplyToResponseAndPoll(result);
		return result;
	}

	/**
	 * 
	 * @return : the result of the "BareURI" element and the "reference-scheme"
	 *         attribute of the Callback value of ReplayPattern
	 */
	public String testRequestElementReplyPatternReplyToCallback(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\ReplyPattern\\ReplyTo");
		if (test == null || 0 == test.getChilds().size())
			result = "InvalidReplyPattern -- Have no 'ReplyTo' Element";
		else if (test.getChilds().size() > 1)
			result = "InvalidReplyPattern -- Have more than one 'ReplyTo' Element";
		else {
			result = testRequestElementReplyPatternReplyToCallbackBareURIandReferenceSchema(result);
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the BareURI element and the "reference-scheme"
	 *         attribute
	 */
	public String testRequestElementReplyPatternReplyToCallbackBareURIandReferenceSchema(
			String result) {

		Metaset BareURI = this.getIMessageContext().getRequestServices()
				.filter(
						"Envelope\\Header\\Request\\ReplyPattern\\ReplyTo\\BareURI");
		if (BareURI != null && BareURI.getChilds().size() > 1)
			result = "InvalidReplyPattern -- Have more than one 'BareURI' Element";
		else {
			Metaset ReplyTo = this
					.getIMessageContext()
					.getRequestServices()
					.filter(
							"Envelope\\Header\\Request\\ReplyPattern\\ReplyTo");
			java.util.List list = ((Metaset) ReplyTo.getChilds().get(0)).getAttributes();
			String sRC = null;
			int counter = 0;

			for (int i = 0; i < list.size(); i++) {

				sRC = ((Attribute) (list.get(i))).getName();

				if ("reference-scheme".equals(sRC))
					counter++;
			}

			if (BareURI == null || 0 == BareURI.getChilds().size()) { // when element~'BareURI'
													// doesn't occur

				// the 'reference-scheme' must occur once

				if (counter > 1)
					result = "InvalidReplyPattern -- Have more than one 'reference-scheme' Attribute";
				else if (counter < 1)
					result = "InvalidReplyPattern -- Have no 'reference-scheme' Attribute";
			}
			// when element~'BareURI' does occur
			// the 'reference-scheme' can not occur
			else {
				if (counter >= 1)
					result = "InvalidReplyPattern -- 'reference-scheme' Attribute can not occur when element 'BareURI' occur";
			}
		}
		return result;

	}

	/**
	 * 
	 * @return : the result of the "ReplyTo" element of the ReplayPattern
	 *         element when the ReplyPattern is Response or Poll
	 */
	public String testRequestElementReplyPatternReplyToResponseAndPoll(
			String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\ReplyPattern\\ReplyTo");
		if (test != null)
			result = "InvalidReplyPattern -- 'ReplyTo' Element can only occur when ReplyPattern value equals 'Response' or 'Poll'";
		return result;
	}

	/**
	 * 
	 * @return : the result of the "groupId" attribute of the "MessageId" element
	 */
	public String testRequestElementMessageIdGroupId(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\MessageId");
		java.util.List list = ((Metaset) test.getChilds().get(0)).getAttributes();
		if (list.size() > 1)
			result = "InvalidMessageId -- Have more than one groupID Attribute";
		else if (list.size() < 1)
			result = "InvalidMessageId -- Have no groupID Attribute";
		else {
			this.setGroupId(this.getIMessageContext()
					.getRequestServices().selector(
							"Envelope\\Header\\Request\\MessageId", "groupId"));
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the Element "SequenceNum"
	 */
	public String testRequestElementMessageIdSequenceNum(String result) {

		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\MessageId\\SequenceNum");
		if (test != null) {

			result = testRequestElementMessageIdSequenceNumAttributes(result,
					test);

		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the Attribute of the Element "SequenceNum"
	 */
	public String testRequestElementMessageIdSequenceNumAttributes(
			String result, Metaset test) {
		java.util.List list = ((Metaset) test.getChilds().get(0)).getAttributes();

		String s = null;

		int counterGroupExpireTime = 0;
		int counterGroupMaxIdleDuration = 0;
		int counterNumber = 0;
		int conterLast = 0;

		for (int i = 0; i < list.size(); i++) {

			s = ((Attribute) (list.get(i))).getName();

			if ("groupExpiryTime".equals(s)) {
				counterGroupExpireTime++;
			}

			if ("groupMaxIdleDuration".equals(s)) {
				counterGroupMaxIdleDuration++;
			}

			if ("number".equals(s)) {
				counterNumber++;
			}

			if ("last".equals(s)) {
				conterLast++;
			}

		}

		result = testRequestElementMessageIdSequenceNumAttributeGroupExpireTimeAndGroupMaxIdleDuration(
				result, s, counterGroupExpireTime, counterGroupMaxIdleDuration);

		if ("Right".equals(result)) {

			result = testRequestElementMessageIdSequenceNumAttributeNumber(
					result, counterNumber);

			if ("Right".equals(result)) {

				result = testRequestElementMessageIdSequenceNumAttributeLast(
						result, conterLast);

			}
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the Attribute "groupExpireTime" and the Attribute
	 *         "groupMaxIdleDuration" of the Element "SequenceNum"
	 */
	public String testRequestElementMessageIdSequenceNumAttributeGroupExpireTimeAndGroupMaxIdleDuration(
			String result, String s, int counterGroupExpireTime,
			int counterGroupMaxIdleDuration) {
		if (counterGroupExpireTime > 1) {
			result = "InvalidMessageParameters -- Have more than one 'SequenceNum@groupExpiryTime' Attribute";
		}
		if (counterGroupMaxIdleDuration > 1) {
			result = "InvalidMessageParameters -- Have more than one 'SequenceNum@groupMaxIdleDuration' Attribute";
		}
		if (1 == counterGroupExpireTime && 1 == counterGroupMaxIdleDuration) {
			result = "InvalidMessageParameters -- Have parameter "
					+ "'SequenceNum@groupExpiryTime' and 'SequenceNum@groupMaxIdleDuration' at the same time";
		}
		if (counterGroupExpireTime < 1 && counterGroupMaxIdleDuration < 1) {
			result = "InvalidMessageParameters -- "
					+ "Have neither parameter 'SequenceNum@groupExpiryTime' nor 'SequenceNum@groupMaxIdleDuration'";
		}
		result = testRequestElementMessageIdSequenceNumAttributeGroupExpireTimeAndGroupMaxIdleDurationFormat(
				result, s);
		return result;

	}

	/**
	 * 
	 * @return : the format fault result of the Attribute "groupExpireTime" and
	 *         the Attribute "groupMaxIdleDuration" of the Element "SequenceNum"
	 */
	public String testRequestElementMessageIdSequenceNumAttributeGroupExpireTimeAndGroupMaxIdleDurationFormat(
			String result, String s) {
		if ("Right".equals(result)) {
			String sGroupExpiryTime = this.getIMessageContext()
					.getRequestServices().selector(
							"Envelope\\Header\\Request\\MessageId\\SequenceNum",
							"groupExpiryTime");
			if (sGroupExpiryTime != null) {
				SimpleDateFormat SDF = new SimpleDateFormat(
						WSRMUtil.DATE_PATTERN);
				try {
					SDF.parse(sGroupExpiryTime);
				} catch (ParseException ex) {
					result = "InvalidMessageParameters -- the Format of the 'groupExpiryTime' illegally";
				}
			} else {
				String sGroupMaxIdleDuration = this.getIMessageContext()
						.getRequestServices()
						.selector(
								"Envelope\\Header\\Request\\MessageId\\SequenceNum",
								"groupMaxIdleDuration");
				try {
					Integer.parseInt(sGroupMaxIdleDuration);
				} catch (NumberFormatException ex) {
					result = "InvalidMessageParameters -- the Format of the 'groupMaxIdleDuration' illegally";
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the Attribute "last" of the
	 *         Element "SequenceNum"
	 */
	public String testRequestElementMessageIdSequenceNumAttributeLast(
			String result, int conterLast) {
		if (conterLast > 1)
			result = "InvalidMessageParameters -- Have more than one SequenceNum@last Attribute";
		return result;
	}

	/**
	 * 
	 * @return : the result of the Attribute "number" of the
	 *         Element "SequenceNum"
	 */
	public String testRequestElementMessageIdSequenceNumAttributeNumber(
			String result, int counterNumber) {
		if (counterNumber > 1)
			result = "InvalidMessageId -- Have more than one SequenceNum@number Attribute";
		else if (counterNumber < 1)
			result = "InvalidMessageId -- Have no SequenceNum@number Attribute";
		else {
			String sNumber = this
					.getIMessageContext()
					.getRequestServices()
					.selector(
							"Envelope\\Header\\Request\\MessageId\\SequenceNum",
							"number");
			this.number = WSRMUtil.stringParseLong(sNumber);
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the Attribute "groupExpireTime" and the Attribute
	 *         "groupMaxIdleDuration" of the Element "SequenceNum"
	 */
	public String testRequestElementMessageIdSequenceNumAttributeGroupExpireTimeAndGroupMaxIdleDuration(
			String result, int counterGroupExpireTime,
			int counterGroupMaxIdleDuration) {

		if (counterGroupExpireTime > 1) {
			result = "InvalidMessageParameters -- Have more than one 'SequenceNum@groupExpiryTime' Attribute";
		}
		if (counterGroupMaxIdleDuration > 1) {
			result = "InvalidMessageParameters -- Have more than one 'SequenceNum@groupMaxIdleDuration' Attribute";
		}
		if (1 == counterGroupExpireTime && 1 == counterGroupMaxIdleDuration) {
			result = "InvalidMessageParameters -- Have parameter "
					+ "'SequenceNum@groupExpiryTime' and 'SequenceNum@groupMaxIdleDuration' at the same time";
		}
		if (counterGroupExpireTime < 1 && counterGroupMaxIdleDuration < 1) {
			result = "InvalidMessageParameters -- "
					+ "Have neither parameter 'SequenceNum@groupExpiryTime' nor 'SequenceNum@groupMaxIdleDuration'";
		}
		return result;

	}

	/**
	 * 
	 * @return : the result of the "AckRequested" Element
	 */
	public String testRequestElementAckRequested(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\AckRequested");

		if (test == null) {
			return result;
		} else {

			if (test.getChilds().size() > 1)
				result = "InvalidRequest -- Have more than one AckRequested Element";
			else if (1 == test.getChilds().size()) {
				this.GuaranteedDelivery = true;
			}
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the "DuplicateElimination" Element
	 */
	public String testRequestElementDuplicateElimination(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\DuplicateElimination");
		if (test == null) {
			return result;
		} else {

			if (test.getChilds().size() > 1)
				result = "InvalidRequest -- Have more than one DuplicateElimination Element";
			else if (1 == test.getChilds().size()) {
				this.NoDuplicateDelivery = true;
			}
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the "MessageOrder" Element
	 */
	public String testRequestElementMessageOrder(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request\\MessageOrder");
		if (test == null) {
			return result;
		} else {

			if (test.getChilds().size() > 1)
				result = "InvalidRequest -- Have more than one MessageOrder Element";
			else if (1 == test.getChilds().size()) {
				this.OrderedDelivery = true;
			}
		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the relation between the RM Agreement elements
	 */
	public String testRequestElementRMAgreementType(String result) {
		if (!GuaranteedDelivery && !NoDuplicateDelivery && !ExactlOnceDelivery)
			result = "Invalid RM Agreement: no RM Agreement";

		if (this.GuaranteedDelivery && this.NoDuplicateDelivery)
			this.ExactlOnceDelivery = true;

		if (this.OrderedDelivery && !(this.GuaranteedDelivery))
			result = "Invalid RM Agreement: when MessageOrder is true, AckRequested must be true";

		if (this.OrderedDelivery && !(this.NoDuplicateDelivery))
			result = "Invalid RM Agreement: when MessageOrder is true, DuplicateElimination must be true";

		return result;
	}

	/**
	 * 
	 * @return : the result of the "soap12:mustUnderstand" Attribute
	 */
	public String testRequestElementSoapmustUnderstand(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Request");
		java.util.List list = ((Metaset) test.getChilds().get(0)).getAttributes();
		String s = null;
		int counter = 0;

		for (int i = 0; i < list.size(); i++) {

			s = ((Attribute) (list.get(i))).getName();

			if ("mustUnderstand".equals(s)) {
				counter++;
			}

		}
		if (counter > 1)
			result = "InvalidRequest -- Have more than one soap:mustUnderstand "
					+ "Attribute";
		else if (counter < 1)
			result = "InvalidRequest -- Have no soap:mustUnderstand "
					+ "Attribute";
		else {
			String value = this.getIMessageContext()
					.getRequestServices().selector(
							"Envelope\\Header\\Request", "mustUnderstand");
			if (!("1".equals(value)))
				result = "InvalidRequest -- soap:mustUnderstand "
						+ "Attribute value is not 1(true)";
		}

		return result;
	}

	/**
	 * test message Format Fault when type = PollRequestType
	 * 
	 * @return String :the result of test error
	 */
	public String testPollRequestElement() {
		String result = "Right";

		result = testPollRequestElementSoapmustUnderstand(result);
		// SOAP.mustUnderstand attr
		if ("Right".equals(result)) {
			result = testPollRequestElementRefToMessageIds(result);
			// RefToMessageIds element
			if ("Right".equals(result)) {
				result = testPollRequestElementMessageId(result);
				// MessageId element and its sub-element: SequenceNumRange
				if ("Right".equals(result)) {
					result = testPollRequestElementReplyTo(result);
					// ReplyTo element
				}
			}
		}

		return result;

	}

	/**
	 * test the SOAP.mustUnderstand attribute of PollRequest element
	 * 
	 * @return String :the result of test error
	 */
	public String testPollRequestElementSoapmustUnderstand(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\PollRequest");
		// a Metaset of PollRequest elements
		java.util.List list = test.car().getAttributes();
		String s = null;
		int counter = 0;

		for (int i = 0; i < list.size(); i++) {

			s = ((Attribute) (list.get(i))).getName();

			if ("mustUnderstand".equals(s)) {
				counter++;
			}

		}
		if (counter > 1)
			result = "InvalidPollRequest -- Have more than one soap:mustUnderstand "
					+ "Attribute";
		else if (counter < 1)
			result = "InvalidPollRequest -- Have no soap:mustUnderstand "
					+ "Attribute";
		else {
			String value = this
					.getIMessageContext()
					.getRequestServices()
					.selector("Envelope\\Header\\PollRequest",
							"mustUnderstand");
			if (1 != WSRMUtil.stringParseInteger(value))
				result = "InvalidPollRequest -- soap:mustUnderstand Attribute value is not 1(true)";
		}
		return result;
	}

	/**
	 * test the RefToMessageIds sub-element of the PollRequest element
	 * 
	 * @return String :the result of test error
	 */
	public String testPollRequestElementRefToMessageIds(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\PollRequest\\RefToMessageIds");
		if (test == null || 0 == test.getChilds().size())
			result = "InvalidPollRequest -- Have no RefToMessageIds Element";
		return result;
	}

	/**
	 * test the MessageId sub-element of the PollRequest element
	 * 
	 * @return String :the result of test error
	 */
	public String testPollRequestElementMessageId(String result) {
		Metaset test = this
				.getIMessageContext()
				.getRequestServices()
				.filter(
						"Envelope\\Header\\PollRequest\\RefToMessageIds");
		java.util.List list = test.car().getAttributes();
		if (list.size() > 1)
			result = "InvalidMessageId -- Have more than one groupID Attribute";
		else if (list.size() < 1)
			result = "InvalidMessageId -- Have no groupID Attribute";
		else {
			result = testPollRequestElementMessageIdSequenceNumRange(result);
		}
		return result;
	}

	/**
	 * test the SequenceNumRange from-to attributes of the MessageId
	 * sub-element of the PollRequest element
	 * 
	 * @return String :the result of test error
	 */
	public String testPollRequestElementMessageIdSequenceNumRange(String result) {
		Metaset test = this
				.getIMessageContext()
				.getRequestServices()
				.filter(
						"Envelope\\Header\\PollRequest\\RefToMessageIds\\SequenceNumRange");
		if (test != null) {
			result = testPollRequestElementMessageIdSequenceNumRangeFromTo(
					result, test);
		}
		return result;
	}

	/**
	 * test the SequenceNumRange from-to attributes of the MessageId
	 * sub-element of the PollRequest element
	 * 
	 * @return String :the result of test error
	 */
	public String testPollRequestElementMessageIdSequenceNumRangeFromTo(
			String result, Metaset test) {
		java.util.List list = test.car().getAttributes();
		String s = null;
		int counterFrom = 0;
		int counterTo = 0;

		for (int i = 0; i < list.size(); i++) {

			s = ((Attribute) (list.get(i))).getName();

			if ("from".equals(s)) {
				counterFrom++;
			}

			if ("to".equals(s)) {
				counterTo++;
			}

		}

		result = testPollRequestElementMessageIdSequenceNumRangeFrom(result,
				counterFrom);
		if ("Right".equals(result)) {
			result = testPollRequestElementMessageIdSequenceNumRangeTo(result,
					counterTo);

		}
		return result;
	}

	/**
	 * 
	 * @return : the result of the Attribute "to" of the Element "SequenceNumRange"
	 */
	public String testPollRequestElementMessageIdSequenceNumRangeTo(
			String result, int counterTo) {
		if (counterTo > 1)
			result = "InvalidMessageId -- Have more than one 'to' Attribute";
		else if (counterTo < 1)
			result = "InvalidMessageId -- Have no 'to' Attribute";
		return result;
	}

	/**
	 * 
	 * @return : the result of the Attribute "from" of the Element "SequenceNumRange"
	 */
	public String testPollRequestElementMessageIdSequenceNumRangeFrom(
			String result, int counterFrom) {
		if (counterFrom > 1)
			result = "InvalidMessageId -- Have more than one 'from' Attribute";
		else if (counterFrom < 1)
			result = "InvalidMessageId -- Have no 'from' Attribute";
		return result;
	}

	/**
	 * test the ReplyTo sub-element of the PollRequest element
	 * 
	 * @return String :the result of test error
	 */
	public String testPollRequestElementReplyTo(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\PollRequest\\ReplyTo");
		if (test != null) {

			Metaset BareURI = this.getIMessageContext()
					.getRequestServices().filter(
							"Envelope\\Header\\PollRequest\\ReplyTo\\BareURI");
			if (BareURI != null && BareURI.getChilds().size() > 1)
				result = "InvalidReplyPattern -- Have more than one 'BareURI' Element";
			else {
				test = this.getIMessageContext()
						.getRequestServices().filter(
								"Envelope\\Header\\PollRequest\\ReplyTo");
				java.util.List list = ((Metaset) test.getChilds().get(0)).getAttributes();
				String sRC = null;
				int counter = 0;

				for (int i = 0; i < list.size(); i++) {

					sRC = ((Attribute) (list.get(i))).getName();

					if ("reference-scheme".equals(sRC))
						counter++;
				}

				if (BareURI == null || 0 == BareURI.getChilds().size()) {

					if (counter > 1)
						result = "InvalidReplyPattern -- Have more than one 'reference-scheme' Attribute";
					else if (counter < 1)
						result = "InvalidReplyPattern -- Have no 'reference-scheme' Attribute";
				}
				else {
					if (counter >= 1)
						result = "InvalidReplyPattern -- 'reference-scheme' Attribute can not occur when element 'BareURI' occur";
				}
			}
		}
		return result;
	}

	/**
	 * test the Response Element when type = ResponseType
	 * 
	 * @return String :the result of test error
	 */
	public String testResponseElement() {
		String result = "Right";

		result = testResponseElementSoapmustUnderstand(result);
		// SOAP.mustUnderstand attr
		// no other sub-elements
		return result;

	}

	/**
	 * test the SOAP.mustUnderstand attribute of the Response Element
	 * 
	 * @return String :the result of test error
	 */
	public String testResponseElementSoapmustUnderstand(String result) {
		Metaset test = this.getIMessageContext().getRequestServices().filter(
				"Envelope\\Header\\Response");
		java.util.List list = ((Metaset) test.getChilds().get(0)).getAttributes();
		String s = null;
		int counter = 0;

		for (int i = 0; i < list.size(); i++) {

			s = ((Attribute) (list.get(i))).getName();

			if ("mustUnderstand".equals(s)) {
				counter++;
			}

		}
		if (counter > 1)
			result = "InvalidResponse -- Have more than one soap:mustUnderstand "
					+ "Attribute";
		else if (counter < 1)
			result = "InvalidResponse -- Have no soap:mustUnderstand "
					+ "Attribute";
		else {
			String value = this
					.getIMessageContext()
					.getRequestServices()
					.selector("Envelope\\Header\\Response", "mustUnderstand");

			if (1 != WSRMUtil.stringParseInteger(value))
				result = "InvalidResponse -- soap:mustUnderstand Attribute value is not 1(true)";
		}

		return result;
	}

}
