package Engine.src.org_act_ws_core.src.org.act.services.connector;

import java.util.List;

/**
 * Abstract, so any IObjectPoolConnector methods not defined here are left to subclasses.
 */
public abstract class AObjectPoolConnector implements IObjectPoolConnector{

    /**
     * Gets the name of the Connector.
     *
     * @return the name
     */
    public String getName(){ return ( this.name ); }

    /**
     * Gets the description of the Connector.
     *
     * @return the description
     */
    public String getDescription(){ return ( this.description ); }

    /**
     * Gets the protocols which are used by this connector.
     *
     * @return a list of protocols used by this connector
     */
    public List getProtocols(){ return ( this.protocols ); }

    //= Instance Variables ============================================================================
    private String name;
    private String description;
    /**
     * getProtocols returns this list itself, so changes made by a caller show up in this
     * connector.
     */
    private List protocols;



}/*AObjectPoolConnector*/
