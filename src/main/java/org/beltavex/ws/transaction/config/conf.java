package org.beltavex.ws.transaction.config;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.transaction.information.TxSetting;

/**
 * Loads the transaction settings from ./conf/transaction.xml into system properties, and sets
 * TxSetting's database driver and URL.
 */
public class conf
{
  public conf()
  {
  }
  /**
   * The base address of this home's transaction participants: the ParticipantAddress of
   * conf/transaction.xml, http://localhost:9080/ by default.
   */
  public static String getParticipantAddress()
  {
    return System.getProperty("ParticipantAddress", "http://localhost:9080/");
  }

  /**
   * Sets DeciderAddress, DBaddress, DBUser, DBPWD and, if the file has it, ParticipantAddress in
   * that order, then TxSetting's driver (the MySQL driver) and URL (DBaddress with DBUser and
   * DBPWD). If reading one fails, the error is only printed: earlier settings stay set and later
   * ones do not.
   */
  public static void TransactionConf()
  {
    try
    {
      Metaset conf = Metaset.create("./conf/transaction.xml"); 
      Metaset m_addr = conf.filter(".\\DeciderAddress");
      String add = m_addr.car().getValue();
      System.setProperty("DeciderAddress", add);
      Metaset m_dbaddr = conf.filter(".\\DBaddress");
      String dbadd = m_dbaddr.car().getValue();
      System.setProperty("DBaddress", dbadd);
      Metaset m_dbuser = conf.filter(".\\DBUser");
      String dbuser = m_dbuser.car().getValue();
      System.setProperty("DBUser",dbuser);
      Metaset m_dbpw = conf.filter(".\\DBPWD");
      String dbpw = m_dbpw.car().getValue();
      System.setProperty("DBPWD", dbpw);
      Metaset m_pa = conf.filter(".\\ParticipantAddress");
      if (m_pa != null) {
        System.setProperty("ParticipantAddress", m_pa.car().getValue());
      }
      // DBLog writes the superior and inferior logs to the same database
      TxSetting.setDBDriverName("com.mysql.jdbc.Driver");
      TxSetting.setDBAcessName(dbadd + (dbadd.indexOf('?') < 0 ? "?" : "&") + "user=" + dbuser + "&password=" + dbpw);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
