/*
 * A message context that can build a SOAP envelope from its own fields and metasets and put itself
 * into the runtime's outbound message pool. The envelope is filled in a fixed order: addressing
 * headers, QoS extension, referenced header and body elements, message property headers, HEADERS
 * metaset entries, then attachments. Building returns false at once when the context is not
 * handled and true once all steps finish. Cloning is left to the super class.
 */
package Engine.src.org_act_ws_message.src.org.act.services;

import java.util.Iterator;
import java.util.Map;

import org.beltavex.services.identity.IIdentityContext;
import org.beltavex.services.metaset.Metaset;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.soap.Constants;
import org.beltavex.soap.Envelope;
import org.beltavex.soap.SoapAttribute;
import org.beltavex.soap.SoapElement;
import org.beltavex.soap.SoapNode;
import org.beltavex.soap.SoapQName;

/**
 * Concrete message context that can render itself as a SOAP envelope.
 */
public class MessageContext extends AMessageContext {
	
		
	/**
	 * Empty MC.
	 */
	public MessageContext(){
		
	}
		
	/**
	 * 
	 * @return use which protocol to parse the inbound message.
	 */
	public String getMessageProtocolName() {
		// The protocol name is the MESSAGE_PROTOCOL property of the HEADERS metaset.
		return this.getMetaset(Metaset.HEADERS).getProperty(
				Metaset.MESSAGE_PROTOCOL);
	}
	
	/**
	 * generate soap envelope based on the info found in MetaObjectpool..
	 * 
	 * @return success state.
	 */
	private boolean generateSOAP(){
		if (this.isHandled()) {
			
			final Envelope soapEnvelope = new Envelope();
			// The envelope is linked back to this context.
			soapEnvelope.setContext(this);
				
				/* set the header elements */
				
				if ((this.getAddressingURI() != null)
						&& !this.getAddressingURI().equals(
								Constants.SOAP_ADDRESSING_NONE_URI))
				{
					// This block runs only when an addressing URI is set and is not the none URI;
					// every element uses the wsa prefix with that URI as namespace.
					if (this.getFrom() != null)
						soapEnvelope.getHeader().appendChild(
								new SoapAttribute(new SoapQName(
										Constants.SOAP_PRE_WSA,
										Constants.SOAP_ADDRESSING_FROM,
										this.getAddressingURI()),
										this.getFrom()));

					if (this.getReplyable() != null) {

						// The NONE value goes in as a plain attribute; any other value is nested
						// as a wsa:Address element inside the replyable element.
						if (SoapAttribute.NONE.equals(this.getReplyable()))

						{
							soapEnvelope.getHeader().appendChild(
									new SoapAttribute(new SoapQName(
											Constants.SOAP_PRE_WSA,
											Constants.SOAP_ADDRESSING_REPLYABLE,
											this.getAddressingURI()),
											this.getReplyable()));
						} else { // assume a "wsa:Address"

							SoapElement se = new SoapElement(new SoapQName(
									Constants.SOAP_PRE_WSA,
									Constants.SOAP_ADDRESSING_REPLYABLE,
									this.getAddressingURI()));
							SoapElement sa = new SoapElement(new SoapQName(
									Constants.SOAP_PRE_WSA,
									Constants.SOAP_ADDRESSING_ADDRESS,
									this.getAddressingURI()));
							sa.putBodyString(this.getReplyable());
							se.appendChild(sa);
							soapEnvelope.getHeader().appendChild(se);
						}
					}

					if (this.getAction() != null)
						soapEnvelope
								.getHeader()
								.appendChild(
										new SoapAttribute(
												new SoapQName(
														Constants.SOAP_PRE_WSA,
														Constants.SOAP_ADDRESSING_ACTION,
														this
																.getAddressingURI()),
												this.getAction()));

				}

				// The QoS extension adds a header attribute, then an args element with key and
				// value attributes that is appended to the envelope itself rather than to its
				// header.
				if (this.getWSIQoSExtension() != null) {
					soapEnvelope.getHeader().appendChild(
							new SoapAttribute(new SoapQName(
									Constants.SOAP_PRE_WSQOS,
									Constants.SOAP_PROP_QOS_EXT,
									Constants.SOAP_PROP_QOS_EXT_URI), this
									.getWSIQoSExtension()));

					SoapElement se = new SoapElement(new SoapQName(
							Constants.SOAP_PRE_WSQOS,
							Constants.SOAP_PROP_QOS_ARGS,
							Constants.SOAP_PROP_QOS_ARGS_URI));
					SoapElement key = new SoapElement(new SoapQName(
							Constants.SOAP_PRE_WSQOS,
							Constants.SOAP_PROP_QOS_ARGS_KEY,
							Constants.SOAP_PROP_QOS_EXT_URI));
					SoapElement value = new SoapElement(new SoapQName(
							Constants.SOAP_PRE_WSQOS,
							Constants.SOAP_PROP_QOS_ARGS_VALUE,
							Constants.SOAP_PROP_QOS_EXT_URI));
					se.setAttribute(key);
					se.setAttribute(value);
					soapEnvelope.appendChild(se);

					// For the default extension name the key body is QOS_ARGS_KEY; in both
					// branches the value is the time-to-live as decimal text, so 30000 becomes the
					// bytes of "30000".
					if (this.getWSIQoSExtension().equals(
							Constants.SOAP_PROP_QOS_EXT)) {

						key.setBodyBytes(Constants.SOAP_PROP_QOS_ARGS_KEY
								.getBytes());
						value.setBodyBytes(Long.toString(this.getTimeToLive())
								.getBytes());
					} else {

						key.setBodyBytes(Constants.SOAP_PROP_QOS_ARGS_KEY1
								.getBytes());

						key.setBodyBytes(Constants.SOAP_PROP_QOS_ARGS_KEY2
								.getBytes());

						value.setBodyBytes(Long.toString(this.getTimeToLive())
								.getBytes());
					}
				}
				
				/* set the header references */

				if (this.getRefIS().size()>0) {					
					
					// Each referenced identity context builds its header element from the REFIS
					// metaset entry named by the map key, using the request map and the SOAP
					// protocol id; a null result adds nothing.
					Iterator iterator = this.getRefIS().entrySet().iterator();				
					while(iterator.hasNext()){						
						Map.Entry e = (Map.Entry) iterator.next();					
						final IIdentityContext ic = (IIdentityContext)e.getValue();
						
						final SoapElement refParsedIS = ic.getContentHandler().getGeneratedSoapElement(this.getMetaset(Metaset.REFIS).elementAt(new SoapQName((String)e.getKey()), this.getRequestMap(), MessageContext.SOAP_PROTOCOL_ID));
						
					
					if (refParsedIS != null) {
						soapEnvelope.getHeader().appendChild(refParsedIS);						
					}
				}
				}
				
				/* set the body references */
				
				if (this.getRefBody().size()>0) {
					
					// Body references work the same way but use the REFBODY metaset and append to
					// the body.
					Iterator iterator = this.getRefBody().entrySet().iterator();				
					while(iterator.hasNext()){						
						Map.Entry e = (Map.Entry) iterator.next();					
						final IIdentityContext ic = (IIdentityContext)e.getValue();
						
						final SoapElement refParsedBody = ic.getContentHandler().getGeneratedSoapElement(this.getMetaset(Metaset.REFBODY).elementAt(new SoapQName((String)e.getKey()), this.getRequestMap(), MessageContext.SOAP_PROTOCOL_ID));
											
					
					if (refParsedBody != null)
						soapEnvelope.getBody().appendChild(refParsedBody);
					
					}				
				}

				/* set the header properties */

				if (this.getMessageid() != null) {
					// Message id, correlation id, release and expiry time are each added as a
					// plain header element only when non-null, in that order.
					soapEnvelope
							.getHeader()
							.appendChild(
									(SoapNode) new SoapElement(
											Constants.SOAP_PROP_MESSAGEID,
											this.getMessageid()));
				}
				if (this.getCorrelationid() != null) {
					soapEnvelope.getHeader().appendChild(
							(SoapNode) new SoapElement(
									Constants.SOAP_PROP_CORRELATIONID, this
											.getCorrelationid()));
				}
				if (this.getRelease() != null) {
					soapEnvelope.getHeader().appendChild(
							(SoapNode) new SoapElement(
									Constants.SOAP_PROP_RELEASE, this
											.getRelease()));
				}

				if (this.getExpirytime() != null) { // String!
					soapEnvelope.getHeader().appendChild(
							(SoapNode) new SoapElement(
									Constants.SOAP_PROP_EXPIRYTIME, this
											.getExpirytime()));
				}

				/* get the header references */

				Iterator it = this.getMetaset(Metaset.HEADERS).enumeration();
				SoapElement parsedI;
				Object item;
				final Map e = this.getRequestMap();
				
				// Each HEADERS entry is looked up again by its key string: a SoapElement is
				// appended as is, a String names an identity context whose content handler
				// generates the element, and any other type aborts with IllegalStateException.
				while (it.hasNext()) {
					
					Map.Entry entry = (Map.Entry)it.next();					
					
					String key = entry.getKey().toString();					
					
					item = this.getMetaset(Metaset.HEADERS).get(
							key);
					
					if (item instanceof SoapElement) {
						soapEnvelope.getHeader().appendChild(
								(SoapElement) item);
					} else if (item instanceof String) {
						final IIdentityContext ic = this.getRuntime().getInstanceIdentityContext(
								(String) item);
						
						parsedI = ic.getContentHandler()
								.getGeneratedSoapElement(ic, e, SOAP_PROTOCOL_ID);
						if (parsedI != null) {
							soapEnvelope.getHeader().appendChild(parsedI);
						}
					} else
						throw new IllegalStateException(
								"Error building SOAP Envelope. Object "
										+ this.getMetaset(Metaset.HEADERS).get(
												key)
										+ " is not supported.");
				}
			
		
				/* transfer attachments */
				for (int i = 0; i < this.getAttachments().size(); i++) {
					// Attachments are copied by index, keeping their list order.
					soapEnvelope.putAttachment(this.getAttachments().get(i));
				}
			} else {
				return false;
			}
			
			return true;
	}

	/**
	 * Puts this context into the outbound message pool of the runtime.
	 * 
	 * @return success state.
	 */
	private boolean putToMessageOUTpool() {
		// populate meta obj pool with soap envelope
		final IObjectPool pool = this.getRuntime().getObjectPool(IObjectPool.MESSAGE_OUT);
		// The pool receives the whole context, not an envelope; true is returned whenever put
		// returns without throwing.
		pool.put(this);
		return true;
	}
	
	
	/**
	 * Clones the context; the metasets are cloned by the super class.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{	
	   return super.clone();
	}	
}
