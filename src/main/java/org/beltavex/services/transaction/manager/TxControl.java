/*
 * Drives the outcome of one transaction over the participants held in a SuperiorContext. It runs
 * prepare, confirm and cancel rounds against each InferiorResource and turns their votes into
 * TX_CONFIRMED, TX_CANCELLED or TX_FAULT. Every status change goes through setTxStatus, which
 * updates the context, persists it with DBLog and, for a top transaction, mirrors it into
 * RunningData. setSuperiorContext must be called before any round; without a context the rounds
 * throw TxException and the status getters return "Unknown". confirm is the main entry: it ends a
 * transaction with no participants at once, uses one-phase commit for a single participant when
 * TxSetting allows, and otherwise chains prepare into confirmOnly or cancel.
 */
package org.beltavex.services.transaction.manager;

import java.util.Hashtable;
import java.util.Vector;

import org.beltavex.services.transaction.exception.TxException;
import org.beltavex.services.transaction.information.DBLog;
import org.beltavex.services.transaction.information.RunningData;
import org.beltavex.services.transaction.information.TxSetting;
import org.beltavex.services.transaction.util.TxUri;
import org.apache.log4j.Category;

public class TxControl
{
	/**
	 * Results of prepare, confirm, confirmOnly and cancel; TX_FAULT from prepare means no
	 * participants remain, which confirm treats as a successful end.
	 */
	public static final int TX_CONFIRMED = 0;
	public static final int TX_CANCELLED = 1;
	public static final int TX_FAULT = 2;

	// 对应的上下文
	private SuperiorContext sc = null;

	// 用来做输出的记录器
	private Category logger = null;

	// 记录在交易处理中时消息对象
	private Object MsgObj = new Object();

	// 记录在交易过程中时消息里面所对应的UID
	private String ObjId = null;

	// 准备提交的时间
	private long prepareTime = 0;

	// 提交的时间
	private long confirmTime = 0;

	// 无法被外界调用
	private TxControl(Category log)
	{
		logger = log;
	}

	// 创建事物控制对象
	public static TxControl newInstance(Category log)
	{
		// Instances start with no context, so callers must call setSuperiorContext before driving
		// a transaction.
		return new TxControl(log);
	}

	// 设置事物上下文
	public void setSuperiorContext(SuperiorContext sc)
	{
		this.sc = sc;
	}

	// 取得事务的上下文对象
	public SuperiorContext getSuperiorContext()
	{
		return sc;
	}

	// 设定需要提交的参与者集合，用于组合事务
	public void setConfirmSet(Vector confirmSet)
	{
		// Without a context the set is dropped; for a composite transaction the confirm set
		// chooses which participants are prepared and confirmed, and the rest are cancelled.
		if (sc != null)
		{
			sc.setConfirmSet(confirmSet);
		}
	}

	// 取得提交参与者的集合
	public Vector getConfirmSet()
	{
		if (sc != null)
		{
			return sc.getConfirmSet();
		}
		return null;
	}

	// 加入参与者
	public void registerInferior(String inferiorId, InferiorResource res)
	{
		if (sc != null)
		{
			sc.setInferiorResource(inferiorId, res);
		}
	}

	// 删除参与者
	public void deRegisterInferior(String inferiorId)
	{
		// 1st.step 如果此参与者管理器还存在，则需要remove
		if (sc != null)
		{
			sc.removeInferiorReource(inferiorId);
		}
	}

	// 使用事务状态的统一方法
	public void setTxStatus(String status)
	{
		// 如果存在上下文则记录状态
		if (sc != null)
		{
			// 最上层事务时同时更新运行数据中的事务状态
			if (isTopTransaction())
				RunningData.setTxStatus(sc.getTransactionId(), status);
			// The context status is set and then persisted through DBLog on every call, so each
			// intermediate state of a round, such as Preparing, then Prepared, then Aborted, is
			// logged in turn.
			sc.setTxStatus(status);
			DBLog.logSuperiorStatus(sc);
		}
	}

	// 取得此事物的状态
	public String getTxStatus()
	{
		if (sc != null)
			return sc.getTxStatus();
		else return "Unknown";
	}

	// 取得某个参与者的交易状态
	public String getInferiorStatus(String infId)
	{
		// Stays "Unknown" when there is no context or the id is not registered.
		String status = "Unknown";

		if (sc != null)
		{
			// 1st.step 找到对应的参与者
			InferiorResource ir = sc.getInferiorResource(infId);
			// 2nd.status 根据当前的状态进行输出
			if (ir != null)
				status = ir.getSatus();
		}
		return status;
	}

	// 取得事物的类型
	public boolean getTxType()
	{
		// Reports atomic (true) when no context is set.
		boolean atom = true;
		if (sc != null)
		{
			atom = sc.isAtom();
		}
		return atom;
	}

	// 当前事务是否是最顶层事务，没有上下文时视为最顶层事务
	public boolean isTopTransaction()
	{
		boolean top = true;
		if (sc != null)
			top = sc.isTopTransaction();
		return top;
	}

	// 向参与者发送准备提交消息，返回投票的结果
	public int prepare(String txId) throws TxException
	{
		// 1st.step取出这个事务对应的事务上下文
		if (sc == null)
		{
			// With no context setTxStatus does nothing, so only the exception reaches the caller.
			setTxStatus("Fault");
			System.err
					.println("Transaction:" + txId + " does not exist");
			throw new TxException(null, "Transaction:" + txId
					+ " does not exist", null, null, null);
		}

		// 获取这个事务的状态
		String txStatus = getTxStatus();
		// The label is used only in debug messages.
		String txType = sc.isAtom() ? "原子" : "组合";
		// 如果这个事务已经被提交或者取消则直接报错
		if (txStatus == "Confirmed" || txStatus == "Cancelled")
		{
			logger.debug(txType + "事务" + txId + "已经"
					+ txStatus + ", 不需要再次提交");
			setTxStatus("Fault");
			throw new TxException(null, "Transaction" + txId
					+ " has already " + txStatus, null, null, null);
		}
		// 如果已经被prepare则直接返回
		else if (txStatus == "Prepared")
		{
			// A transaction that is already prepared reports success without contacting its
			// participants again.
			return TX_CONFIRMED;
		}
		// 如果已经被中止则返回取消
		if (txStatus == "Aborted")
		{
			// An aborted transaction reports TX_CANCELLED without a new round.
			return TX_CANCELLED;
		}
		// ret becomes 3 only together with errMsg, and any errMsg makes the method throw, so a
		// caller only ever receives 0, 1 or 2.
		int ret = TX_CONFIRMED;
		boolean atom = sc.isAtom();
		String errMsg = null;
		boolean isPrepared = true;
		setTxStatus("Preparing");
		logger.debug(txType + "事务" + txId + "开始进行PREPARE");
		// 如果是原子事务
		if (atom)
		{
			// 取出这个事务所有的参与者,依次向各个参与者发送准备提交
			Vector infs = sc.getInferiorList();
			// An atomic transaction prepares every registered participant whatever its current
			// status; each id in the list must resolve to a resource.
			for (int i = 0; i < infs.size(); i++)
			{
				String infId = (String) infs.get(i);
				InferiorResource res = sc.getInferiorResource(infId);
				System.err.println("*****************参与者"
						+ res.getInferiorId() + "被prepare*******************");
				// 记录交易过程中的消息
				MsgObj = res;
				// Remember the participant being addressed so that GetMsgObject and GetObjId
				// report the last one contacted.
				ObjId = res.getInferiorId();
				int status = res.prepare(txId);

				// Votes are 0 prepared, 1 refused, 2 resigned and 3 fault; for example votes 0 and
				// 1 leave isPrepared false, so the method returns TX_CANCELLED.
				switch (status)
				{
				case 1:
					// 一旦有一个参与者prepare失败，那么
					// 本事务也是失败的
					isPrepared = false;
					break;
				case 2:
					// 此参与者已经退出了本事务
					sc.removeInferiorReource(infId);
					break;
				case 3:
					ret = 3;
					// Faults are collected rather than thrown at once, so the remaining
					// participants still receive their prepare before the method fails.
					errMsg = (errMsg == null ? "" : errMsg) + "\n Inferior["
							+ TxUri.getUrlFromUri(infId) + "]cannot prepare";
				}
			}
		}
		// 如果这个事务判断是组合事务
		if (!atom)
		{
			// 取出提交集合中的参与者,依次向各个参与者发送准备提交
			Vector confirmSet = sc.getConfirmSet();
			// A composite transaction without a confirm set prepares all participants.
			if (confirmSet == null)
			{
				confirmSet = sc.getInferiorList();
			}
			for (int i = 0; i < confirmSet.size(); i++)
			{
				String infId = (String) confirmSet.get(i);
				InferiorResource res = sc.getInferiorResource(infId);

				// 如果这个参与者不存在，有可能是已经退出了本次事务
				if (res == null)
				{
					logger.debug("参与者[" + infId
							+ "]不存在,可能已经退出事务");
					continue;
				}

				// 获得参与者的状态
				String status = res.getSatus();
				// An already prepared participant counts as a yes vote, while a finished one adds
				// an error that fails the whole prepare after the loop.
				if (status == "Prepared")
				{
					logger.debug("参与者[" + infId
							+ "]不需要prepare,已经" + status);
					continue;
				}
				// 如果参与者已经被提交、取消或者中止则记录错误
				else if (status == "Cancelled"
						|| status == "Confirmed"
						|| status == "Aborted")
				{

					logger.debug("参与者[" + infId
							+ "]不能prepare,已经" + status);
					errMsg = (errMsg == null ? "" : errMsg) + "\n Inferior(in confirmset)["
							+ TxUri.getUrlFromUri(infId)
							+ "]can not prepare because already "
							+ status;
					continue;
				}
				int vote = res.prepare(txId);
				switch (vote)
				{
				// 一旦有一个参与者prepare失败，本事务也是失败的
				case 1:
					isPrepared = false;
					break;
				case 2:
					// 此参与者已经退出了本事务
					sc.removeInferiorReource(infId);
					break;
				case 3:
					ret = 3;
					errMsg = (errMsg == null ? "" : errMsg)
							+ "\n Inferior(in confirmset)["
							+ TxUri.getUrlFromUri(infId)
							+ "]can not prepare";
				default:
					break;
				}
			}
		}
		// Prepared is recorded first and may then be overwritten below by Fault, Aborted or
		// Resigned, so the log can show both states.
		setTxStatus("Prepared");

		// Errors take precedence: one faulty participant fails the round with TxException even if
		// others refused.
		if (errMsg != null)
		{
			setTxStatus("Fault");
			throw new TxException(null, errMsg, null, null, null);
		}

		if (!isPrepared)
		{
			setTxStatus("Aborted");
			ret = TX_CANCELLED;
		}
		// Checked last: if resignations removed every participant, for example two participants
		// both voting 2, the status becomes Resigned and TX_FAULT is returned, which confirm turns
		// into a normal Confirmed end.
		if (sc.getInferiorCount() == 0)
		{
			setTxStatus("Resigned");
			ret = TX_FAULT;
		}
		return ret;
	}

	// 只进行通知提交
	public int confirmOnly(String txId) throws TxException
	{
		// Starts as TX_FAULT but is only ever returned as TX_CONFIRMED, because every failure path
		// throws.
		int result = TX_FAULT;

		String error = null;

		// 1st.step 根据事务的编码得到相应的事务上下文
		if (sc == null)
		{
			setTxStatus("Fault");
			throw new TxException(null, "Transaction" + txId
					+ " does not exist", null, null, null);
		}

		// 2nd.step 检查事务的状态
		String status = sc.getTxStatus();
		// A Prepared status is not required here, so only finished transactions are refused.
		String txType = sc.isAtom() ? "原子" : "组合";
		// 如果这个事务已经结束则报错
		if (status == "Cancelled" || status == "Confirmed"
				|| status == "Aborted")
		{
			logger.debug(txType + "事务" + txId + "已经" + status);
			setTxStatus("Fault");
			throw new TxException(null, "Transaction:" + txId
					+ " has already " + status, null, null, null);
		}

		// 3nd.step 准备发送提交消息
		boolean atom = sc.isAtom();
		txType = sc.isAtom() ? "原子" : "组合";
		setTxStatus("Confirming");
		logger.debug(txType + "事务" + txId + "开始进行CONFIRM");

		// 4th.step 如果是原子事务
		if (atom)
		{
			// 依次向各个参与者发送提交消息
			Vector infs = sc.getInferiorList();
			// An atomic transaction confirms every participant and copies each resulting status
			// back into the context.
			for (int i = 0; i < infs.size(); i++)
			{
				String infId = (String) infs.get(i);
				InferiorResource res = sc.getInferiorResource(infId);
				// 记录交易过程中的消息
				MsgObj = res;
				ObjId = res.getInferiorId();

				boolean status1 = res.confirm(txId);
				if (!status1)
				{
					// Failures are accumulated so the remaining participants are still confirmed
					// before the exception is thrown.
					error = (error == null ? "" : error) + "\n inferior[" + TxUri.getUrlFromUri(infId)
							+ "]cannot commit";
				}
				// 记录参与者的状态
				sc.setInferiorSatuts(infId, res.getSatus());
			}
		}
		// 5th.step如果是组合事务
		if (!atom)
		{
			// 向提交集合中的参与者依次发送提交消息
			Vector confirmInfs = sc.getConfirmSet();

			if (confirmInfs == null)
				confirmInfs = sc.getInferiorList();
			for (int i = 0; i < confirmInfs.size(); i++)
			{
				String infId = (String) confirmInfs.get(i);
				InferiorResource res = sc.getInferiorResource(infId);

				if (res == null)
				{
					logger.debug("参与者[" + infId
							+ "]不存在,可能已经退出事务");
					continue;
				}

				// [1]如果参与者已经被提交，或者已经被取消则不需要在发送提交/取消消息
				String status1 = res.getSatus();
				// A participant that is already confirmed is skipped, while one that is already
				// cancelled or aborted makes the whole confirm fail.
				if (status1 == "Confirmed")
				{
					logger.debug("参与者[" + infId + "]已经" + "confirmed");
					continue;
					// 如果其中任何一个参与者执行了取消则记录错误
				} else if (status1 == "Cancelled"
						|| status1 == "Aborted")
				{
					logger.debug("参与者[" + infId + "]已经"
							+ status1 + ",不能进行confirm");
					error = (error == null ? "" : error) + "\n  inferior(in confirmset)["
							+ TxUri.getUrlFromUri(infId) + "] has "
							+ " cancelled before " + "\n";
					continue;
				}
				// [2]没有被提交或者取消，则需要发送提交消息
				boolean confirmResult = res.confirm(txId);
				if (!confirmResult)
				{
					error = (error == null ? "" : error) + "\n inferior(in confirmset)["
							+ TxUri.getUrlFromUri(infId) + "]cannot confirm"
							+ "\n";

				}
			}

			// 向非提交集合中还没有取消的参与者发送取消消息
			Vector otherInfs = sc.getNoConfirmSet();
			// Participants outside the confirm set are cancelled unless they are already
			// Cancelled; the result of cancel is not checked, so these never add to the error.
			for (int i = 0; i < otherInfs.size(); i++)
			{
				String infId = (String) otherInfs.get(i);

				InferiorResource res = sc.getInferiorResource(infId);
				String status1 = res.getSatus();
				if (status1 == "Cancelled")
				{
					continue;
				} else
				{
					res.cancel(txId);
				}
			}
		}

		// 6th.step 根据判断返回相应的结果
		if (error == null)
		{
			// Only a round with no accumulated error ends as Confirmed.
			result = TX_CONFIRMED;
			setTxStatus("Confirmed");
		} else
		{
			setTxStatus("Fault");
			throw new TxException(null, error, null, null, null);
		}
		return result;
	}

	// 请求提交，返回提交的结果
	public int confirm(String txId) throws TxException
	{
		if (sc == null)
		{
			throw new TxException(null, "Transaction:" + txId
					+ " does not exist", null, null, null);
		}
		// 如果没有被提交或者取消则进行提交
		String txStatus = sc.getTxStatus();
		String txType = sc.isAtom() ? "原子" : "组合";
		// Any other status, including Fault, Aborted or Prepared, lets confirm proceed.
		if (txStatus != "Confirmed" && txStatus != "Cancelled")
		{
			// 判断当前事务是否还有参与者
			if (sc.getInferiorCount() == 0)
			{
				// A transaction with no participants is confirmed at once, without any message.
				logger.debug(txType + "事务" + txId + "没有参与者,结束事务");
				setTxStatus("Confirmed");
				return TX_CONFIRMED;
			}

			// 如果需要调用一阶段提交
			boolean useConfirmOnePhase = TxSetting.getIsUseConfirmOnePhase();
			// 调用一阶段提交
			if (useConfirmOnePhase)
			{
				// 如果对象是原子事务并且其参与者只有一个,则进行一阶段提交
				if (sc.isAtom() && sc.getInferiorCount() == 1)
				{
					// One-phase path for an atomic transaction with exactly one participant.
					setTxStatus("Confirming");
					// 取得参与者并执行一阶段提交操作
					String infId = (String) sc.getInferiorList().get(0);
					InferiorResource res = sc.getInferiorResource(infId);
					// 记录交易过程中的消息
					MsgObj = res;
					ObjId = res.getInferiorId();

					// 记录准备提交的时间
					prepareTime = System.currentTimeMillis();

					boolean status = res.confirm_one_phase(txId);
					if (status)
					{
						setTxStatus("Confirmed");
						logger.debug(txType + "事务" + txId + "执行一阶段提交完成");
						// 记录提交的时间
						confirmTime = System.currentTimeMillis();

						return TX_CONFIRMED;
					}

					setTxStatus("Fault");
					logger.debug(txType + "事务" + txId + "无法完成一阶段提交, " + "参与者["
							+ TxUri.getUrlFromUri(infId) + "]执行confirm_one_phase出现错误");

					// 记录提交的时间
					confirmTime = System.currentTimeMillis();

					// A failed one-phase commit returns TX_FAULT instead of throwing, unlike the
					// other failure paths.
					return TX_FAULT;
				}
				// 或者是当前事务已经被确定为组合事务并且确认集合只有一个
				else if (sc.isCohesion())
				{
					// 如果提交集中刚好只有一个元素，则直接发送提交消息,否则直接进行2阶段提交
					Vector confirmInfs = sc.getConfirmSet();
					// A composite confirm set of exactly one uses one-phase commit; a larger or
					// null set falls through to the two-phase commit below.
					if (confirmInfs != null && confirmInfs.size() == 1)
					{
						setTxStatus("Confirming");
						String infId = (String) confirmInfs.get(0);
						InferiorResource res = sc.getInferiorResource(infId);
						String status = res.getSatus();
						// [1]先前已经被取消或者提交了
						if (status == "Cancelled"
								|| status == "Confirmed")
						{
							logger.debug("参与者[" + infId
									+ "]不能confirm_one_phase, 先前已经" + status);
							setTxStatus("Fault");
							throw new TxException(null, "inferior)[" + TxUri.getUrlFromUri(infId)
									+ "]can not confirm_one_phase because has "
									+ status, null, null, null);
						}
						// 如果已经被prepare,则直接调用
						else if (status == "Prepared")
						{
							// A participant that was prepared earlier, for example through
							// prepareInferiors, already voted and only needs a plain confirm.
							if (!res.confirm(txId))
							{
								setTxStatus("Fault");
								throw new TxException(null, "inferior(in confirmset)["
										+ TxUri.getUrlFromUri(infId)
										+ "]can not confirm", null, null, null);
							}
						}
						// [2]执行一阶段提交
						else if (!res.confirm_one_phase(txId))
						{
							setTxStatus("Fault");
							throw new TxException(null, "inferior(in confirmset)["
									+ TxUri.getUrlFromUri(infId)
									+ "]can not confirm_one_phase", null, null, null);
						}
						setTxStatus("Confirmed");
						// [2]如果没有出现错误，那么调用cancel取消非提交集
						Vector otherInfs = sc.getNoConfirmSet();
						// The other participants are cancelled only after the single one
						// succeeded, skipping those already Cancelled or Confirmed.
						for (int i = 0; i < otherInfs.size(); i++)
						{
							String inferiorId = (String) otherInfs.get(i);
							InferiorResource infRes = sc.getInferiorResource(inferiorId);
							String infStatus = infRes.getSatus();
							if (infStatus == "Cancelled"
									|| infStatus == "Confirmed")
							{
								continue;
							} else
							{
								infRes.cancel(txId);
							}
						}
						return TX_CONFIRMED;
					}
				}
			}

			// 如果不能执行一阶段提交，则执行两阶段提交
			String error = null;
			int result = TX_FAULT;
			// 判断当前事务
			prepareTime = System.currentTimeMillis();
			// Exceptions from prepare propagate to the caller; a vote of TX_CANCELLED makes cancel
			// notify all participants, so TX_CANCELLED is returned.
			int vote = prepare(txId);
			if (vote == TX_CANCELLED)
			{
				cancel(txId);
				result = TX_CANCELLED;
				// 记录提交的时间
				confirmTime = System.currentTimeMillis();
			} else if (vote == TX_CONFIRMED)
			{
				// confirmOnly throws on any error, so when it returns, result is TX_CONFIRMED.
				result = confirmOnly(txId);
				// 记录提交的时间
				confirmTime = System.currentTimeMillis();
			} else if (vote == TX_FAULT)
			{
				// 没有参与者时也成功结束事务
				logger.debug(txType + "事务" + txId + "没有参与者,结束事务");
				// Reached when prepare found that every participant had resigned.
				setTxStatus("Confirmed");
				confirmTime = System.currentTimeMillis();
				return TX_CONFIRMED;
			}
			return result;
		} else
		{
			// Confirming a transaction that is already finished sets Fault and throws.
			logger.debug(txType + "事务" + txId + "已经" + txStatus + ", 不需要再次" + txStatus);
			setTxStatus("Fault");
			throw new TxException(null, "Transaction" + txId
					+ " has already " + txStatus, null, null, null);
		}
	}

	// 请求取消，返回取消的结果
	public int cancel(String txId) throws TxException
	{
		if (sc == null)
		{
			throw new TxException(null, "Transaction:" + txId
					+ " does not exist", null, null, null);
		}
		// 判断是否有当前事务的参与者，若当前事务没有参与者则直接成功退出
		if (sc.getInferiorCount() == 0)
		{
			// Runs before the status check, so a context with no participants is marked Cancelled
			// whatever its earlier status was.
			logger.debug("事务" + txId + "没有参与者");
			setTxStatus("Cancelled");
			return TX_CANCELLED;
		}

		// 1st.step 判断如果结果是已经结束,则报错
		String txStatus = sc.getTxStatus();
		String txType = sc.isAtom() ? "原子" : "组合";
		// Aborted, Prepared or Fault transactions may still be cancelled.
		if (txStatus == "Confirmed" || txStatus == "Cancelled")
		{
			logger.debug(txType + "事务" + txId + "已经" + txStatus + ", 不需要再次取消");
			setTxStatus("Fault");
			throw new TxException(null, "Transaction" + txId
					+ " has already " + txStatus, null, null, null);
		}

		// 2nd.step 修改控制对象的状态
		boolean atom = sc.isAtom();
		String error = null;
		int result = TX_FAULT;
		setTxStatus("Cancelling");
		logger.debug(txType + "事务" + txId + "开始进行CACNCEL");

		// 3rd.step 向各个参与者发送取消消息
		Vector infs = sc.getInferiorList();
		// Every participant is addressed, whether the transaction is atomic or composite; a
		// Confirmed participant cannot be undone, so it adds an error while the loop goes on with
		// the rest.
		for (int i = 0; i < infs.size(); i++)
		{
			String infId = (String) infs.get(i);
			InferiorResource res = sc.getInferiorResource(infId);
			String status = res.getSatus();
			// [1]参与者已经被取消了则不需要在发送取消消息
			if (status == "Cancelled")
			{
				logger.debug("参与者[" + infId + "]已经" + status + ",不需要再次cancel");
				continue;
			}
			// [2]参与者已经被提交则本次事务失败
			else if (status == "Confirmed")
			{
				logger.debug("参与者[" + infId + "]已经confirmed了,"
						+ "不能进行cancel操作");
				error = (error == null ? "" : error) + "\n  inferior[" + TxUri.getUrlFromUri(infId) + "]"
						+ " cannot cancel because confirmed" + "\n";
			} else
			{
				// 记录交易过程中的消息
				MsgObj = res;
				ObjId = res.getInferiorId();

				boolean canSuc = res.cancel(txId);
				if (!canSuc)
				{
					error = (error == null ? "" : error) + "\n  inferior[" + TxUri.getUrlFromUri(infId)
							+ "] cannot cancel" + "\n";
				}
				// 执行了取消操作则记录
				sc.setInferiorSatuts(infId, res.getSatus());
			}
		}

		// 4th.step 根据判断返回相应的结果
		if (error == null)
		{
			// Only a round with no error ends as Cancelled.
			result = TX_CANCELLED;
			setTxStatus("Cancelled");
		} else
		{
			setTxStatus("Fault");
			throw new TxException(null, error, null, null, null);
		}
		return result;
	}

	// 向部分参与者发送准备提交消息,返回各参与者的状态
	public Hashtable prepareInferiors(String txId, Vector inferiors)
			throws TxException
	{
		// 1st.step 判断事物对应的控制对象是否仍然存在
		if (sc == null)
		{
			throw new TxException(null, "Transaction:" + txId
					+ " does not exist", null, null, null);
		}

		// 2nd.step 如果这个事务不是组合事务则报错
		if (sc.isAtom())
		{
			// Preparing part of the participants is allowed only for composite transactions.
			setTxStatus("Fault");
			throw new TxException(null, "Transaction" + txId
					+ " is atomic, so it cannot prepare part of inferiors.", null, null, null);
		}

		// 3rd.step 如果这个事务已经被提交或者取消则报错
		String txStatus = getTxStatus();
		if (txStatus != "Confirmed" && txStatus != "Cancelled")
		{
			// 4th.step 响应可以prepare或者被取消的参与者
			Hashtable result = new Hashtable();

			// 如果没有指定参与者，则使用整个参与者集合
			if (inferiors == null)
			{
				// A null list means all participants.
				inferiors = sc.getInferiorList();
			}
			for (int i = 0; i < inferiors.size(); i++)
			{
				String infId = (String) inferiors.get(i);
				// 获取其对应的参与者资源信息
				InferiorResource res = sc.getInferiorResource(infId);
				if (res == null)
				{
					// An unknown id is reported as Fault rather than aborting the call.
					result.put(infId, "Fault");
					logger.debug("参与者ID " + infId + "不存在，可能已经退出事务");
					continue;
				}
				// [1]已经结束或者是已经prepare则忽略
				String status = res.getSatus();
				// 如果已经是下述五种状态之一直接结束
				if (status == "Cancelled"
						|| status == "Prepared"
						|| status == "Confirmed"
						|| status == "Aborted"
						|| status == "Resigned")
				{
					// Participants that are already finished or prepared get no entry in the
					// returned table.
					logger.debug("参与者[" + infId + "]不需要prepare,已经" + status);
					continue;
				}
				// [2]向参与者发送prepare消息
				int vote = res.prepare(txId);
				// Vote codes map to status names, for example vote 1 becomes "Aborted"; the
				// transaction's own status is left unchanged.
				switch (vote)
				{
				case 0:
					result.put(infId, "Prepared");
					break;
				case 1:
					result.put(infId, "Aborted");
					break;
				case 3:
					result.put(infId, "Fault");
					break;
				case 2:
					result.put(infId, "Resigned");
					break;
				}
			}
			return result;
		} else
		{
			logger.debug("组合事务" + txId + "已经" + txStatus + ", 不能prepareInferiors");
			setTxStatus("Fault");
			throw new TxException(null, "Transaction" + txId
					+ " has already " + txStatus, null, null, null);
		}
	}

	// 发送取消消息到某些参与者
	public Hashtable cancelInferiors(String txId, Vector inferiors)
			throws TxException
	{
		// 1st.step 判断事务对应的控制对象是否存在
		if (sc == null)
		{
			throw new TxException(null, "Transaction" + txId
					+ " does not exist", null, null, null);
		}

		// 2nd.step 如果事务是原子事务，则直接报错
		if (sc.isAtom())
		{
			setTxStatus("Fault");
			throw new TxException(null, "Transaction:" + txId
					+ " is atomic, so it cannot cancel part of inferiors.", null, null, null);
		}

		// 3rd.step 如果这个事务已经被提交或者取消,则报错
		String txStatus = sc.getTxStatus();
		if (txStatus != "Confirmed" && txStatus != "Cancelled")
		{
			Hashtable result = new Hashtable();

			// Unlike prepareInferiors, a null list is not replaced by the full participant list.
			for (int i = 0; i < inferiors.size(); i++)
			{
				String infId = (String) inferiors.get(i);
				// 获取其对应的参与者资源信息
				InferiorResource res = sc.getInferiorResource(infId);
				// 该参与者不存在，放入"Fault"标记
				if (res == null)
				{
					logger.debug("参与者[" + infId + "]不存在，可能已经退出事务");
					result.put(infId, "Fault");
					continue;
				}

				// 获取其状态
				result.put(infId, "Cancelling");
				String status = res.getSatus();
				// [1]已经被提交或者已经被取消则不需要取消
				if (status == "Confirmed"
						|| status == "Cancelled")
				{
					logger.debug("参与者[" + infId + "]已经 " + status + "不需要cancel");
					continue;
				} else
				{
					// [2]发送取消消息
					boolean cancelled = res.cancel(txId);
					if (cancelled)
					{
						result.put(infId, "Cancelled");
					} else
					{
						result.put(infId, "Fault");
					}
				}
			}
			return result;
		} else
		{
			logger.debug("组合事务" + txId + "已经" + txStatus + ", 不能cancelInferiors");
			setTxStatus("Fault");
			throw new TxException(null, "Transaction" + txId
					+ " has already " + txStatus, null, null, null);
		}
	}

	// 取得所有的Inferior的状态
	public Hashtable requestInferiorStatuses(Vector inferiorIdList)
	{
		Hashtable statuses = new Hashtable();
		// Each id goes through getInferiorStatus, so unknown ids or a missing context yield
		// "Unknown".
		for (int i = 0; i < inferiorIdList.size(); i++)
		{
			String infId = (String) inferiorIdList.get(i);
			String status = getInferiorStatus(infId);
			statuses.put(infId, status);
		}
		return statuses;
	}

	/**
	 * 取得交易过程中的消息对象
	 */
	public Object GetMsgObject()
	{
		// Holds the participant resource addressed last by prepare, confirmOnly, cancel or the
		// atomic one-phase commit; before any round it is a plain Object.
		return MsgObj;
	}

	/**
	 * 取得交易过程中的消息所对应的UID
	 */
	public String GetObjId()
	{
		return ObjId;
	}

	/**
	 * 取得提交时间戳
	 */
	public long getConfirmTime()
	{
		// Written only inside confirm, and not on every path: the no-participant exit and the
		// composite one-phase path skip it, so it can remain 0.
		return confirmTime;
	}

	/**
	 * 取得准备提交的时间戳
	 */
	public long getPrepareTime()
	{
		// Set by confirm just before the atomic one-phase call or the two-phase prepare; otherwise
		// it remains 0.
		return prepareTime;
	}

}
