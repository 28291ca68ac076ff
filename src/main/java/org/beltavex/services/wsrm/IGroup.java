/*
 * Empty interface that Group implements; it declares no members.
 */
package org.beltavex.services.wsrm;

public interface IGroup {
	
}
