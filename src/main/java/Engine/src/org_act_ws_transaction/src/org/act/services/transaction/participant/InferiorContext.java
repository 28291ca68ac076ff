/*
 * Holds per-participant transaction data as plain fields: a transaction id, inferior and superior
 * ids, a status string, inferior and superior addresses, and start and stop times as longs. The
 * only constructor takes the transaction id but throws java.lang.Error. Every getter and setter
 * throws too, so no instance exists and no value stored here can be read back. The accessors come
 * in get/set pairs per field, except the transaction id, which has a getter alone.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.participant;

public class InferiorContext {
  /**
   * No setter exists for this field; getTransactionId is its only accessor, and the constructor
   * argument is its only other source.
   */
  private String txId;
  private String inferiorId_, superiorId_, status_;
  private String inferiorAdd_, superiorAdd_;
  /**
   * Primitive longs, so they default to 0 rather than null. The class attaches no unit to them.
   */
  private long startTime, stopTime;

  /*********************************************
  *                Constructors               *
  *********************************************/

  public InferiorContext(String txId){
    // Throwing from the constructor means new InferiorContext(id) never completes. Every instance
    // method below is therefore unreachable through a normal object.
    throw new Error("Unresolved compilation problems: \n"
		+ "	The declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.participant\n"
		+ "	The import org.beltavex cannot be resolved\n"
		+ "	The import org.beltavex cannot be resolved\n"
		+ "	The import org.beltavex cannot be resolved\n"
		+ "	Resource cannot be resolved to a type\n"
		+ "	Status cannot be resolved\n"
		+ "	Resource cannot be resolved to a type\n"
		+ "	resource_ cannot be resolved or is not a field\n"
		+ "	Resource cannot be resolved to a type\n"
		+ "	resource_ cannot be resolved or is not a field\n"
		+ "	TxUri cannot be resolved\n"
		+ "	TxUri cannot be resolved\n");

   }


  /*********************************************
   *                Transaction ID             *
   *********************************************/

  public String getTransactionId(){
    throw new Error("Unresolved compilation problem: \n");
  }

  /*********************************************
   *                Inferior ID                *
   *********************************************/

   public void setInferiorId( String inferiorId){
    // Like every accessor in this class, the body throws Error before touching its field. A null
    // or empty id fails no differently from a real one.
    throw new Error("Unresolved compilation problem: \n");
   }

   public String getInferiorId(){
    throw new Error("Unresolved compilation problem: \n");
  }

  /*********************************************
   *               Superior ID                 *
   *********************************************/

   public void setSuperiorId(String superiorId){
    throw new Error("Unresolved compilation problem: \n");
  }

   public String getSuperiorId(){
    throw new Error("Unresolved compilation problem: \n");
  }

  /*********************************************
   *                Inferior Status            *
   *********************************************/

  public void setStatus(String status){
    throw new Error("Unresolved compilation problem: \n");
  }

  public String getStatus(){
    throw new Error("Unresolved compilation problem: \n");
  }

  /*********************************************
   *                Inferior Address           *
   *********************************************/
  public void setInfeirorAddress(String address){
    throw new Error("Unresolved compilation problem: \n");
   }

  public String getInferiorAddress(){
    // This getter's Error message carries one extra line compared with the setter's, but the
    // outcome is the same: the call throws and returns nothing.
    throw new Error("Unresolved compilation problem: \n"
		+ "	TxUri cannot be resolved\n");
  }

  /*********************************************
   *                Superior Address           *
   *********************************************/

  public void setSuperiorAddress(String address){
     throw new Error("Unresolved compilation problem: \n");
   }

  public String getSuperiorAddress(){
    throw new Error("Unresolved compilation problem: \n"
		+ "	TxUri cannot be resolved\n");
   }

  /**************************************************
   *                Txaction start Time             *
   **************************************************/

  public long getStartTime(){
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * The code does not compare this value with stopTime, so nothing here enforces that the start
   * precedes the stop.
   */
  public void setStartTime(long startTime){
    throw new Error("Unresolved compilation problem: \n");
  }


  /**************************************************
  *                Transaction End Time             *
  ***************************************************/

  public long getStopTime(){
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Takes the long exactly as given, with the same unconditional throw as its getter.
   */
  public void setStopTime(long stopTime){
    throw new Error("Unresolved compilation problem: \n");
  }


}//The end of InferiorContext
