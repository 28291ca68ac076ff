/*
 * Empty interface; it declares no members for implementers.
 */
package org.beltavex.services.wsrm;

public interface IReliableMessage {
}
