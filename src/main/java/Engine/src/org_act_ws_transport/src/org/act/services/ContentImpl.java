/*
 * Reuses AttachmentImpl's storage and content-type handling, adding nothing.
 */
package Engine.src.org_act_ws_transport.src.org.act.services;

public class ContentImpl extends AttachmentImpl {

}
