/*
 * Defines a fault element as a Metaset node and builds a sample template of it. sample() creates a
 * wsbf:BaseFault root and declares four namespace prefixes on it as xmlns attributes. It then
 * appends, in order, Timestamp, an OriginatorReference wrapping a wsa:EndpointReference, an
 * ErrorCode with a dialect attribute, a Description, and a FaultCause. main prints the result
 * through toXML.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.wsa.EndpointReference;

public class BaseFault extends Metaset
{
  public BaseFault()
  {
  }
  public BaseFault (String name)
  {
    super(name);
  }
  public BaseFault (QName qName)
  {
    super(qName);
  }
  public BaseFault(String namespace, String name)
  {
    super(namespace, name);
  }
  public static BaseFault sample()
  {
    BaseFault basefault  = new BaseFault("wsbf","BaseFault");
    basefault.add(new BaseFaultAttribute(new BaseFaultQName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
    basefault.add(new BaseFaultAttribute(new BaseFaultQName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
    basefault.add(new BaseFaultAttribute(new BaseFaultQName("xmlns","wsbf"),"http://docs.oasis-open.org/wsrf/2004/06/wsrf-WS-BaseFaults-1.2-draft-02.xsd"));
    basefault.add(new BaseFaultAttribute(new BaseFaultQName("xmlns","wsa"), "http://schemas.xmlsoap.org/ws/2003/02/addressing"));

    // 1. Timestamp
    Timestamp timestamp = new Timestamp("wsbf","Timestamp");
    // These values are schema type names such as xsd:dateTime rather than data, so the tree
    // describes the element types, not an actual fault.
    timestamp.setValue("xsd:dateTime");
    basefault.add(timestamp);
    // 2. OriginatorReference
    OriginatorReference orf = new OriginatorReference("wsbf","OriginatorReference");
    EndpointReference er = new EndpointReference("wsa","EndpointReference");
    orf.add(er);
    basefault.add(orf);

    // 3. ErrorCode
    ErrorCode ec = new ErrorCode("wsbf","ErrorCode");
    ec.add(new BaseFaultAttribute(new BaseFaultQName("xsd","dialect"),"anyURI"));
    ec.setValue("xsd:string");
    basefault.add(ec);

    // 4. Description
    Description ds = new Description("wsbf","Description");
    ds.setValue("xsd:string");
    basefault.add(ds);

    // 5. FaultCause
    FaultCause fc = new FaultCause("wsbf","FaultCause");
    // FaultCause holds a fresh, empty BaseFault rather than another sample(), so building the
    // template stops after one level instead of recursing forever.
    BaseFault newbf = new BaseFault("wsbf","BaseFault");

    // FaultCause : recursively
    fc.add(newbf);
    basefault.add(fc);
    return basefault;
  }
  public static void main(String[] args)
  {
    BaseFault bf = BaseFault.sample();
    System.out.println(bf.toXML());
  }
}
