/*
 * Empty abstract Protocol subtype that declares no members of its own.
 */
package org.beltavex.services.protocol;

public abstract class MessageProtocol extends Protocol {

}
