/*
 * Holds a ServerSocket and the address it is bound to. The no-argument constructor records the
 * local host without opening a socket. The other two open a socket, and if that fails the
 * IOException is dropped and server stays null. getPort then throws NullPointerException until
 * setServer supplies a socket.
 */
package org.beltavex.services.protocol.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;

public class ServerContext {

	private ServerSocket server;
	private InetAddress bindAddress;

	public ServerContext() throws UnknownHostException {
		this.bindAddress = InetAddress.getLocalHost();
	}

	public ServerContext(int port, int requestQueueLength) {
		try {
			this.server = new ServerSocket(port, requestQueueLength);
			// With no bind address given, the socket listens on all local addresses, so this
			// records the wildcard address.
			bindAddress = this.server.getInetAddress();
		} catch (IOException socketException) {
		}
	}

	public ServerContext(int port, int requestQueueLength, InetAddress bindAddress){
		try{
		this.server = new ServerSocket(port, requestQueueLength,
				bindAddress);

		// Assigned only after the socket opens, so on failure bindAddress stays null.
		this.bindAddress = bindAddress;
		}catch(IOException socketException){}
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public ServerSocket getServer() {
		return server;
	}

	public void setServer(ServerSocket server) {
		this.server = server;
	}
}
