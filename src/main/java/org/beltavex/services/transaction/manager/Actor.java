/*
 * Abstract base for message-handling participants: messages() passes each XML string to the
 * subclass's onMessage() and, unless it is an admin message, records the request and the reply in
 * two newest-first windows of at most maxlog_ entries. The getters then read these windows, with
 * index 0 as the newest. The web service URL is built lazily from the configured participant
 * address plus serviceName, unless setWebServiceUrl supplies one.
 */
package org.beltavex.services.transaction.manager;

import java.util.Vector;

import org.beltavex.services.transaction.messages.Message;
import org.apache.log4j.Category;
import org.beltavex.ws.transaction.config.conf;

abstract public class Actor {

	/**
	 * Only handed back by logger(); this class never writes to it.
	 */
	private Category logger_ = null;
	private String webServiceUrl = null;
	private String serviceName = null;
	
	/**
	 * 获取服务名称
	 */
	public String getServiceName() {
		return serviceName;
	}
	
	/**
	 * 设置服务名称
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	/**
	 * Window size for both message histories; setMaxlog changes it for later inserts.
	 */
	int   maxlog_          = 3;
	Vector lastin_          = null;
	Vector lastout_         = null;

	// Ctor
	protected Actor( Category logger )
	{
		logger_              = logger;
		lastin_              = new Vector();
		lastout_             = new Vector();
	}

	public Category logger()
	{
		return logger_;
	}

	/**
	 * 获取webservice地址
	 */
	protected String getWebServiceUrl()
	{
		// The URL is cached after the first call, so a later setServiceName no longer changes it.
		if( webServiceUrl == null )
		{
			// the participants' base address, a setting of conf/transaction.xml
			webServiceUrl = conf.getParticipantAddress() + serviceName;
		}

		return webServiceUrl;
	}

	public String messages( String xml )
	{
		// 判断是否为管理消息
		int pos  = xml.toLowerCase().indexOf( "act-admin>" );
		// Admin only if "act-admin>" closes the very first tag: for "<act-admin>" pos is 1 and the
		// first '>' is at 10, so true; a leading "<?xml ...?>" puts the first '>' earlier, so
		// false.
		boolean isadmin = ((pos > 0) && (pos < xml.indexOf(">")));

		// 非管理消息才记录
		if( !isadmin )
			logIncoming( xml );

		// 消息的处理,这是一个抽象方法，故参与者必须实现此方法
		String ret = onMessage( xml );

		// 消息的发送也必须记录到日志中
		if( !isadmin )
			logOutgoing( ret );
		return ret;
	}

	/*
	 * 消息的发送记录
	 */
	protected void logOutgoing( String xml )
	{
		String latest = xml;

		// Remove the oldest
		if( lastout_.size() >= maxlog_ )
			lastout_.remove(lastout_.size()-1);

		lastout_.insertElementAt(latest,0);
	}
	
	/**
	 * 记录发送消息
	 */
	public void logOutgoing( Message m )
	{
		logOutgoing( m.toString() );
	}


	/*
	 * 消息的推入记录
	 */
	protected void logIncoming( String xml )
	{
		String latest = xml;

		// Remove the oldest
		if( lastin_.size() >= maxlog_ )
			lastin_.remove(lastin_.size()-1);

		lastin_.insertElementAt(latest,0);
	}
	
	/**
	 * 记录接收消息
	 */
	public void logIncoming( Message m )
	{
		logIncoming( m.toString() );
	}

	abstract public String onMessage( String xml );

	/**
	 * 获取最近的接收消息
	 */
	public String getLastIncoming()
	{
		if( (lastin_ != null) && (lastin_.size() > 0) )
			return lastin_.elementAt(0).toString();
		return null;
	}

	/**
	 * 获取最近的发送消息
	 */
	public String getLastOutgoing()
	{
		if( (lastout_ != null) && (lastout_.size() > 0) )
			return lastout_.elementAt(0).toString();
		return null;
	}

	/**
	 * 获取第N个的最近的接收消息
	 */
	public String getLastIncoming( int pos )
	{
		// Index 0 is the newest entry; a pos at or beyond the current size gives null.
		if( (lastin_ != null) && (lastin_.size() > pos) )
			return lastin_.elementAt(pos).toString();
		return null;
	}

	/**
	 * 获取第N个的最近的发送消息
	 */
	public String getLastOutgoing( int pos )
	{
		if( (lastout_ != null) && (lastout_.size() > pos) )
			return lastout_.elementAt(pos).toString();
		return null;
	}

	/**
	 * 获取最近收入的消息
	 */
	public Vector getRecentIncoming()
	{
		// Returns the live Vector, so a caller's changes alter the history itself.
		return lastin_;
	}

	/**
	 * 获取最近发送的消息
	 */
	public Vector getRecentOutgoing()
	{
		return lastout_;
	}

	
	/**
	 *  设置消息的窗口大小
	 */
	public void setMaxlog( int maxlog)
	{
		maxlog_ = maxlog;
	}
 
	
	public void setWebServiceUrl( String WSAddr_)
	{
		// Setting this first means the configured address is never used.
		webServiceUrl = WSAddr_;
	}
}
