/*
 * Builds the text reports that the management side sends back about workflows, and reads a
 * deployment's files. Deployed workflow names come from the workflow context pool. Running
 * instances and their activity records come from the runtime context pool. The bpel and
 * service.xml files are read from the working directory, and UnDeployInstance delegates to
 * DeployManager. Reports separate entries with '#', instance fields with '~' and activity fields
 * with a backtick. Building the active-instance report also has a side effect: it registers
 * transaction id and instance id pairs with TransactionInfoManager.
 */
package org.beltavex.services.workflow.management;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.beltavex.services.workflow.context.IWorkflowContextPool;
import org.beltavex.services.workflow.context.IWorkflowRuntimeContextPool;
import org.beltavex.services.workflow.context.WorkflowContext;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.workflow.deploy.DeployManager;
import org.beltavex.services.workflow.record.WorkflowActivityRecord;
import org.beltavex.services.workflow.transaction.TransactionInfoManager;

public class WFInfo {
	public static final char NL = '\n';

	public static final char CR = '\r';

	/**
	 * Uses the platform line separator, falling back to "\n" when the property is absent;
	 * normalize writes this for a lone newline.
	 */
	public static final String LS = System.getProperty("line.separator",
			new Character(NL).toString());

	/**
	 * 
	 * @return String #+Type+#+Type+#+... <br>
	 *         返回instanceType的列表
	 */
	public static String getDeployedInstances() {
		// The result starts with '#' and each name is followed by '#', so contexts named A and B
		// give "#A#B#" and an empty pool gives "#".
		WorkflowContext[] wfContext = IWorkflowContextPool.INSTANCE
				.getWorkflowContext();
		String instanceList = "#";
		for (int i = 0; i < wfContext.length; i++) {
			instanceList = instanceList + wfContext[i].getName() + "#";

		}

		return instanceList;
	}

	/**
	 * 
	 * @param type
	 *            instance type
	 * @return null
	 */
	public static String DeployInstance(String type, String file) {
		return null;
	}

	/**
	 * 
	 * @param type
	 *            instance type
	 * @return 删除部署的instance: "success", "fail" or "error"
	 */
	public static String UnDeployInstance(String type) {
		String result = "";
		// Any exception from anti_deploy is reported as "error", while a false return is "fail",
		// so callers can tell a refusal from a crash.
		try {
			if (DeployManager.anti_deploy(type)) {
				result = "success";
			} else {
				result = "fail";
			}
		} catch (Exception ex) {
			result = "error";
		}
		return result;
	}

	/**
	 * 
	 * @param type
	 *            instance type
	 * @return null
	 */
	public static String invokeInstance(String type, String invokeInfo) {
		return null;
	}

	/**
	 * 返回指定type.bpel的内容
	 * 
	 * @param type
	 *            instance type
	 * @return the trimmed content of the bpel file, or an empty string if it
	 *         cannot be read
	 */
	public static String getBpel(String type) {
		// For type "order" the path is <workingDir>/order.bar/META-INF/order.bpel; if the property
		// is unset, string concatenation makes the path begin with "null".
		String dir = System.getProperty("org.beltavex.services.workingDir")
						+ File.separator + type + ".bar"
						+ File.separator + "META-INF"+File.separator+type+".bpel";
		String fileContent = "";

		try {
			File wsdlFile = new File(dir);
			DataInputStream input = new DataInputStream(new BufferedInputStream(
					new FileInputStream(wsdlFile)));
			ByteArrayOutputStream outputstrem = new ByteArrayOutputStream();

			int nNumber = 0;
			byte[] buffer = new byte[4096];
			// Copies exactly nNumber bytes per read, so the last partial 4096-byte chunk adds no
			// padding; the loop ends when read returns -1.
			while ((nNumber = input.read(buffer)) != -1) {
				outputstrem.write(buffer, 0, nNumber);
			}
			input.close();
			
			// Bytes are decoded with the platform default charset.
			fileContent = new String(outputstrem.toByteArray());
			outputstrem.close();

		} catch (FileNotFoundException e) {
			System.err.print(type + "的bpel文件未找到");
		} catch (IOException e) {
			System.err.println("文件读出出错");
		}
		return fileContent.trim();
	}

	/**
	 * 
	 * @param type
	 *            instance type
	 * @return 部署描述符service.xml的内容
	 */
	public static String getWFWsdd(String type) {
		// Same layout as getBpel, but the file name is always service.xml, whatever the type.
		String dir = System.getProperty("org.beltavex.services.workingDir")
						+ File.separator + type + ".bar"
						+ File.separator + "META-INF"+File.separator+"service.xml";
		String fileContent = "";

		try {
			File wsdlFile = new File(dir);
			DataInputStream input = new DataInputStream(new BufferedInputStream(
					new FileInputStream(wsdlFile)));
			ByteArrayOutputStream outputstrem = new ByteArrayOutputStream();

			int nNumber = 0;
			byte[] buffer = new byte[4096];
			while ((nNumber = input.read(buffer)) != -1) {
				outputstrem.write(buffer, 0, nNumber);
			}
			input.close();
			
			fileContent = new String(outputstrem.toByteArray());

		} catch (FileNotFoundException e) {
			System.err.print(type + "的wsdd文件未找到");
		} catch (IOException e) {
			System.err.println("文件读出出错");
		}
		return fileContent.trim();
	}

	/**
	 * Also stores the transaction id / instance id pairs of every running
	 * instance that has an agent.
	 * 
	 * @param type
	 *            :instance type
	 * @return "#" followed, for each running instance of the given type, by
	 *         type~instanceID~beginTime~status~, then one
	 *         name`type`beginTime`finishTime`status`transactionId` group per
	 *         activity, then ~#
	 */
	public static String getActiveInstance(String type) {

		WorkflowRuntimeContext[] wfRuntimeContexts = IWorkflowRuntimeContextPool.INSTANCE
				.getAll();
		String InstanceList = "#";
		// Each runtime context is handled in two independent steps: registering transaction ids,
		// then reporting if its type matches.
		for (int i = 0; i < wfRuntimeContexts.length; i++) {
			WorkflowRuntimeContext wrc = wfRuntimeContexts[i];
			// This step is not filtered by type; every context with an agent registers each
			// activity whose transaction id and instance id are both non-null, and prints the pair
			// to stderr.
			if (wrc.getAgent() != null) {
				for (int j = 0; j < wrc.getActivityRecords().size(); j++) {
					WorkflowActivityRecord war = (WorkflowActivityRecord) wrc
							.getActivityRecords().get(j);
					
					String txidNow = war.getTransactionId();
					String instanceidNow = wrc.getWir().getInstanceID();
					if((instanceidNow != null) && (txidNow != null))
					{
						
						new TransactionInfoManager().SetInstanceId(war
								.getTransactionId(), wrc.getWir()
								.getInstanceID());
						
						System.err.println(war.getTransactionId()
								+ "::::::" + wrc.getWir().getInstanceID());
					}
				}
			}
			// A null type is skipped, and the match ignores case, so "Order" matches "order".
			if (wrc.getWir().getType() != null) {

				if (wrc.getWir().getType().equalsIgnoreCase(type)) { //过滤type相同的insatnce
					InstanceList = InstanceList + wrc.getWir().getType()
							+ "~";
					InstanceList = InstanceList + wrc.getWir().getInstanceID()
							+ "~";
					InstanceList = InstanceList + wrc.getWir().getBeginTime()
							+ "~";
					InstanceList = InstanceList + wrc.getWir().getStatus()
							+ "~";
					// Each activity adds six fields, each followed by a backtick; a null finish
					// time or transaction id is appended as the text "null" by string
					// concatenation.
					for (int j = 0; j < wrc.getActivityRecords().size(); j++) {
						WorkflowActivityRecord war = (WorkflowActivityRecord) wrc
								.getActivityRecords().get(j);
						
						InstanceList = InstanceList + war.getName() + "`";
						InstanceList = InstanceList + war.getType() + "`";
						InstanceList = InstanceList + war.getBeginTime()
								+ "`";
						if (null == war.getFinishTime()) {
							InstanceList = InstanceList + war.getFinishTime()
									+ "`";
						} else {
							InstanceList = InstanceList + war.getFinishTime()
									+ "`";
						}
						InstanceList = InstanceList + war.getStatus() + "`";
						if (null == war.getTransactionId()) {
							InstanceList = InstanceList
									+ war.getTransactionId() + "`";
						} else {
							InstanceList = InstanceList
									+ war.getTransactionId() + "`";
						}
						
					}
					
					// Each matching instance is closed with "~#". For example, one instance with
					// one activity gives "#T~id~begin~status~name`type`begin`finish`status`tx`~#".
					InstanceList = InstanceList + "~";
					InstanceList = InstanceList + "#";
				}
			}
		}

		return InstanceList;
	}

	/**
	 * 
	 * @param instanceID
	 * @return <br>
	 *         String ::== activity`activity`...`
	 */
	public static String getActivity(String instanceID) {

		// No matching instance gives "". The ID match ignores case, and if several contexts match,
		// their activities are concatenated in pool order.
		String activityList = "";
		WorkflowRuntimeContext[] wfRuntimeContexts = IWorkflowRuntimeContextPool.INSTANCE
				.getAll();

		for (int i = 0; i < wfRuntimeContexts.length; i++) {
			WorkflowRuntimeContext wrc = wfRuntimeContexts[i];
			if (wrc.getWir().getInstanceID() != null
					&& wrc.getWir().getInstanceID().equalsIgnoreCase(instanceID)) {
				for (int j = 0; j < wrc.getActivityRecords().size(); j++) {
					WorkflowActivityRecord war = (WorkflowActivityRecord) wrc
							.getActivityRecords().get(j);
					activityList = activityList + war.getName() + "`";
					activityList = activityList + war.getType() + "`";
					activityList = activityList + war.getBeginTime() + "`";
					if (null == war.getFinishTime()) {
						activityList = activityList + war.getFinishTime()
								+ "`";
					} else {
						activityList = activityList + war.getFinishTime()
								+ "`";
					}
					activityList = activityList + war.getStatus() + "`";
					if (null == war.getTransactionId()) {
						activityList = activityList + war.getTransactionId()
								+ "`";
					} else {
						activityList = activityList + war.getTransactionId()
								+ "`";
					}
				}
			}
		}

		return activityList;
	}

	/**
	 * Normalize string in the following ways: <BR>
	 * <UL>
	 * <LI> <B>'&'</B> => <CODE>"&amp;"</CODE>
	 * <LI> <B>'<'</B> => <CODE>"&lt;"</CODE>
	 * <LI> <B>'>'</B> => <CODE>"&gt;"</CODE>
	 * <LI> <B>'"'</B> => <CODE>"&quot;"</CODE>
	 * <LI> <B>NL</B> |-> <CODE>LS</CODE>
	 * <LI> <B>CR NL</B> is kept as is
	 * </UL>
	 * <P>
	 * 
	 * @param s
	 *            string to normalize
	 * @return normalized string
	 */
	private static String normalize(String s) {
		StringBuffer str = new StringBuffer();
		// A null input is treated as empty and yields "".
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case NL:
				// Every earlier character has appended at least one char, so str is non-empty
				// here; a newline right after CR stays a bare NL so CR NL is kept, while any other
				// newline becomes LS, e.g. "a\nb" on Windows becomes "a\r\nb".
				if (i > 0) {
					char lastChar = str.charAt(str.length() - 1);
					if (lastChar != CR) {
						str.append(LS);
					} else
						str.append(NL);
				} else
					str.append(LS);
				break;
			case '&':
				str.append("&amp;");
				break;
			case '<':
				str.append("&lt;");
				break;
			case '>':
				str.append("&gt;");
				break;
			case '\"':
				str.append("&quot;");
				break;
			default:
				str.append(ch);
			}
		}
		return (str.toString());
	}

}
