/*
 * Keeps the state of one reliable-messaging group: the stored ReliableMessage list, group id,
 * expiry time, idle duration, start time and four delivery flags read from message headers. setAll
 * copies these parameters from a message, rmMatchGroup checks later messages against them, and
 * addMessage stores messages, treating duplicates according to the flags. stateUpdate moves the
 * group through Running, Completed, Closed and Removed. It decides from the per-message state
 * codes, using codes 2 and 3 for the receiving role and -1 to -4 for the sending role, and from
 * expiry tests.
 */
package org.beltavex.services.wsrm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.beltavex.message.timer.GroupExpiryTimerTask;
import org.beltavex.message.timer.GroupReSendTask;

public class Group implements IGroup {

    /**
     * Raw list of stored messages, kept in insertion order until sort() runs; getMessage,
     * removeMessage and isDuplicated all work on its indices, and setArrayList swaps in the
     * caller's list itself.
     */
    ArrayList AL;
    /**
     * Group state codes 0 to 3 are instance constants compared against the state field;
     * stateUpdate only ever moves state forward through them, though setState accepts any int.
     */
    public final int Running=0;
    public final int Completed=1;
    public final int Closed=2;
    public final int Removed=3;
    private int state=Running;

    /**
     * Set only through the last-message path of addMessage or setLastRM; its SequenceNum number
     * bounds later messages and sets how many messages make the group complete.
     */
    private ReliableMessage lastRM;

    private String groupId;
    private Date groupExpiryTime;
    /**
     * -1 means no idle limit; the value is in seconds, since the close and remove checks multiply
     * it by 1000 before adding it to startTime.
     */
    private int groupMaxIdleDuration;
    /**
     * Idle deadline base in epoch milliseconds: the group idles out at startTime +
     * groupMaxIdleDuration*1000.
     */
    private long startTime; //set when the group parameters are initialized

    private boolean GuaranteedDelivery;
    private boolean NoDuplicateDelivery;
    private boolean ExactOnceDelivery;
    private boolean OrderedDelivery;

    /**
     * Role codes passed to stateUpdate; any other value skips both role branches, so nothing
     * changes.
     */
    public final int ReceivingRMP=0;
    public final int SendingRMP=1;

    public Timer myExpTimer =null;
    public GroupExpiryTimerTask gExpTask =null;
    
    
    public Timer myReSendTimer =null;
    public GroupReSendTask  gReSendTask =null;

    public Group() {
        super();
        init();
    }

    /**
     * Resets state, parameters and flags in that order; calling it on a live group also discards
     * the stored messages, because AL is replaced.
     */
    public void init() {
        initGroupState();
        initGroupParameters();
        initRMAgreements();
    }

    public void initGroupState() {
            state=Running;
            lastRM=null;
    }

    public void initGroupParameters() {
        AL = new ArrayList();
        groupId="";
        groupExpiryTime=null;
        groupMaxIdleDuration=-1;
        // Idle time counts from here, not from the last message, unless a caller moves it with
        // setStartTime.
        startTime=System.currentTimeMillis();
    }

    public void initRMAgreements() {
        GuaranteedDelivery=false;
        NoDuplicateDelivery=false;
        ExactOnceDelivery=false;
        OrderedDelivery=false;
    }

    //Adding Message:
    /*
     * 1."Right": Added successfully
     * 2."Error Group.addMessage(): lastRM exists": lastRM can only exist once
     * 3."SendRMReplyCache": duplicated, NOT GuaranteedDelivery and NoDuplicateDelivery
     * 4."PermanentProcessingFailure: Exactly Once or Message Order and RM can not be delivered again"
     *     ---any other duplicated RM
     */
    public String addMessage(ReliableMessage rm) {
        // Result stays "Right" unless one of the helpers replaces it with an error or action
        // string.
        String result="Right";
        // A message flagged as last skips the duplicate check entirely; only the single-last rule
        // applies to it.
        if(rm.whetherIsLast()) result=this.addMessageWhenIsLastRm(rm, result);
        else result=this.addMessageWhenIsNotLastRm(rm, result);
        return result;
    }

    public String addMessageWhenIsLastRm(ReliableMessage rm, String result){
        // Only the first last message is stored; a second one is rejected with an error string and
        // is not added to AL.
        if(lastRM == null) {
            rm.setState(3);
            lastRM = new ReliableMessage();
            lastRM=rm;
            AL.add(rm);
        } else {
            result="Error Group.addMessage(): lastRM exists";
        }
        return result;
    }

    public String addMessageWhenIsNotLastRm(ReliableMessage rm, String result){
        // Matches on the SequenceNum number string, so the index is that of the first stored
        // message with the same number.
        int index = isDuplicated(rm);
        if(-1 != index) { //DUPLICATED
            // Duplicate handling by flag pair: GD without NDD marks the stored copy state 3 and
            // keeps "Right"; NDD without GD asks for the cached reply; both true or both false
            // (e.g. GD=false, NDD=false) yield PermanentProcessingFailure. The new message is
            // never stored.
            if(GuaranteedDelivery && !NoDuplicateDelivery) { //GD&&-NDD
                //Skip this message, only updating the state of the stored one
                (((ReliableMessage) AL.get(index))).setState(3);
            } else if(!GuaranteedDelivery && NoDuplicateDelivery) { //-GD&&NDD
                //sending the cached response for the duplicated message
                result="SendRMReplyCache";
            } else {
                //Exactly Once or Message Order and RM can not be delivered again
                result="PermanentProcessingFailure: " +
                        "Exactly Once or Message Order and RM can not be delivered again";
            } 
        } else {
            // New messages are stored with state 3, the same code the receiving-side fault check
            // pairs with expiry.
            rm.setState(3);
            AL.add(rm);
        }
        return result;
    }

    /**
     * Inserts without the duplicate or last-message checks and shifts later entries; index must
     * lie in 0..size, or ArrayList throws.
     */
    public void addMessageByIndex(ReliableMessage rm, int index) {
        AL.add(index, rm);
    }

    public ReliableMessage getMessage(int index) {
        return ((ReliableMessage) AL.get(index));
    }

    public void removeMessage(int index) {
        AL.remove(index);
    }

    public boolean IfGroupEmpty() {
        if(AL.isEmpty()) return true;
        return false;
    }

    public int getSize() {
        return AL.size();
    }

    public void clear() {
        AL.clear();
    }

    /**
     * Returns the live list, so caller changes affect this group directly.
     */
    public ArrayList getArraylist() {
        return AL;
    }

    public void setArrayList(ArrayList AL) {
        this.AL = AL;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ReliableMessage getlastRM() {
        return lastRM;
    }

    public void setLastRM(ReliableMessage last) {
        lastRM = last;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String sID) {
        groupId = sID;
    }

    public void setGroupId(ReliableMessage rm) {
        groupId = rm.getGroupId();
    }

    public Date getGroupExpiryTime() {
        return groupExpiryTime;
    }

    public void updateGroupExpiryTime(Date update) {
        groupExpiryTime = update;
    }

    /**
     * Reads the groupExpiryTime attribute from request services, falling back to response services
     * when those are null; if the attribute is absent, or parsing with WSRMUtil.DATE_PATTERN
     * fails, the previous value stays.
     */
    public void setGroupExpiryTime(ReliableMessage rm) {
        String s = null;
        if(rm.getIMessageContext().getRequestServices() != null) {
            s = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupExpiryTime");
        } else {
            s = (rm.getIMessageContext().getResponseServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupExpiryTime");
        }
        if(s != null) {
            SimpleDateFormat SDF = new SimpleDateFormat
            (WSRMUtil.DATE_PATTERN);
            try {
                groupExpiryTime = SDF.parse(s);
            } catch(ParseException ex) {
                ex.printStackTrace();
                System.out.println("Group.setGroupExpiryTime(): error occurs when type casting");
            }
        }
    }
    
    /**
     * Latest expiry among stored messages in epoch milliseconds; 0 when the list is empty. Each
     * stored message must have a non-null expiry time.
     */
    public long getGroupMaxRmExpiryTime(){
    	long result=0;
    	ReliableMessage rm=null;
    	for(int i=0; i<this.getSize();i++){
    		rm=(ReliableMessage)AL.get(i);
    		if(rm.getExpiryTime().getTime()>result){
    			result=rm.getExpiryTime().getTime();
    		}
    	}
    	return result;
    }

    public int getGroupMaxIdleDuration() {
        return groupMaxIdleDuration;
    }

    public void setGroupMaxIdleDuration(int duration) {
        groupMaxIdleDuration = duration;
    }

    /**
     * A missing attribute leaves the old value; a non-numeric one makes Integer.parseInt throw
     * NumberFormatException out of this method.
     */
    public void setGroupMaxIdleDuration(ReliableMessage rm) {
        String s = null;
        if(rm.getIMessageContext().getRequestServices()!=null) {
            s = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupMaxIdleDuration");
        } else {
            s = (rm.getIMessageContext().getResponseServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupMaxIdleDuration");
        }
        if(s != null) {
            groupMaxIdleDuration = Integer.parseInt(s);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public boolean getGuaranteedDelivery() {
        return GuaranteedDelivery;
    }

    public void setGuaranteedDelivery(boolean bGuaranteedDelivery) {
        this.GuaranteedDelivery = bGuaranteedDelivery;
    }

    /**
     * True only when the selector returns exactly "AckRequested"; null or any other text gives
     * false.
     */
    public void setGuaranteedDelivery(ReliableMessage rm) {
        String s = null;
        if((rm.getIMessageContext().getRequestServices())!=null) {
            s = (rm.getIMessageContext().getRequestServices()).selector("Envelope\\Header\\Request\\AckRequested");
        } else {
            s = (rm.getIMessageContext().getResponseServices()).selector("Envelope\\Header\\Request\\AckRequested");
        }
        if("AckRequested".equals(s))
            GuaranteedDelivery = true;
        else
            GuaranteedDelivery = false;
    }

    public boolean getNoDuplicateDelivery() {
        return NoDuplicateDelivery;
    }

    public void setNoDuplicateDelivery(boolean bNoDuplicateDelivery) {
        this.NoDuplicateDelivery = bNoDuplicateDelivery;
    }

    public void setNoDuplicateDelivery(ReliableMessage rm) {
        String s = null;
        if(rm.getIMessageContext().getRequestServices() != null) {
            s = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\DuplicateElimination");
        } else {
            s = (rm.getIMessageContext().getResponseServices())
            .selector("Envelope\\Header\\Request\\DuplicateElimination");
        }
        if("DuplicateElimination".equals(s))
            NoDuplicateDelivery = true;
        else
            NoDuplicateDelivery = false;
    }

    public boolean getExactOnceDelivery() {
        return ExactOnceDelivery;
    }

    public void setExactOnceDelivery(boolean bExactOnceDelivery) {
        this.ExactOnceDelivery = bExactOnceDelivery;
    }

    /**
     * True only when both headers are present, i.e. exactly when the GD and NDD setters would both
     * set true for the same message.
     */
    public void setExactOnceDelivery(ReliableMessage rm) {
        String sa = null;
        String sd = null;
        if(rm.getIMessageContext().getRequestServices() != null) {
            sa = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\AckRequested");
            sd = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\DuplicateElimination");
        } else {
            sa = (rm.getIMessageContext().getResponseServices())
            .selector("Envelope\\Header\\Request\\AckRequested");
            sd = (rm.getIMessageContext().getResponseServices())
            .selector("Envelope\\Header\\Request\\DuplicateElimination");
        }
        if("DuplicateElimination".equals(sd) && "AckRequested".equals(sa))
            ExactOnceDelivery = true;
        else
            ExactOnceDelivery = false;
    }

    public boolean getOrderedDelivery() {
        return OrderedDelivery;
    }

    public void setOrderedDelivery(boolean bOrderedDelivery) {
        this.OrderedDelivery = bOrderedDelivery;
    }

    public void setOrderedDelivery(ReliableMessage rm) {
        String s = null;
        if(rm.getIMessageContext().getRequestServices() != null) {
            s = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageOrder");
        } else {
            s = (rm.getIMessageContext().getResponseServices())
            .selector("Envelope\\Header\\Request\\MessageOrder");
        }
        if("MessageOrder".equals(s))
            OrderedDelivery = true;
        else
            OrderedDelivery = false;
    }

    /**
     * Copies every group parameter from one message; it does not touch state, lastRM or the stored
     * messages.
     */
    public void setAll(ReliableMessage rm) {
        setGroupId(rm);
        setGroupExpiryTime(rm);
        setGroupMaxIdleDuration(rm);
        setGuaranteedDelivery(rm);
        setNoDuplicateDelivery(rm);
        setExactOnceDelivery(rm);
        setOrderedDelivery(rm);
    }

    /**
     * Each test runs only if all earlier ones returned "Right", so the first failure is reported:
     * group id, AckRequested, DuplicateElimination, MessageOrder, last-number bound, then the
     * lifetime parameters.
     */
    public String rmMatchGroup(ReliableMessage rm) {
        String result="Right";
        result = this.rmMatchGroupTestGroupId(rm, result);
        if("Right".equals(result)) {
            result = this.rmMatchGroupTestAckRequested(rm, result);
            if("Right".equals(result)) {
                result = this.rmMatchGroupTestDuplicateElimination(rm, result);
                if("Right".equals(result)) {
                    result = this.rmMatchGroupTestMessageOrder(rm, result);
                    if("Right".equals(result)) {
                        result = this.rmMatchGroupTestWhenLastRmExisted(rm, result);
                        if("Right".equals(result))
                            result = this.rmMatchGroupExpiryTimeAndMaxIdleDuration(rm, result);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Requires the message to carry the same kind of lifetime parameter as the group, either
     * expiry time or idle duration. Only request services are read here. When both group values
     * are unset, or both are set, no check applies and result is returned unchanged.
     */
    public String rmMatchGroupExpiryTimeAndMaxIdleDuration(ReliableMessage rm, String result){
        if(groupExpiryTime == null && -1 == groupMaxIdleDuration) {
            //Impossible
            System.out.println("Group.rmMatchGroupExpiryTimeAndMaxIdleDuration(): Impossible path");
        } else if(groupExpiryTime == null && -1 != groupMaxIdleDuration) {
            //MaxIdleDuration exists, ExpiryTime not
            //MaxIdleDuration must exist; ExpiryTime must not exist
            String sGroupMaxIdleDuration = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupMaxIdleDuration");
            String sGroupExpiryTime = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupExpiryTime");
            // Both a missing idle duration and a present expiry time produce the same error text.
            if(sGroupMaxIdleDuration == null) {
                result="InvalidMessageParameters -- the RM parameter is not agreed with the group Parameter";
            }
            if(sGroupExpiryTime != null) {
                result="InvalidMessageParameters -- the RM parameter is not agreed with the group Parameter";
            }
        } else if(groupExpiryTime != null && -1 == groupMaxIdleDuration) {
            //ExpiryTime exists, MaxIdleDuration not
            //MaxIdleDuration must not exist; ExpiryTime must exist
            String sGroupMaxIdleDuration = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupMaxIdleDuration");
            String sGroupExpiryTime = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupExpiryTime");
            // Mirror of the branch above: an idle duration present or an expiry time missing is an
            // error.
            if(sGroupMaxIdleDuration != null) {
                result="InvalidMessageParameters -- the RM parameter is not agreed with the group Parameter";
            }
            if(sGroupExpiryTime == null) {
                result="InvalidMessageParameters -- the RM parameter is not agreed with the group Parameter";
            }
        }
        return result;
    }

    /**
     * With no last message stored the result passes through unchanged. Example: last number "4"
     * accepts numbers 0 to 4 and rejects 5 or -1.
     */
    public String rmMatchGroupTestWhenLastRmExisted(ReliableMessage rm, String result){
        //Last RM Exists: the rm's number must be smaller than or equal to @last value of lastRM
        if(lastRM != null) {
            String sLastNumber = (lastRM.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "number");
            if(sLastNumber != null) {
                long last=WSRMUtil.stringParseLong(sLastNumber);
                String sRM = (rm.getIMessageContext().getRequestServices())
                .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "number");
                long number=WSRMUtil.stringParseLong(sRM);
                if(number>=0 && number<=last)
                    result="Right";
                else
                    result="InvalidMessageId -- SequenceNum's @number's value is illegal, the value exceeds the RM @last value of the group or less than 0 ";
            } else {
                // The stored last message has no number attribute, which the message text treats
                // as a one-message group.
                result="InvalidMessageId -- 'SequenceNum' does not occur in this group, and this group is only permitted to have 1 message";
            }
        }
        return result;
    }

    public String rmMatchGroupTestGroupId(ReliableMessage rm, String result){
        String s = (rm.getIMessageContext().getRequestServices())
        .selector("Envelope\\Header\\Request\\MessageId", "groupId");
        // groupId starts as "", and a message with no groupId attribute never matches, since
        // equals(null) is false.
        if(!groupId.equals(s))
            result="InvalidMessageId -- SequenceNum's @groupId's value is illegal, and groupId's value is not the same";
        return result;
    }

    public String rmMatchGroupTestAckRequested(ReliableMessage rm, String result){
        String s = (rm.getIMessageContext().getRequestServices())
        .selector("Envelope\\Header\\Request\\AckRequested");
        // A mismatch in either direction fails: the group wants acks but the header is missing, or
        // the header is present on a group without acks.
        if(GuaranteedDelivery != ("AckRequested".equals(s)))
            result="InvalidRequest -- Illegal 'AckRequested', and this rm's 'AckRequested' agreement is not agreed with the group";
        return result;
    }

    public String rmMatchGroupTestDuplicateElimination(ReliableMessage rm, String result){
        String s = (rm.getIMessageContext().getRequestServices())
        .selector("Envelope\\Header\\Request\\DuplicateElimination");
        if(NoDuplicateDelivery != ("DuplicateElimination".equals(s)))
            result="InvalidRequest -- Illegal 'DuplicateElimination', and this rm's 'DuplicateElimination' agreement is not agreed with the group";
        return result;
    }

    public String rmMatchGroupTestMessageOrder(ReliableMessage rm, String result){
        String s = (rm.getIMessageContext().getRequestServices())
        .selector("Envelope\\Header\\Request\\MessageOrder");
        if(OrderedDelivery != ("MessageOrder".equals(s)))
            result="InvalidRequest -- Illegal 'MessageOrder', and this rm's 'MessageOrder' agreement is not agreed with the group";
        return result;
    }

    
    //Returns the index of the stored RM with the same sequence number, or -1
    public int isDuplicated(ReliableMessage rm) {
        int result=-1;
        ReliableMessage RM = null;
        String s = null;
        String sRM = null;
        for(int i = 0; i < AL.size(); i++) {
            RM = (ReliableMessage) AL.get(i);
            s = (RM.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "number");
            sRM = (rm.getIMessageContext().getRequestServices())
            .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "number");
            if(s.equals(sRM)) {
                result=i;
                break;
            }
        }
        return result;
    }
    
    //Updating group state
  	public boolean hasUnderliveredRMExpiryOrFault(){
  		boolean result=false;
  		ReliableMessage rm=null;
  		java.util.Date date=null;
  		
  			for(int i=0;i<AL.size();i++){
  				rm=(ReliableMessage)AL.get(i);
  				date=rm.getExpiryTime();
  				if(2==rm.getState() ||
  					(true==WSRMUtil.testExpiry(date)//expired
  					&& 3==rm.getState()
  					)
  					) {
  					result=true;
  				}
  			}
  		return result;
  	}

  	/**
  	 * Sending-side counterpart: state -2 counts at any time, state -3 only after expiry.
  	 */
  	public boolean hasUnacknowledgedRMExpiryOrFault(){
  		boolean result=false;
  		ReliableMessage rm=null;
  		java.util.Date date=null;
  		for(int i=0;i<AL.size();i++){
  			rm=(ReliableMessage)AL.get(i);
  			date=rm.getExpiryTime();
  			//expired in state -3, or in state -2 regardless of expiry
  			if((true==WSRMUtil.testExpiry(date)
  					&& -3==rm.getState())
  					|| -2==rm.getState()
  					){
  				result=true;
  			}
  		}
  		return result;
  	}
  	
  	/**
  	 * True unless some message is still in state -3; an empty group gives true.
  	 */
  	public boolean allHasGetAckOrFault(){
  		boolean result=true;
  		ReliableMessage rm=null;
  		for(int i=0;i<AL.size();i++){
  			rm=(ReliableMessage)AL.get(i);
  			if(-3==rm.getState()){
  				result=false;
  				break;
  			}
  		}
  		return result;
  	}
  	
  	/**
  	 * True when the last message exists and is in state -1, -2 or -3.
  	 */
  	public boolean lastSent(){
  		boolean result=false;
  		if(lastRM!=null
  			&& (   -1==lastRM.getState()
  					|| -2==lastRM.getState()
  					|| -3==lastRM.getState()
  					)
  				) result=true;
  		return result;
  	}
  	
  /**
   * True unless some message is in state -4; an empty group gives true.
   */
  public boolean allRmSent(){
  		boolean result=true;
  		ReliableMessage rm=null;
  		for(int i=0;i<AL.size();i++){
  			rm=(ReliableMessage)AL.get(i);
  			if(-4==rm.getState()){
  				result=false;
  				break;
  			}
  		}
  		return result;
  	}
  	
  	
  	public boolean lastReceived(){
  		boolean result=false;
  		if(lastRM!=null) result=true;
  		return result;
  	}
  	
  	/**
  	 * Requires lastRM to be non-null, or a NullPointerException follows; stateUpdate calls this
  	 * only after lastReceived() returns true, through && short-circuiting. The test counts stored
  	 * entries rather than checking each number.
  	 */
  	public boolean allPreviousReceived(){
  		boolean result=false;
  		String sLastNumber = (lastRM.getIMessageContext().getRequestServices())
        .selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "number");
  		if(sLastNumber!=null){
  			long last=WSRMUtil.stringParseLong(sLastNumber);
  			// Sequence numbers start at 0: last=4 is complete once 5 messages are stored, the last
  			// one included.
  			if(last+1==AL.size()) result=true;	
  		}else{
  			result=true; //sequence has only 1 message and this number is null
  		}
  		return result;
  	}
  	
  	//Sort ReliableMessages
  	//用冒泡排序法排序
  	//直接在AL里面交换元素，不返回变量
  	public void sort(){
  		if(AL.size()>1){
  			ReliableMessage tempA=null;
  	  		ReliableMessage tempB=null;
  	  		long a=0;
  	  		long b=0;
  	  		for(int i=0;i<AL.size();i++){
  	  			for(int j=0; j<AL.size()-i-1; j++){
  	  				a=((ReliableMessage)(AL.get(j))).getNumber();
  	  				b=((ReliableMessage)(AL.get(j+1))).getNumber();
  	  				if(a>b){
  	  					tempA=(ReliableMessage)(AL.get(j));
  	  					tempB=(ReliableMessage)(AL.get(j+1));
  	  					AL.set(j,tempB);
  	  					AL.set(j+1,tempA);
  	  				}
  	  			}
  	  		}	
  		}
  	}
  	
  	/*
  	 * A group can only be at
  	 *  -Running,
  	 *  -Completed,
  	 *  -Closed state,
  	 *  -or Removed state
  	 */
  	public void stateUpdate(int rmpCurrentRole){
  		if(ReceivingRMP==rmpCurrentRole){//ReceivingRMP
  			//STATE IS COMPLETED:lastReceived() && allPreviousReceived() 
  			if(this.lastReceived() && this.allPreviousReceived()){
  				state=Completed;
  			}
  		}else if(SendingRMP==rmpCurrentRole){//SendingRMP
  			//STATE IS COMPLETED:lastSent() && allRmSent()
  			if(this.lastSent() && this.allRmSent()){
  				state=Completed;
  			}
  		}
  		
  		//close when running or completed:
  		//group expiry time reached, max idle duration reached,
  		//group completed, or ordered delivery with an expired or faulted RM
  		boolean completed=false;

      // completed is true only when closing came from the Completed state; the removal step then
      // uses it to pick its branch.
      completed = stateUpdateToClosed(rmpCurrentRole, completed);
      stateUpdateToRemoved(rmpCurrentRole, completed);

	}

    public boolean stateUpdateToClosed(int rmpCurrentRole, boolean completed){
	  // Closed and Removed groups skip this step and return the incoming completed value.
	  if(Running==state || Completed==state){
		  if(ReceivingRMP==rmpCurrentRole){ //ReceivingRMP
	         completed = this.stateUpdateToClosedinReceivingRMP(completed);
		  } else if(SendingRMP==rmpCurrentRole){ //SendingRMP
	         completed = this.stateUpdateToClosedinSendingRMP(completed);	
		  }
      }
      return completed;
   }

   /**
    * Reasons are tried in priority order: group expiry, idle timeout, completion, ordered-delivery
    * fault. A completed group that has also expired closes through the expiry branch, so completed
    * stays false.
    */
   public boolean stateUpdateToClosedinReceivingRMP(boolean completed) {
	   if(groupExpiryTime!=null && WSRMUtil.testExpiry(groupExpiryTime)){
	         state=Closed;
	   } else if(groupMaxIdleDuration!=-1 && 
			   WSRMUtil.testExpiry(startTime+groupMaxIdleDuration*1000L)){
	         state=Closed;
	   } else if(Completed==state){
	         state=Closed;
	         completed=true;
	   } else if(OrderedDelivery && this.hasUnderliveredRMExpiryOrFault()){
		     //MUST have RMs.
	    	 //Receiving is only based on the received RM state, so expiry is JUST okay
	         state=Closed;
	   }
       return completed;
	}

   public boolean stateUpdateToClosedinSendingRMP(boolean completed) {
	   if(groupExpiryTime!=null && WSRMUtil.testExpiry(groupExpiryTime)){
	         state=Closed;
	   } else if(groupMaxIdleDuration!=-1 && 
			   WSRMUtil.testExpiry(startTime+groupMaxIdleDuration*1000L)){
	         state=Closed;
	 	} else if(Completed==state){
	 	    state=Closed;
	 	    completed=true;
	 	} else if(true==OrderedDelivery && this.hasUnacknowledgedRMExpiryOrFault()){
		       //MUST have RMs.
	         state=Closed;
	   }
       return completed;
	}

   /**
    * Removal is considered only for a group that is Closed after the closing step, whether it
    * closed in this call or earlier.
    */
   public void stateUpdateToRemoved(int rmpCurrentRole, boolean completed){
		if(state==Closed){
			 if(ReceivingRMP==rmpCurrentRole){ //ReceivingRMP
				this.stateUpdateToRemovedinReceivingRMP(completed);
			 } else if(SendingRMP==rmpCurrentRole){ //SendingRMP
				this.stateUpdateToRemovedinSendingRMP(completed);
			 }
		}
	}

   /**
    * Group expiry removes at once; the idle, completion and ordered-fault reasons also need the
    * latest message expiry from getGroupMaxRmExpiryTime to have passed.
    */
   public void stateUpdateToRemovedinReceivingRMP(boolean completed) {
	   if(groupExpiryTime!=null && WSRMUtil.testExpiry(groupExpiryTime)
			   ){
	         state=Removed;
	   } else if(groupMaxIdleDuration!=-1 && 
			   WSRMUtil.testExpiry(startTime+groupMaxIdleDuration*1000L)){
		   if(true==WSRMUtil.testExpiry(this.getGroupMaxRmExpiryTime())){
			      state=Removed;
		   }
	   } else if(true==completed){
		   //	     Receiving:All RMs are received before completed
		   if(true==WSRMUtil.testExpiry(this.getGroupMaxRmExpiryTime())){
		         state=Removed;
		   }
	   }  else if(true==OrderedDelivery
			   && this.hasUnderliveredRMExpiryOrFault()){
		   if(true==WSRMUtil.testExpiry(this.getGroupMaxRmExpiryTime())){
			      state=Removed;
		   }
	   }
	}

   /**
    * Group expiry removes at once. For idle or completion, a group with no guaranteed,
    * exactly-once or ordered delivery is removed right away; otherwise no message may remain in
    * state -3. An ordered group is removed once all are acknowledged or faulted.
    */
   public void stateUpdateToRemovedinSendingRMP(boolean completed) {
	   if(groupExpiryTime!=null && WSRMUtil.testExpiry(groupExpiryTime)){
	         state=Removed;
	   } else if(groupMaxIdleDuration!=-1 && 
			   WSRMUtil.testExpiry(startTime+groupMaxIdleDuration*1000L)){
		    if(false==GuaranteedDelivery && false==ExactOnceDelivery
		    		&& false==OrderedDelivery){
			         state=Removed;	 
		    } else if(true==allHasGetAckOrFault()){
                      state=Removed;
	         }
	   } else if(true==completed){
		 	    //Sending:All RMs have been sent before completed
		    if(false==GuaranteedDelivery && false==ExactOnceDelivery
		    		&& false==OrderedDelivery){
			         state=Removed;	 
		    } else if(true==allHasGetAckOrFault()){
                      state=Removed;
	         }
	   } else if(true==OrderedDelivery &&
			   true==allHasGetAckOrFault()){
		     state=Removed;
	   }
	}
}
