package org.beltavex.services.workflow.data;

import java.util.logging.Logger;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.locale.StringManager;

/**
 * The variables of one instance: each &lt;variable&gt; holds &lt;part name type&gt; children whose
 * text is the part's value. A missing or empty part reads as "".
 */
public class Variable {
    private static Logger log = Logger.getLogger(Variable.class.getName());
    private static StringManager sm = StringManager.getManager("org.beltavex.services.locale");

    private Metaset variables;

    public Variable(Metaset variables) {
        this.variables = variables;
    }

    public Metaset getVariables() {
        return variables;
    }

    /**
     * The &lt;variable&gt; element with this name, or null.
     */
    public Metaset getVar(String name) {
        Metaset result = variables.filter(".\\variable", "name", name);
        return result == null ? null : result.car();
    }

	public String getVarPartValue(String varName,String partName) {
		Metaset part = getPart(varName, partName);
		if (part == null) {
			log.warning(sm.getString("org.beltavex.wswf.variable.noPart", varName, partName));
			return "";
		}
		return part.getValue() == null ? "" : part.getValue();
	}

	/**
	 * The part at this position, in the order of the message's parts.
	 */
	public String getVarPartValue(String varName,int partNo) {
		Metaset var = getVar(varName);
		Metaset part = (Metaset) var.getChilds().get(partNo);
		return part.getValue() == null ? "" : part.getValue();
	}

	public void setVarPartValue(String varName,String partName,String value) {
		Metaset part = getPart(varName, partName);
		if (part == null) {
			log.warning(sm.getString("org.beltavex.wswf.variable.noPart", varName, partName));
			return;
		}
		part.setValue(value);
	}

	public void setVarPartValue(String varName,int partNo,String value) {
		Metaset var = getVar(varName);
		Metaset part = (Metaset) var.getChilds().get(partNo);
		part.setValue(value);
	}

	private Metaset getPart(String varName, String partName) {
		Metaset var = getVar(varName);
		if (var == null) {
			return null;
		}
		Metaset part = var.filter(".\\part", "name", partName);
		return part == null ? null : part.car();
	}
}
