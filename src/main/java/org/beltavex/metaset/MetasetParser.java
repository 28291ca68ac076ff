/*
 * Parses an XML stream with SAX into a Metaset tree. startElement builds a node with its
 * attributes for each element and hangs it under the node on top of a stack, and endElement pops
 * that node and may give it the collected text as its value. parse makes a new Handler for each
 * call, so root, stack and text are never shared between parses.
 */
package org.beltavex.metaset;

import java.io.InputStream;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML document into a Metaset tree and returns its document element. Prefixes are kept as
 * the namespace of each node; namespaces are not resolved, so undeclared prefixes are accepted.
 */
public class MetasetParser {
    private static final MetasetParser instance = new MetasetParser();

    public MetasetParser() {
    }

    public static MetasetParser getInstance() {
        return instance;
    }

    //功能描述：解析XML输入流，返回根节点；出错时打印错误并返回null
    public Metaset parse(InputStream in) {
        try {
            Handler handler = new Handler();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Without namespace awareness, qName is the tag as written, for example
            // "soapenv:Body", and the prefix part becomes the node's namespace.
            factory.setNamespaceAware(false);
            factory.newSAXParser().parse(in, handler);
            return handler.root;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static class Handler extends DefaultHandler {
        Metaset root = null;
        Stack stack = new Stack();
        StringBuffer text = new StringBuffer();

        public void startElement(String uri, String localName, String qName,
                                 Attributes attrs) {
            QName name = new QName(qName);
            Metaset node = new Metaset(name.getNameSpace().intern(), name.getName().intern());
            for (int i = 0; i < attrs.getLength(); i++) {
                QName an = new QName(attrs.getQName(i));
                node.add(new Attribute(new QName(an.getNameSpace().intern(),
                    an.getName().intern()), attrs.getValue(i)));
            }
            // An empty stack means this is the document element, which becomes the root.
            if (stack.empty()) {
                root = node;
            }
            else {
                Metaset father = (Metaset) stack.peek();
                node.setFather(father);
                father.add(node);
            }
            stack.push(node);
            // Clearing here drops text that came before this start tag, so a parent's text before
            // a child is not kept.
            text.setLength(0);
        }

        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        public void endElement(String uri, String localName, String qName) {
            Metaset node = (Metaset) stack.pop();
            // Only childless elements with non-whitespace text get a value, and it is stored
            // untrimmed: <a> x </a> gets " x ", while <a> </a> gets none.
            if (node.getChilds().isEmpty() && text.toString().trim().length() > 0) {
                node.setValue(text.toString());
            }
            text.setLength(0);
        }
    }
}
