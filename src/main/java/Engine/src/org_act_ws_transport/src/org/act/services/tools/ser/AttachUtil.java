/*
 * Creating an AttachUtil always fails: its one constructor throws a java.lang.Error with a fixed
 * text message, and the class has no other members, so no instance can ever exist.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.tools.ser;

public class AttachUtil {
    public AttachUtil() {
        // Error is unchecked and is not an Exception, so a caller's catch (Exception e) block does
        // not stop it.
        throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.transport.src.org.act.services.tools.ser\n\tThe import javax.activation cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tIAttachment cannot be resolved to a type\n\tDataHandler cannot be resolved to a type\n\tAttachmentImpl cannot be resolved to a type\n\tAttachmentImpl cannot be resolved to a type\n\tDataHandler cannot be resolved to a type\n\tIAttachment cannot be resolved to a type\n\tDataHandler cannot be resolved to a type\n\tDataHandler cannot be resolved to a type\n");
	}
}
