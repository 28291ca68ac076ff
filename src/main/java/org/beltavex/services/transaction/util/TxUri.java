/*
 * Builds transaction ids and "url#txId" URIs, splits such URIs back into URL and id, and cuts the
 * bracketed id out of a message.
 */
package org.beltavex.services.transaction.util;

//构造tx-uri, 解析btp消息,获得txid
public class TxUri {
	public static String buildTxId(){
		 // r lies in 0 to 9999; the id is Timer.getTime() and r joined by a hyphen.
		 int r = (int)(Math.random()*10000);
		 return new StringBuffer().append(Timer.getTime()).append("-").append(r).toString();
		
	}
	public static String buildUri(String url,String txId){
		return new StringBuffer().append(url).append("#").append(txId).toString();
	}
	public static String getTransactionIdFromUri(String uri){
		// With no '#', i is -1, so substring(0) returns the whole uri.
		int i = uri.indexOf('#');
		return uri.substring(i+1);
	}
	public static String getUrlFromUri(String uri){
		int i = uri.indexOf('#');
		// An i of 0 or -1 (leading or missing '#') returns uri unchanged.
		return i<=0?uri:uri.substring(0, i);
	}
	public static String getTxIdFromMessage(String message){
		int pos1=message.indexOf('[');
		int pos2=message.indexOf(']');
		// Both brackets are kept: "<btp:begin id = '[12343436]'>" gives "[12343436]". The message
		// must hold a '[' before a ']'.
		String txId=message.substring(pos1, pos2+1);
		return txId;
	}
	
	public static void main(String args[]){
		
		TxUri u = new TxUri();
		String uri = TxUri.buildUri("url",u.buildTxId());
		System.err.println(TxUri.getTransactionIdFromUri(uri));
		
		System.err.println( TxUri.getTxIdFromMessage("<btp:begin id = '[12343436]'>"));
		
	}
}
