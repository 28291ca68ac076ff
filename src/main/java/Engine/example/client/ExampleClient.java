/*
 * Invokes one SOAP operation, with no arguments, at a fixed local endpoint through Apache Axis and
 * prints its string result or any exception.
 */
package Engine.example.client;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class ExampleClient {
    public static void main(String[] args) {

        try {
            String endpoint = 
                "http://localhost:9080/Example";

            Service  service = new Service();
            Call     call    = (Call) service.createCall();

            call.setTargetEndpointAddress( endpoint );
            // With no program argument, args[0] throws, and the catch below prints that exception.
            call.setOperationName(new QName("helloWorld", args[0] ) );
            String ret = (String) call.invoke( new Object[] { } );

            System.out.println( ret );
        } 
        catch (Exception e) {
            System.err.println(e.toString());
        }
    }
}
