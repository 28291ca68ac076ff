package org.beltavex.ws.transaction.config;

import org.beltavex.metaset.Metaset;

/**
 * Loads the transaction settings from ./conf/transaction.xml into system properties.
 */
public class conf
{
  public conf()
  {
  }
  /**
   * Sets DeciderAddress, DBaddress, DBUser and DBPWD in that order. If reading one fails, the
   * error is only printed: earlier properties stay set and later ones do not.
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
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
