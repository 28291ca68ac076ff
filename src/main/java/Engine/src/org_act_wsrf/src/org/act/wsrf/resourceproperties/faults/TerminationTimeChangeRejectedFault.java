/*
 * Checked exception usable with its default constructor, whose toString always throws an Error.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.resourceproperties.faults;

public class TerminationTimeChangeRejectedFault extends Exception{

	public String toString(){
		throw new Error("Unresolved compilation problem: \n\tbaseFault cannot be resolved or is not a field\n");
	}
}
