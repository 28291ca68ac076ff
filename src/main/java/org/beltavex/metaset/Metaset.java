/*
 * Holds an XML-like tree in memory: each node has a namespace, a name, a text value, an ordered
 * attribute list and an ordered child list. A tree can be built from a file through MetasetParser,
 * with the files named by definitions\import locations merged in. Queries take backslash-separated
 * paths: filter walks the tree level by level and returns the matched nodes themselves as children
 * of a new unnamed node, or null when nothing matches, and the path-taking selector, add and
 * remove overloads all work from that result. An unnamed node acts as a plain container, which
 * toXML and toXMLModel write out as its children only. Parent links are set by clone and setFather
 * but not by add, so removal can fall back to searching the tree for a node's parent.
 */
package org.beltavex.metaset;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

public class Metaset implements Cloneable {
    private String namespace = null;
    private String name = null;
    /**
     * The value starts as the empty string, which the serializers treat as no text, so a new node
     * with no children serializes as a self-closing tag.
     */
    private String value = "";
    /**
     * Only setFather and clone assign this; add(Metaset) and insert leave it as it was, so it can
     * be null for nodes that do have a parent.
     */
    private Metaset father = null;
    /**
     * Both lists stay null until getAttributes or getChilds first creates them; clone checks for
     * null directly so that it does not create empty lists.
     */
    private ArrayList attributes = null;
    private ArrayList childs = null;
    /**
     * The Java literal is a single backslash, and StringTokenizer treats it as the only delimiter,
     * so a path written "definitions\\import" in source has the tokens definitions and import;
     * consecutive separators produce no empty tokens.
     */
    public static final String SEPERATOR = "\\";
    private String encoding = "GB2312";

    /**
     * Empty namespace and name give the unnamed container form that filter also builds for its
     * results.
     */
    public Metaset() {
        this("", "");
    }

    public Metaset(String name) {
        this("", name);
    }

    public Metaset(QName qName) {
        this(qName.getNameSpace(), qName.getName());
    }

    public Metaset(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    //功能描述：使用XML配置文件对Metaset进行初始化。
    public static Metaset create(String path) throws Exception {
        // After parsing, dealImport merges the children of every imported file into the parsed
        // tree, so the returned tree already contains the imported definitions.
        Metaset results = MetasetParser.getInstance().parse(new FileInputStream(
                path));
        dealImport(results);
        return results;
    }

    //功能描述：处理Metaset的import语句
    //路径：definitions\\import
    //参数：current： 当前MEtaset
    private static void dealImport(Metaset current) {
        // The first path token is matched against current itself, so imports are found only when
        // current is named definitions, and then only among its direct import children; the result
        // is a list of their location attribute values, which is empty (never null) when there are
        // none.
        Collection importURL = current.selectors("definitions\\import",
                                                 "location");
        if (importURL != null) {
            Iterator iter = importURL.iterator();
            while (iter.hasNext()) {
                String element = (String) iter.next();
                MetasetParser p = new MetasetParser();
                Metaset temp = null;
                try {
                    // A missing import file is printed and leaves temp null, so that location is
                    // skipped and the loop goes on with the next one.
                    temp = p.parse(new FileInputStream(element));
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Metaset tmp;
                if (temp != null) {
                    // The test is true only when the imported root itself is named definitions; in
                    // that case its first child becomes the tree whose children are merged,
                    // otherwise the imported root is merged as a whole.
                    if (temp.filter("definitions") != null) {
                        tmp = (Metaset) temp.getChilds().get(0);
                        // Nested imports are resolved before merging, so children brought in by
                        // deeper files are copied into current as well.
                        dealImport(tmp);
                    }
                    else {
                        tmp = temp;
                        dealImport(tmp);
                    }
                    // The merged nodes are appended by reference after current's existing
                    // children, in their order in the imported file, and their father field is not
                    // updated.
                    for (int j = 0; j < tmp.getChilds().size(); j++) {
                        current.add( (Metaset) tmp.getChilds().get(j));
                    }
                }
            }
        }
    }

    //功能描述:设置Metaset的命名空间
    public void setNamespace(String value) {
        namespace = value;
    }

    //功能描述:取得Metaset命名空间
    public String getNamespace() {
        return namespace;
    }

    //功能描述:设置Metaset的名称
    public void setName(String name) {
        this.name = name;
    }

    //功能描述:取得Metaset的名称
    public String getName() {
        return name;
    }

    //功能描述:设置Metaset的值
    public void setValue(String value) {
        this.value = value;
    }

    //功能描述:取得Metaset的值
    public String getValue() {
        return value;
    }

    //功能描述:设置Metaset的父节点
    public void setFather(Metaset father) {
        this.father = father;
    }

    //功能描述:取得Metaset的父节点
    public Metaset getFather() {
        return father;
    }

    //功能描述:取得Metaset的编码
    public String getEncoding() {
        return encoding;
    }

    //功能描述:设置Metaset的编码
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    //功能描述：取得Metaset的所有属性
    public List getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList();
        }
        return attributes;
    }

    //功能描述：取得Metaset的所有子节点
    public List getChilds() {
        if (childs == null) {
            childs = new ArrayList();
        }
        return childs;
    }

    //功能描述：取得Metaset的XML形式
    public String toXML() {
        // A node created with an empty name writes no tag of its own, only the concatenated XML of
        // its children; this is how filter results and parsed containers serialize.
        String result = "";
        String qName = "";
        if (name == "") {
            for (int j = 0; j < this.getChilds().size(); j++) {
                result += ( (Metaset) this.getChilds().get(j)).toXML();
            }
        }
        else {
            if (namespace != "") {
                qName = namespace + ":" + name;
            }
            else {
                qName = name;
            }
            result += "<" + qName;
            for (int i = 0; i < this.getAttributes().size(); i++) {
                Attribute attr = (Attribute) attributes.get(i);
                // Only the attribute that passes the identity check against the literal "name" is
                // always written; every other attribute is written only when its value is neither
                // null nor empty.
                if (attr.getName() != "name") {
                    if ( (attr.getValue() != null) &&
                        (!attr.getValue().equals(""))) {
                        result += " " + attributes.get(i).toString();
                    }
                }
                else {
                    result += " " + attributes.get(i).toString();
                }
            }
            // Children take precedence over text: a node that has both writes only its children,
            // and a node with neither self-closes. For example, a node named a with no children
            // and value x<y becomes <a>x&lt;y</a> followed by a newline.
            if (this.getChilds().size() > 0) {
                result += ">\n";
                for (int j = 0; j < this.getChilds().size(); j++) {
                    result += ( (Metaset) this.getChilds().get(j)).toXML();
                }
                result += "</" + qName + ">\n";
            }
            else if (value != "") {
                result += ">";
                result += normalize(value) + "";
                result += "</" + qName + ">\n";
            }
            else {
                result += "/>\n";
            }
        }
        return result;
    }

    //功能描述：取得Metaset的XML形式, 用户显示模型结构
    public String toXMLModel() {
        String result = "";
        String qName = "";
        if (name == "") {
            for (int j = 0; j < this.getChilds().size(); j++) {
                result += ( (Metaset) this.getChilds().get(j)).toXMLModel();
            }
        }
        else {
            if (namespace != "") {
                qName = namespace + ":" + name;
            }
            else {
                qName = name;
            }
            result += "<" + qName;
            for (int i = 0; i < this.getAttributes().size(); i++) {
                Attribute attr = (Attribute) attributes.get(i);
                // debugId and breakPoint are always left out of the model view. The name rule is
                // the reverse of toXML: here the name attribute is dropped when its value is
                // empty, while every other attribute is written whatever its value.
                if (attr.getName().equals("debugId") || attr.getName().equals("breakPoint")) {
                    continue;
                }
                if (attr.getName().equals("name")) {
                    if ( (attr.getValue() != null) &&
                        (!attr.getValue().equals(""))) {
                        result += " " + attributes.get(i).toString();
                    }
                }
                else {
                    result += " " + attributes.get(i).toString();
                }
            }
            if (this.getChilds().size() > 0) {
                result += ">\n";
                for (int j = 0; j < this.getChilds().size(); j++) {
                    result += ( (Metaset) this.getChilds().get(j)).toXMLModel();
                }
                result += "</" + qName + ">\n";
            }
            else if (value != "") {
                result += ">";
                result += normalize(value) + "";
                result += "</" + qName + ">\n";
            }
            else {
                result += "/>\n";
            }
        }
        return result;
    }

    //功能描述：取得Metaset的<?xml version="1.0" encoding="#{encoding}"?>形式
    public String toDocument() {
        // With no encoding set, the declaration says UTF-8; the tree XML follows the declaration
        // directly, with no line break between them.
        if (encoding == null) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + toXML();
        }
        else {
            return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>" +
                toXML();
        }
    }

    //功能描述：找到符合路径要求的Metaset子树
    //参数：path  表示的路径信息
    public Metaset filter(String path) {
        // Walks one tree level per token. The first token is matched against this node itself and
        // each later token against the children of the previous level's matches, by exact name, or
        // by any name for "." or "*". Nodes that match the last token are collected. For example,
        // on root a with children b(c) and b(d), the path a\b\* yields c and d. An empty path has
        // no tokens and returns null.
        StringTokenizer st = new StringTokenizer(path, SEPERATOR);
        Stack stack = new Stack();
        ArrayList resultList = new ArrayList();
        stack.push(this);
        while (st.hasMoreTokens()) {
            Stack tmp = new Stack();
            String str = st.nextToken();
            // Names are compared to the untrimmed token, while "." and "*" are recognised after
            // trimming, so a token with surrounding spaces matches only as one of those two
            // wildcards.
            if (!str.trim().equals("*")) {
                while (!stack.empty()) {
                    Metaset ss = (Metaset) stack.pop();
                    if (str.trim().equals(".") ||
                        (str.equals(ss.getName()))) {
                        if (!st.hasMoreTokens()) {
                            resultList.add(ss);
                        }
                        else {
                            for (int i = 0; i < ss.getChilds().size(); i++) {
                                tmp.push(ss.getChilds().get(i));
                            }
                        }
                    }
                }
            }
            else { //allow /*/、/*/**/
                while (!stack.empty()) {
                    Metaset ss = (Metaset) stack.pop();
                    if (!st.hasMoreTokens()) {
                        resultList.add(ss);
                    }
                    else {
                        for (int i = 0; i < ss.getChilds().size(); i++) {
                            tmp.push(ss.getChilds().get(i));
                        }
                    }
                }
            }
            // Nodes at this level that did not match are dropped here, so an unmatched token
            // leaves an empty stack, and every later token then finds nothing.
            stack = tmp;
        }
        // The result holds the original nodes, not copies, so changing a result child changes this
        // tree. Matches keep document order under one parent, but across parents the order can
        // differ: with matching parents x0 and x1 that each have two matching children, x1's
        // children come before x0's.
        if (resultList.isEmpty()) {
            return null;
        }
        else {
            Metaset result = new Metaset();
            for (int i = resultList.size() - 1; i >= 0; i--) {
                result.add( (Metaset) resultList.get(i));
            }
            return result;
        }
    }

    //功能描述：找到符合路径和属性要求的Metaset子树
    //参数：path  表示的路径
    //        an  表示过滤的属性名称
    public Metaset filter(String path, String an) {
        // Same walk as filter(path), except that a node matching the last token is kept only if at
        // least one of its attributes is named an; it is added once even if several attributes
        // match. an must not be null.
        StringTokenizer st = new StringTokenizer(path, SEPERATOR);
        Stack stack = new Stack();
        ArrayList resultList = new ArrayList();
        stack.push(this);
        while (st.hasMoreTokens()) {
            Stack tmp = new Stack();
            String str = st.nextToken();
            if (!str.trim().equals("*")) {
                while (!stack.empty()) {
                    Metaset ss = (Metaset) stack.pop();
                    if (str.trim().equals(".") ||
                        (str.equals(ss.getName()))) {
                        if (!st.hasMoreTokens()) {
                            for (int j = 0; j < ss.getAttributes().size(); j++) {
                                Attribute p = (Attribute) ss.getAttributes().get(
                                    j);
                                if (an.equals(p.getName())) {
                                    resultList.add(ss);
                                    break;
                                }
                            }
                        }
                        else {
                            for (int i = 0; i < ss.getChilds().size(); i++) {
                                tmp.push(ss.getChilds().get(i));
                            }
                        }
                    }
                }
            }
            else { //allow /*/  /*/**/
                while (!stack.empty()) {
                    Metaset ss = (Metaset) stack.pop();
                    if (!st.hasMoreTokens()) {
                        for (int j = 0; j < ss.getAttributes().size(); j++) {
                            Attribute p = (Attribute) ss.getAttributes().get(j);
                            if (an.equals(p.getName())) {
                                resultList.add(ss);
                                break;
                            }
                        }
                    }
                    else {
                        for (int i = 0; i < ss.getChilds().size(); i++) {
                            tmp.push(ss.getChilds().get(i));
                        }
                    }
                }
            }
            stack = tmp;
        }
        if (resultList.isEmpty()) {
            return null;
        }
        else {
            Metaset result = new Metaset("", "");
            for (int i = resultList.size() - 1; i >= 0; i--) {
                result.add( (Metaset) resultList.get(i));
            }
            return result;
        }
    }

    //功能描述：找到符合路径和属性要求的Metaset子树
    //参数：path  表示的路径
    //        an  表示过滤的属性名称
    //     av   表示过滤的属性名称对应的值
    public Metaset filter(String path, String an, String av) {
        // Same walk again, but the kept node needs an attribute whose name equals an and whose
        // value equals av, so an attribute with a null value never matches; an and av must not be
        // null.
        StringTokenizer st = new StringTokenizer(path, SEPERATOR);
        Stack stack = new Stack();
        ArrayList resultList = new ArrayList();
        stack.push(this);
        while (st.hasMoreTokens()) {
            Stack tmp = new Stack();
            String str = st.nextToken();
            if (!str.trim().equals("*")) {
                while (!stack.empty()) {
                    Metaset ss = (Metaset) stack.pop();
                    if (str.trim().equals(".") ||
                        (str.equals(ss.getName()))) {
                        if (!st.hasMoreTokens()) {
                            for (int j = 0; j < ss.getAttributes().size(); j++) {
                                Attribute p = (Attribute) ss.getAttributes().get(
                                    j);
                                if (an.equals(p.getName()) &&
                                    av.equals(p.getValue())) {
                                    resultList.add(ss);
                                    break;
                                }
                            }
                        }
                        else {
                            for (int i = 0; i < ss.getChilds().size(); i++) {
                                tmp.push(ss.getChilds().get(i));
                            }
                        }
                    }
                }
            }
            else { //allow /*/  /*/**/
                while (!stack.empty()) {
                    Metaset ss = (Metaset) stack.pop();
                    if (!st.hasMoreTokens()) {
                        for (int j = 0; j < ss.getAttributes().size(); j++) {
                            Attribute p = (Attribute) ss.getAttributes().get(j);
                            if (an.equals(p.getName()) &&
                                av.equals(p.getValue())) {
                                resultList.add(ss);
                                break;
                            }
                        }
                    }
                    else {
                        for (int i = 0; i < ss.getChilds().size(); i++) {
                            tmp.push(ss.getChilds().get(i));
                        }
                    }
                }
            }
            stack = tmp;
        }
        if (resultList.isEmpty()) {
            return null;
        }
        else {
            Metaset result = new Metaset("", "");
            for (int i = resultList.size() - 1; i >= 0; i--) {
                result.add( (Metaset) resultList.get(i));
            }
            return result;
        }
    }

    //功能描述：找到第一个名称符合要求的Metaset名称
    //参数：path  表示的路径
    public String selector(String path) {
        // Returns the name of the first match, which equals the last token unless that token is a
        // wildcard; for example, selector("a\\*") on root a gives the name of a's first child.
        // Returns null when nothing matches.
        Metaset tmp = filter(path);
        if (tmp != null) {
            if (tmp.getChilds().size() > 0) {
                return ( (Metaset) tmp.getChilds().get(0)).getName();
            }
        }
        return null;
    }

    //功能描述：找到所有的Metaset名称
    //参数：path  表示的路径
    public Collection selectors(String path) {
        // Returns the names of all matches in filter order; the list is empty, never null, when
        // nothing matches.
        List list = new ArrayList();
        Metaset tmp = filter(path);
        if (tmp != null) {
            for (int i = 0; i < tmp.getChilds().size(); i++) {
                Metaset temp = (Metaset) tmp.getChilds().get(i);
                list.add(temp.getName());
            }
        }
        return list;
    }

    //功能描述：找到匹配路径和属性的第一个Metaset属性值
    //参数：path  表示的路径
    //      an 属性名称
    public String selector(String path, String an) {
        Metaset tmp = filter(path);
        if (tmp != null) {
            QName name = null;
            // A qualified name such as p:x is matched on both namespace and name; a name without a
            // colon matches on the attribute name alone, whatever its namespace.
            if (an.indexOf(":") >= 0) {
                name = new QName(an);
            }
            // Matches are scanned in filter order and attributes in list order, and the first hit
            // wins; null when no match carries the attribute.
            for (int i = 0; i < tmp.getChilds().size(); i++) {
                Metaset temp = (Metaset) tmp.getChilds().get(i);
                for (int j = 0; j < temp.getAttributes().size(); j++) {
                    Attribute p = (Attribute) temp.getAttributes().get(j);
                    if (name != null) {
                        if (name.getNameSpace().equals(p.getNameSpace()) &&
                            name.getName().equals(p.getName())) {
                            return p.getValue();
                        }
                    }
                    else {
                        if (an.equals(p.getName())) {
                            return p.getValue();
                        }
                    }
                }
            }
        }
        return null;
    }

    //功能描述：找到匹配路径和所有属性的Metaset属性列表
    //参数：path  表示的路径
    //      an 属性名称，*代表所有
    public Collection selectors(String path, String an) {
        List result = new ArrayList();
        Metaset tmp = filter(path);
        if (tmp != null) {
            for (int i = 0; i < tmp.getChilds().size(); i++) {
                Metaset temp = (Metaset) tmp.getChilds().get(i);
                for (int j = 0; j < temp.getAttributes().size(); j++) {
                    Attribute p = (Attribute) temp.getAttributes().get(j);
                    // With "*" this collects attribute names, not values, from every match;
                    // otherwise it collects the values of attributes named an, which may include
                    // duplicates. The result is never null.
                    if (an.equals("*")) result.add(p.getName());
                    else if (an.equals(p.getName())) {
                        result.add(p.getValue());
                    }
                }
            }
        }
        return result;
    }

    //功能描述：增加属性
    //参数：attribute  要增加的属性对象
    public void add(Attribute attribute) {
        // Duplicates are judged by Attribute.equals through contains, so an equal attribute
        // already present is not added a second time.
        if (!this.getAttributes().contains(attribute)) {
            this.getAttributes().add(attribute);
        }
    }

    //功能描述：增加Metaset子树
    //参数：child  要增加的Metaset对象
    public void add(Metaset child) {
        // No duplicate check and no father link are made here, so the same node can be added twice
        // and later removals may need findFather.
        this.getChilds().add(child);
    }

    //功能描述：增加Metaset子树
    //参数：path 表示的路径
    //      child  要增加的Metaset对象
    public void add(String path, Metaset child) {
        Metaset result = this.filter(path);
        // Only the first node that filter returns receives the child; when the path matches
        // nothing, the call does nothing and reports nothing.
        if ( (result != null) && (result.getChilds().size() > 0)) {
            ( (Metaset) result.getChilds().get(0)).add(child);
        }
    }

    //功能描述：找到Metaset子树上增加Metaset子树
    //参数：path 表示的路径
    //     an 属性名称
    //      child  要增加的Metaset对象
    public void add(String path, String an, Metaset child) {
        // The target is the first node found by filter(path, an), so it must carry an attribute
        // named an; the order rules of filter decide which node is first.
        Metaset result = this.filter(path, an);
        if ( (result != null) && (result.getChilds().size() > 0)) {
            ( (Metaset) result.getChilds().get(0)).add(child);
        }

    }

    //功能描述：找到Metaset子树上增加Metaset子树
    //参数：path 表示的路径
    //     an 属性名称
    //     av 属性名称对应的值
    //     child  要增加的Metaset对象
    public void add(String path, String an, String av, Metaset child) {
        Metaset result = this.filter(path, an, av);
        if ( (result != null) && (result.getChilds().size() > 0)) {
            ( (Metaset) result.getChilds().get(0)).add(child);
        }
    }

    //功能描述：找到Metaset子树上增加属性
    //参数：path 表示的路径
    //     attribute  要增加的属性对象
    public void add(String path, Attribute attribute) {
        // The attribute overloads use the same first-match rule and then go through
        // add(Attribute), so an equal attribute already on the target is not added again.
        Metaset result = this.filter(path);
        if ( (result != null) && (result.getChilds().size() > 0)) {
            ( (Metaset) result.getChilds().get(0)).add(attribute);
        }
    }

    //功能描述：找到Metaset子树上增加属性
    //参数：path 表示的路径
    //     an 属性名称
    //     attribute  要增加的属性对象
    public void add(String path, String an, Attribute attribute) {
        Metaset result = this.filter(path, an);
        if ( (result != null) && (result.getChilds().size() > 0)) {
            ( (Metaset) result.getChilds().get(0)).add(attribute);
        }
    }

    //功能描述：找到Metaset子树上增加属性
    //参数：path 表示的路径
    //     an 属性名称
    //     av 属性名称对应的值
    //     attribute  要增加的属性对象
    public void add(String path, String an, String av, Attribute attribute) {
        Metaset result = this.filter(path, an, av);
        if ( (result != null) && (result.getChilds().size() > 0)) {
            ( (Metaset) result.getChilds().get(0)).add(attribute);
        }
    }

    //功能描述：删除属性
    //参数：attribute  要删除的属性对象
    public boolean remove(Attribute attribute) {
        // Removal uses Attribute.equals, so an equal but distinct attribute object is removed;
        // false when none is present.
        if (this.getAttributes().contains(attribute)) {
            return attributes.remove(attribute);
        }
        else {
            return false;
        }
    }

    //功能描述：删除Metaset子树
    //参数：ss  要删除的Metaset对象
    public boolean remove(Metaset ss) {
        // Removal uses Metaset.equals, which compares whole subtrees, so the first structurally
        // equal child goes, even if it is not the same object.
        if (this.getChilds().contains(ss)) {
            return this.getChilds().remove(ss);
        }
        else {
            return false;
        }
    }

    //功能描述：删除Metaset子树
    //参数：path表示的路径
    public void remove(String path) {
        // Each match is removed through its father; when no father is set, its parent is looked up
        // in this tree, and a match without a parent is left in place.
        Metaset result = this.filter(path);
        if ( (result != null) && (result.getChilds().size() > 0)) {
            // Detaching does not change result's own child list, so the loop sees every match. A
            // one-token path matches only this node, which has no parent within this tree, so
            // nothing is removed.
            for (int i = 0; i < result.getChilds().size(); i++) {
                detach( (Metaset) result.getChilds().get(i));
            }
        }
    }

    private void detach(Metaset m) {
        // Prefers the stored father link and searches from this node only when that link is null.
        Metaset f = (m.getFather() != null) ? m.getFather() : findFather(m);
        if (f != null) {
            // Removal goes through remove(Metaset), which uses equals, so the parent may remove an
            // equal sibling that comes before m rather than m itself.
            f.remove(m);
        }
    }

    /**
     * Depth-first search below this node, comparing by identity, that returns the direct parent of
     * node, or null when node is this node itself or is not in this subtree.
     */
    private Metaset findFather(Metaset node) {
        for (int i = 0; i < this.getChilds().size(); i++) {
            Metaset c = (Metaset) this.getChilds().get(i);
            if (c == node) {
                return this;
            }
            Metaset f = c.findFather(node);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    //功能描述：删除Metaset子树
    //参数：path表示的路径
    //     an 属性名称
    public void remove(String path, String an) {
        Metaset result = this.filter(path, an);
        if ( (result != null) && (result.getChilds().size() > 0)) {
            for (int i = 0; i < result.getChilds().size(); i++) {
                detach( (Metaset) result.getChilds().get(i));
            }
        }
    }

    //功能描述：删除Metaset子树
    //参数：path表示的路径
    //     an 属性名称
    //     av 属性名称对应的值
    public void remove(String path, String an, String av) {
        Metaset result = this.filter(path, an, av);
        if ( (result != null) && (result.getChilds().size() > 0)) {
            for (int i = 0; i < result.getChilds().size(); i++) {
                detach( (Metaset) result.getChilds().get(i));
            }
        }
    }

    //功能描述：克隆Metaset子树
    public Object clone() throws CloneNotSupportedException {
        // Deep copy: each attribute is cloned and each child is cloned recursively, with its
        // father set to the new copy. The top-level copy still shares the original's father, and
        // the strings are shared.
        Metaset result = (Metaset) super.clone();
        if (attributes != null) {
            result.attributes = new ArrayList();
            for (int i = 0; i < attributes.size(); i++) {
                Attribute attr = (Attribute) attributes.get(i);
                result.attributes.add(attr.clone());
            }
        }
        if (childs != null) {
            result.childs = new ArrayList();
            for (int i = 0; i < childs.size(); i++) {
                Metaset ss = (Metaset) ( (Metaset) childs.get(i)).clone();
                ss.setFather(result);
                result.childs.add(ss);
            }
        }
        return result;
    }

    //功能描述：返回第一个Metaset对象，car函数
    public Metaset car() {
        // Returns the first child itself, not a copy, or null for a node without children.
        if (this.getChilds().size() > 0) {
            return (Metaset) this.getChilds().get(0);
        }
        else {
            return null;
        }
    }

    public Metaset car(String path) {
        return null;
    }

    public Metaset cdr(String path) {
        return null;
    }

    //功能描述：移除第一个子节点，返回null
    public Metaset cdr() {
        // Removes the first child from this node in place and returns null whether or not a child
        // was removed.
        if (this.getChilds().size() > 0) {
            this.getChilds().remove(0);
        }
        return null;
    }

    //功能描述：获取树的高度
    public int getHeight() {
        // A node without children has height 0. For example, a root whose only child has one child
        // of its own has height 2.
        if (getChilds().size() == 0) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < childs.size(); i++) {
            Metaset ss = (Metaset) this.getChilds().get(i);
            int tmp = ss.getHeight();
            if (tmp > height) {
                height = tmp;
            }
        }
        return height + 1;
    }

    //功能描述：获取树中叶子节点的个数
    public int getLeafCount() {
        // A node without children counts itself as one leaf. For example, a root with a leaf b and
        // a child c that has two leaves gives 3.
        if (getChilds().size() == 0) {
            return 1;
        }
        else {
            int count = 0;
            for (int i = 0; i < childs.size(); i++) {
                Metaset ss = (Metaset) childs.get(i);
                count += ss.getLeafCount();
            }
            return count;
        }
    }

    //功能描述：比较Metaset子树是否相等
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        Metaset other = (Metaset) o;
        boolean result = true;
        // Names, namespaces, values and both list sizes are checked first, so the index loops
        // below can read other's lists at the same index without running past their end; the
        // father link is not compared.
        result = name.equals(other.name) && namespace.equals(other.namespace) &&
            ( (value == null && other.value == null) ||
             value.equals(other.value)) &&
            this.getAttributes().size() == other.getAttributes().size() &&
            this.getChilds().size() == other.getChilds().size();
        if (!result) {
            return result;
        }
        else {
            // Attributes and children must be equal in the same order, with children compared
            // recursively, so the same children in a different order make the nodes unequal.
            for (int i = 0; i < this.getAttributes().size(); i++) {
                result = result &&
                    this.getAttributes().get(i).equals(other.getAttributes().
                    get(i));
                if (!result) {
                    return result;
                }
            }

            for (int i = 0; i < this.getChilds().size(); i++) {
                System.out.println("ServicesSet.equals()");

                result = result &&
                    ( (Metaset) this.getChilds().get(i)).equals(other.
                    getChilds().get(i));
                if (!result) {
                    return result;
                }
            }
            return true;
        }
    }

    //功能描述：Metaset是否为空
    public boolean isEmpty() {
        // Only children count; a node that has attributes or a value but no children is still
        // empty.
        return getChilds().size() == 0;
    }

    public int getServicesSetPosition(Metaset newSs) {
        // indexOf uses Metaset.equals, so this gives the index of the first structurally equal
        // child, or -1 if there is none.
        int i = this.getChilds().indexOf(newSs);
        return i;
    }

    //功能描述：插入子树
    public void insert(Metaset child, int position) {
        // Shifts the children from position onward one place right, then stores child at position;
        // position must be between 0 and the child count. For example, children A, B, C with X
        // inserted at 1 become A, X, B, C; inserting at the child count appends. The father link
        // is not set.
        Metaset temp = null;
        // Appending a null first grows the list by one, so the shifting loop can write into index
        // size-1 without going out of range.
        this.getChilds().add(temp);
        for (int i = this.getChilds().size() - 2; i >= position; i--) {
            temp = (Metaset) this.getChilds().get(i);
            if (i - 1 >= 0) {
                this.getChilds().set(i, this.getChilds().get(i - 1));
            }
            this.getChilds().set(i + 1, temp);
        }
        this.getChilds().set(position, child);
    }

    /**
     * Escapes <, >, & and " for element text and turns null into an empty string. A \n that
     * directly follows a \r already in the output is kept as it is, so CRLF pairs stay intact; any
     * other \n becomes the platform line separator. For example, "a\nb" becomes "a\r\nb" where
     * that separator is CRLF.
     */
    static String normalize(String s) {
        StringBuffer str = new StringBuffer();
        int len = (s != null) ? s.length() : 0;
        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<':
                    str.append("&lt;");
                    break;
                case '>':
                    str.append("&gt;");
                    break;
                case '&':
                    str.append("&amp;");
                    break;
                case '"':
                    str.append("&quot;");
                    break;
                case '\n':
                    if (i > 0) {
                        // When i is greater than 0, every earlier character has added at least one
                        // character to str, so reading its last character is always in range.
                        char lastChar = str.charAt(str.length() - 1);
                        if (lastChar == '\r') {
                            str.append('\n');
                            break;
                        }
                        else {
                            str.append(LS);
                            break;
                        }
                    }
                    else {
                        str.append(LS);
                        break;
                    }
                default:
                    str.append(ch);
                    break;
            }
        }
        return str.toString();
    }
    public static final char NL = '\n';
    public static final char CR = '\r';
    /**
     * This is the platform line separator, or "\n" when the line.separator property is not set.
     */
    public static final String LS = System.getProperty("line.separator",
        new Character(NL).toString());
}
