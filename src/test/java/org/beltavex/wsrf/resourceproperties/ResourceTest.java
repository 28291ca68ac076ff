/*
 * Exercises Resource and ResourceContext. disk builds a property document with properties in two
 * namespaces and registers it under an id. The tests insert, update, delete and look up properties
 * by namespace URI and local name. They also destroy a resource, let a termination timer remove
 * one, and create two resources from a single template.
 */
package org.beltavex.wsrf.resourceproperties;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.wsrf.resourceproperties.faults.ResourceUnknownFault;
import org.beltavex.wsrf.resourceproperties.faults.UnableToModifyResourceProperty;
import org.junit.Test;

public class ResourceTest {
    static final String TNS = "http://example.com/diskDrive";
    static final String WSRL = "http://docs.oasis-open.org/wsrf/2004/06/wsrf-WS-ResourceLifetime-1.2-draft-01.xsd";

    /**
     * Each property gets its father set before it is added, so links exist both from parent to
     * child and from child to parent. TerminationTime starts with an empty value.
     */
    static Resource disk(String id) {
        Metaset r = new Metaset("GenericDiskDriveProperties");
        // The xmlns attributes bind the tns and wsrl prefixes, which lets lookups by namespace URI
        // find the prefixed properties.
        r.add(new Attribute(new QName("xmlns", "tns"), TNS));
        r.add(new Attribute(new QName("xmlns", "wsrl"), WSRL));
        String[][] properties = { { "tns", "NumberOfBlocks", "22" }, { "tns", "BlockSize", "1024" }, { "wsrl", "TerminationTime", "" } };
        for (int i = 0; i < properties.length; i++) {
            Metaset p = new Metaset(properties[i][0], properties[i][1]);
            p.setValue(properties[i][2]);
            p.setFather(r);
            r.add(p);
        }
        Resource resource = new Resource();
        resource.addResource(r, id);
        return resource;
    }

    @Test
    public void insertedUpdatedAndDeletedPropertiesAreFoundOrRefused() throws Exception {
        Resource resource = disk("props");
        Metaset source = new Metaset("x", "Color");
        source.add(new Attribute(new QName("xmlns", "x"), "http://example.com/x"));
        source.add(new Attribute("unit", "rgb"));
        source.add(new Attribute("scale", "8"));
        source.setValue("red");
        resource.insert(source, "props");
        // After insert the source has no attributes left.
        assertEquals(0, source.getAttributes().size());
        // The lookup uses the namespace URI bound to prefix x, not the prefix itself.
        Metaset got = resource.getResourceProperty(new QName("http://example.com/x", "Color"), "props");
        assertEquals("red", got.car().getValue());

        Metaset update = new Metaset("NumberOfBlocks");
        // A bare xmlns attribute gives the unprefixed NumberOfBlocks the default namespace TNS, so
        // the update finds the existing property.
        update.add(new Attribute(new QName("xmlns"), TNS));
        update.setValue("256");
        resource.update(update, "props");
        assertEquals("256", resource.getResourceProperty(new QName(TNS, "NumberOfBlocks"), "props").car().getValue());

        try {
            // Deleting TerminationTime must be refused with UnableToModifyResourceProperty.
            resource.delete(new QName(WSRL, "TerminationTime"), "props");
            fail("TerminationTime is read-only");
        } catch (UnableToModifyResourceProperty expected) {
        }
        resource.destroy("props");
        try {
            // After destroy, any lookup under the id throws ResourceUnknownFault.
            resource.getResourceProperty(new QName(TNS, "BlockSize"), "props");
            fail("destroyed");
        } catch (ResourceUnknownFault expected) {
        }
    }

    @Test
    public void terminationRemovesTheResourceOnADaemonTimer() throws Exception {
        Resource resource = disk("ends");
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR, 1);
        resource.setTerminationTime("ends", later);
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.SECOND, 1);
        // The one-second time replaces the one-hour time, so the resource must be gone by 1.5
        // seconds.
        resource.setTerminationTime("ends", soon);
        assertNotNull(resource.getResource("ends"));
        Thread.sleep(1500);
        assertNull(resource.getResource("ends"));
        // The array leaves a margin of five because threads can start between activeCount and
        // enumerate. enumerate returns how many slots it filled.
        Thread[] threads = new Thread[Thread.activeCount() + 5];
        for (int i = 0, n = Thread.enumerate(threads); i < n; i++) {
            // Only threads with this name are checked, so the test passes vacuously if none is
            // found.
            if (threads[i].getName().equals("WSRF termination")) {
                assertTrue("the timer keeps the JVM alive", threads[i].isDaemon());
            }
        }
    }

    @Test
    public void resourcesCreatedFromOneTemplateHaveTheirOwnDocuments() {
        Metaset template = new Metaset("tns", "Disk");
        template.add(new Attribute(new QName("xmlns", "tns"), TNS));
        Metaset size = new Metaset("tns", "Size");
        size.setFather(template);
        template.add(size);
        ResourceContext context = new ResourceContext();
        context.add(template);
        context.setResource(new Resource());
        // Each create call passes its own argument, "10" or "20", and returns the new resource's
        // id.
        String a = context.create(new QName(TNS, "Disk"), new String[] { "10" });
        String b = context.create(new QName(TNS, "Disk"), new String[] { "20" });
        // Each resource's first element holds its own value, so the two documents from one
        // template do not share Size.
        assertEquals("10", context.getResource().getResource(a).car().getValue());
        assertEquals("20", context.getResource().getResource(b).car().getValue());
    }
}
