/*
 * Converts XML text or files into XElement trees. It parses with a DOM builder that has external
 * entities and external DTD loading turned off, then copies the root element recursively. Both
 * parseDocument overloads and the String form of changeXElement end in the private stream parser,
 * which hands the root to changeXElement(Element). toHtml and formatMessage escape and unescape
 * angle brackets, and toServicesSet parses text into a Metaset instead.
 */
package org.beltavex.services.transaction.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.MetasetParser;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BTPUtil {

    /**
     * 解析XML文档，返回XElement 对象
     *
     * @param is - XML文档数据流
     * @return XElement对象
     */
    private static XElement parseDocument(InputStream is) throws Exception {
        XElement xDoc = null;

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // With no DTD validation, a document only needs to be well formed.
        dbFactory.setValidating(false);
        // 不解析外部实体
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // This feature name is specific to Apache Xerces parsers. Like the two above, setFeature
        // throws ParserConfigurationException when the factory does not support it, so the method
        // fails instead of parsing.
        dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder db = dbFactory.newDocumentBuilder();
        Document doc = db.parse(is);

        xDoc = changeXElement(doc.getDocumentElement());

        return xDoc;
    }

    /**
     * 解析XML文档，返回XElement 对象
     *
     * @param file - XML文档名称
     * @return XElement对象
     */
    public static XElement parseDocument(String file) throws Exception {
        new File(file);
        // The stream is closed in the finally block whether parsing succeeds or throws.
        InputStream is = new FileInputStream(file);
        try {
            return parseDocument(is);
        } finally {
            is.close();
        }
    }

    /**
     * 将XML片断转化成XElement 对象
     */
    public static XElement changeXElement(String xmlFragment) throws Exception {
        XElement xEle = null;
        // The fragment must not start with its own XML declaration, since one is only allowed at
        // the very start. The bytes are encoded in the same charset that the declaration names.
        xmlFragment = "<?xml version='1.0' encoding='UTF-8'?>\n" + xmlFragment;
        InputStream in = new ByteArrayInputStream(xmlFragment.getBytes("UTF-8"));

        return parseDocument(in);

    }

    /**
     * 将Element对象转化成XElement对象
     */
    public static XElement changeXElement(Element ele) {
        // Attributes are copied as name and value strings. An element with exactly one text child
        // and no element children becomes a leaf whose value is that trimmed text. For example, <a
        // x="1"> hi </a> gives a with attribute x=1 and value hi.
        XElement xEle = new XElement(ele.getTagName());
        NamedNodeMap attrs = ele.getAttributes();
        if (attrs != null) {
            for (int i = 0; i < attrs.getLength(); i++) {
                String attrName = attrs.item(i).getNodeName();
                String attrVal = attrs.item(i).getNodeValue();
                xEle.addAttribute(attrName, attrVal);
            }
        }
        // Whitespace between tags counts as text, so <a> <b/> </a> has two text children and takes
        // the branch below. An element whose only child is a CDATA section has no text child and
        // gets no value.
        if (countKids(ele, Node.TEXT_NODE) == 1 && countKids(ele, Node.ELEMENT_NODE) == 0) {
            // The value joins the single text child with any CDATA sections beside it.
            String val = getChildCharacterData(ele);
            xEle.setValue(val.trim());
            return xEle;
        }
        NodeList nodes = ele.getChildNodes();
        if (nodes != null) {
            // Only element children are kept here. Text mixed in among child elements, such as hi
            // in <a>hi<b/></a>, is dropped.
            for (int j = 0; j < nodes.getLength(); j++) {
                Node node = nodes.item(j);
                switch (node.getNodeType()) {
                    case Node.ELEMENT_NODE:
                        Element nodeE = (Element) node;
                        xEle.addElement(changeXElement(nodeE));
                        break;
                    default:
                        break;
                }
            }
        }
        return xEle;
    }

    /**
     * Counts direct children of the given node type only, not deeper descendants.
     */
    private static int countKids(Element elem, short nodeType) {
        int nkids = 0;
        Node n = elem.getFirstChild();
        while (n != null) {
            if (n.getNodeType() == nodeType) nkids++;
            n = n.getNextSibling();
        }
        return nkids;
    }

    /**
     * 从Element中得到数据信息。
     *
     * @param parentEl: 参数
     */
    private static String getChildCharacterData(Element parentEl) {
        // Concatenates the data of direct text and CDATA children in document order, skipping
        // comments and elements. Null input gives null.
        if (parentEl == null) {
            return null;
        }
        Node tempNode = parentEl.getFirstChild();
        StringBuffer strBuf = new StringBuffer();
        while (tempNode != null) {
            switch (tempNode.getNodeType()) {
                case Node.TEXT_NODE:
                case Node.CDATA_SECTION_NODE:
                    CharacterData charData = (CharacterData) tempNode;
                    strBuf.append(charData.getData());
                    break;
                default:
                    break;
            }
            tempNode = tempNode.getNextSibling();
        }
        return strBuf.toString();
    }

    /**
     * Replaces only < and >, so <a/> becomes &lt;a/&gt;. The / delimiter comes back as a token and
     * is copied through unchanged.
     */
    public static String toHtml(String xml) {
        StringTokenizer st = new StringTokenizer(xml, "<>/", true);
        StringBuffer buf = new StringBuffer();
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            if (tok.equals("<")) {
                buf.append("&lt;");
            } else if (tok.equals(">")) {
                buf.append("&gt;");
            } else {
                buf.append(tok);
            }
        }
        return buf.toString();
    }

    /**
     * 将消息的字符串转义过来
     */
    public static String formatMessage(String message) {
        // Each pass of the loop converts at most one &lt; and one &gt;, and the loop repeats until
        // neither entity is left. On an exception the message is printed and the partly converted
        // text is returned.
        StringBuffer buf = new StringBuffer(message);
        try {
            String ltEntity = "&lt;";
            String gtEntity = "&gt;";
            while (!(buf.toString().indexOf(ltEntity) == -1 && buf.toString().indexOf(gtEntity) == -1)) {
                int pos1 = buf.toString().indexOf(ltEntity);
                int pos2 = buf.toString().indexOf(gtEntity);
                boolean first = false;
                if (pos1 != -1) {
                    buf.replace(pos1, pos1 + 4, "<");
                    first = true;
                }

                // Replacing the four-character &lt; with one character moves later text three
                // places left, hence pos2 - 3. Example: in &lt;a&gt;, pos1 is 0 and pos2 is 5.
                // After the first replace the &gt; starts at 2, giving <a>. A &gt; before the
                // first &lt; waits for a later pass.
                if (pos2 != -1 && pos2 > pos1) {
                    if (first)
                        pos2 = pos2 - 3;
                    buf.replace(pos2, pos2 + 4, ">");
                }

            }

        } catch (Exception e) {
            System.err.println("消息的字符串转化出错:" + e.getMessage());
        }
        return buf.toString();
    }

    /**
     * Parses a sample address fragment with toServicesSet and prints the resulting Metaset XML to
     * standard error.
     */
    public static void main(String[] args) {
        try {
            BTPUtil util = new BTPUtil();
            String demo = "<btp:address><btp:binding-name>soap-http-1</btp:binding-name><btp:binding-address>sup-addr-203.0.113.7</btp:binding-address></btp:address>";
            Metaset ser = toServicesSet(demo);
            

            System.err.print(ser.toXML().toString());

        }
        catch (Exception e) {
            e.printStackTrace();    
        }
    }

    public static Metaset toServicesSet(String StrBtp) {
        // getBytes() with no argument uses the platform default charset, unlike
        // changeXElement(String), which always encodes UTF-8.
        InputStream in = new ByteArrayInputStream(StrBtp.getBytes());
        MetasetParser SAXParser=new MetasetParser();
        return SAXParser.parse(in);
    }
}
