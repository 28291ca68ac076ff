package org.beltavex.services.workflow.data;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * The correlation sets of one instance. A set is initiated from a variable: each property, by its
 * local name, takes the value of the variable's part of the same name and is written as an
 * attribute of the &lt;correlationSet&gt; element, which travels in the CorrelationSets header and is
 * matched by its XML text.
 */
public class CorrelationSet {
    private Metaset correlationSets;
    private Variable variables;

    public CorrelationSet(Metaset correlationSets, Variable variables) {
        this.correlationSets = correlationSets;
        this.variables = variables;
    }

    public Metaset getCorrelationSetOnName(String name) {
        return getCorrelationSet(name);
    }

    public void setCorrelationSetFromVar(String csname,String varname) {
        Metaset cs = getCorrelationSet(csname);
        String properties = cs.selector(".\\", "properties");
        String[] names = properties == null ? new String[0] : properties.trim().split("\\s+");
        for (int i = 0; i < names.length; i++) {
            String property = new QName(names[i]).getName();
            String old = cs.selector(".\\", property);
            if (old != null) {
                cs.remove(new Attribute(property, old));
            }
            cs.add(new Attribute(property, variables.getVarPartValue(varname, property)));
        }
    }

    private Metaset getCorrelationSet(String name) {
        Metaset result = correlationSets.filter(".\\correlationSet", "name", name);
        return result == null ? null : result.car();
    }
}
