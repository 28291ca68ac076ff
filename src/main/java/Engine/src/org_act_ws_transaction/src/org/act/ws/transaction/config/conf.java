/*
 * Registers a fixed schema of metaset entries by calling Metaset.set with ten string arguments per
 * entry: a parent path, a child name, a key, a default value, a type, an attribute slot, four
 * blank slots and a free-text description. The entries form four trees under "/transaction",
 * "/webservice", "/resources" and "/meta". Each root entry is registered with "/" and a name
 * ending in "/" before any entries under that path. Bracketed tags such as "[Rpc]" match the path
 * segment used by a later block, for example "/transaction/Rpc".
 */
package Engine.src.org_act_ws_transaction.src.org.act.ws.transaction.config;

import org.beltavex.Metaset;

public class conf {
	
	/**
	 * Builds the whole schema in one pass with no arguments and no return value, so calling it
	 * twice repeats every Metaset.set call.
	 */
	public static void TransactionConf(){
        Metaset.set("/","transaction/", "option", "", "String", "", "", "", "", "a string list(String names) telling properties etc to be used to generate metaset");
        // These entries hang directly under "/transaction". Their third argument carries the field
        // name, or for this first entry the version string "0.1".
        Metaset.set("/transaction","", "0.1", "", "String", "", "", "", "", "version");
        Metaset.set("/transaction","", "xid", "", "String", "", "", "", "", "transation id");
        Metaset.set("/transaction","", "sender[urn]", "", "String", "", "", "", "", "the source URN information");
        Metaset.set("/transaction","", "receiver[urn]", "", "String", "", "", "", "", "the destination URN information");
        Metaset.set("/transaction","", "senderid", "", "String", "", "", "", "", "sender identification");
        Metaset.set("/transaction","", "receiverid", "", "String", "", "", "", "", "receiver identification");
        Metaset.set("/transaction","","options","terms","string","","","","",""); 
        Metaset.set("/transaction","","serviceidlist","serviceuid1;servieuid2...","string","","","","",""); 
        // The "[Rpc]" tag on this key matches the "/transaction/Rpc" path used by the next block.
        // That block describes each call by an index, a method, its args and its return values.
        Metaset.set("/transaction","", "rpc[Rpc]", "", "String", "", "", "", "", "method or task stack");
        
        Metaset.set("/transaction/Rpc","uid","index","0","int","","","","","");
        Metaset.set("/transaction/Rpc","method[service method]","metaset",".","string","","","","","");
        Metaset.set("/transaction/Rpc/method","args[object]","class","args","string","","","","","");
        // The args entry nests one level deeper, under "/transaction/Rpc/method/args". Its type
        // slot is left empty, unlike its sibling entries.
        Metaset.set("/transaction/Rpc/method/args","args","dataelement","args","", "","", "", "", "this is method args,we using this to describe a method signature which is composed of datatypes COLLECTION");
        Metaset.set("/transaction/Rpc","returns[object]","dataelement.read",".args","string","","","","","if there are many return values,define an object named return first");
        //ws:stack is an attribute of metaset.It means form leaf to root.
        //if metaset name is().invoke() and the metaset value is "serviceuid",the actual method invoked is serviceuid().invoke();
        Metaset.set("/","webservice/", "op[service name]", "", "String", "ws:stack", "", "", "", "this is webservice definition,a webservice is base on a service which was made by agent management.the agent management service manage all services which may be bind as webservice");
        // The entries that follow describe one web service operation. The "ws:stack" attribute
        // given on the root "webservice/" entry is the one the preceding comments explain.
        Metaset.set("/webservice","WebServiceDefinition","metaset","name","string","","","","","alias");
        Metaset.set("/webservice/","options","terms","","string","","","","","addition terms about this web service");
        // The get, input, output and fault entries all hang under "/webservice/op" and each
        // carries a "[var]" tag. Only get has a description.
        Metaset.set("/webservice/op","get[var]", "value.ws:stack", "", "String", "", "", "", "", "WebService,use webservice to make the system expand,just like the tree");
        Metaset.set("/webservice/op","input[var]","metaset","-","string","","","","","");
        Metaset.set("/webservice/op","output[var]","metaset","-","string","","","","","");
        Metaset.set("/webservice/op","fault[var]","metaset","-","string","","","","","");
        
        // Two more roots are registered here, "resources/" and "meta/", each with a "[tree]" tag.
        Metaset.set("/","resources/", "resource[tree]", "", "String", "", "", "", "", "resource");
        Metaset.set("/","meta/", "aliase[tree]", "", "String", "", "", "", "", "this is setted when a WSDL file located by the very path of schema,which the metaset could not exist.");
        // Four resource kinds are registered under "/resources/resource", each with the key
        // "templetefile" and the type "file".
        Metaset.set("/resources/resource","webservice","templetefile","","file","","","","","");
        Metaset.set("/resources/resource","uid","templetefile","","file","","","","","");
        Metaset.set("/resources/resource","dataaccess","templetefile","","file","","","","","");
        Metaset.set("/resources/resource","metaset","templetefile","","file","","","","","");
        Metaset.set("/resources/resource","","","","","","","","","");
        Metaset.set("/resources/resource/metaset","metaset","metaset","","string","","","","","");
        Metaset.set("/resources/resource/metaset/cataset/metaset","path","value","","string","","","","","");
       
               
        return;
    }
}
