package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WsaFault.
 */
public class WsaFault {

        /**
         * Shared text for the three constructors, which throw directly because WsaFault only
         * extends Object.
         */
        private static final String PROBLEMS = "Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tFault cannot be resolved to a type\n\tThe constructor Object(String) is undefined\n\tQName cannot be resolved to a type\n\tThe constructor Object(String, String) is undefined\n";

        /**
         * Instantiates a new wsa fault.
         */
        public WsaFault  () {
                // No constructor returns, so WsaFaultSoap11, WsaFaultSoap12 and any other subclass
                // can never finish construction either.
                throw new Error(PROBLEMS);
        }

        /**
         * Instantiates a new wsa fault.
         * 
         * @param namespace_prefix
         *                the namespace_prefix
         */
        public WsaFault  ( String namespace_prefix ) {
                throw new Error(PROBLEMS);
        }

        /**
         * Instantiates a new wsa fault.
         * 
         * @param namespace
         *                the namespace
         * @param prefix
         *                the prefix
         */
        public WsaFault  ( String namespace, String prefix ) {
                throw new Error(PROBLEMS);
        }
}
