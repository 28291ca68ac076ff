package Engine.src.org_act_ws_core.src.org.act.services.connector;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.metaset.Metaset;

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
    public List getProtocols(){
        // created on the first call, so additions by callers persist
        if ( this.protocols == null ) this.protocols = new ArrayList( 5 );
        return ( this.protocols );
    }

    /**
     * Reads the name and description of the Connector from its configuration element.
     *
     * @param conf the connector element
     */
    public void config(Metaset conf){
        this.name = conf.selector( ".\\", "name" );
        if ( this.name == null ) throw new IllegalArgumentException();
        this.description = conf.selector( ".\\", "description" );
    }

    //= Instance Variables ============================================================================
    private String name;
    private String description;
    /**
     * getProtocols returns this list itself, so changes made by a caller show up in this
     * connector.
     */
    private List protocols;



}/*AObjectPoolConnector*/
