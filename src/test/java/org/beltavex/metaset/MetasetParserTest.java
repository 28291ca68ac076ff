/*
 * Checks the XML parser behind Metaset: prefixes, attributes, entities, text, father links and a
 * stable round trip through toXML(). It also checks the null result for malformed input, prefix
 * resolution through ancestors, and the merging of an imported file by Metaset.create().
 */
package org.beltavex.metaset;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.beltavex.metaset.utils.MetasetUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetasetParserTest {

    /**
     * The first test checks the whitespace around the add element and the prefixed and escaped
     * attributes.
     */
    static final String ENVELOPE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:m=\"urn:m\">"
        + "<soapenv:Header><ManageID>7</ManageID></soapenv:Header>"
        + "<soapenv:Body>\n  <m:add m:style=\"rpc\" name=\"a&amp;b\"><x>1</x><y>2</y></m:add>\n</soapenv:Body></soapenv:Envelope>";

    static Metaset parse(String xml) {
        return MetasetParser.getInstance().parse(new ByteArrayInputStream(xml.getBytes()));
    }

    @Test
    public void parsesPrefixesAttributesAndText() {
        Metaset env = parse(ENVELOPE);
        assertEquals("Envelope", env.getName());
        assertEquals("soapenv", env.getNamespace());
        // A path starting with .\ and one starting with the root's name both search from the root;
        // * matches any child, and car() takes the first match.
        assertEquals("7", env.filter(".\\Header\\ManageID").car().getValue());
        Metaset op = env.filter("Envelope\\Body\\*").car();
        assertEquals("add", op.getName());
        assertEquals("m", op.getNamespace());
        assertEquals("rpc", env.selector(".\\Body\\add", "m:style"));
        // The attribute value comes back with &amp; decoded; a prefixed attribute is looked up
        // with its prefix.
        assertEquals("a&b", env.selector(".\\Body\\add", "name"));
        assertEquals(2, env.filter(".\\Body\\add\\*").getChilds().size());
        assertEquals("2", ((Metaset) op.getChilds().get(1)).getValue());
        assertSame(op, ((Metaset) op.getChilds().get(0)).getFather());
        // An unprefixed element has the empty namespace, not its father's.
        assertEquals("", ((Metaset) op.getChilds().get(0)).getNamespace());

        String xml = env.toXML();
        assertTrue(xml, xml.contains("<m:add m:style=\"rpc\" name=\"a&amp;b\">"));
        // toXML() re-escapes &, and a second parse and write gives the same text.
        assertEquals(xml, parse(xml).toXML());
    }

    @Test
    public void badInputGivesNull() {
        // Mismatched tags give null instead of an exception.
        assertNull(parse("<a><b></a>"));
    }

    @Test
    public void actualNamespaceWalksUpTheFathers() {
        Metaset x = parse(ENVELOPE).filter(".\\Body\\add\\x").car();
        // The prefix is resolved from xmlns declarations on x's fathers; an unknown or empty
        // prefix gives "".
        assertEquals("urn:m", MetasetUtil.getActualNamespace(x, "m"));
        assertEquals("http://schemas.xmlsoap.org/soap/envelope/", MetasetUtil.getActualNamespace(x, "soapenv"));
        assertEquals("", MetasetUtil.getActualNamespace(x, "none"));
        assertEquals("", MetasetUtil.getActualNamespace(x, ""));
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void createMergesTheChildrenOfAnImportedFile() throws Exception {
        File part = dir.newFile("part.xml"), conf = dir.newFile("server.conf");
        Files.write(part.toPath(), "<part><threadpool name=\"imported\"/></part>".getBytes());
        Files.write(conf.toPath(), ("<definitions><import location=\"" + part.getPath() + "\"/></definitions>").getBytes());
        // The imported root's children end up as children of the importing root, so the selector
        // finds the threadpool element directly.
        assertEquals("imported", Metaset.create(conf.getPath()).selector(".\\threadpool", "name"));
    }
}
