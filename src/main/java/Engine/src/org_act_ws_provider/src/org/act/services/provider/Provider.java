/*
 * Abstract base type with only a no-argument constructor; subclasses supply all behavior.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.provider;

public abstract class Provider {

    public Provider(){
    }
}
