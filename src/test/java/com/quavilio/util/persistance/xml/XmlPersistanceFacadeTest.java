/*
 * Exercises XML persistence of a two-level Item tree through files, named elements, streams,
 * writers and readers, and in-memory mementos. It also checks the typed attribute getters and the
 * failures that arrive as PersistanceException. Each Item writes every field as a string attribute
 * and its child only when present, and it is rebuilt through its Memento constructor. assertTree
 * is the shared check that every round trip restores the same values.
 */
package com.quavilio.util.persistance.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quavilio.util.persistance.Memento;
import com.quavilio.util.persistance.MementoFactory;
import com.quavilio.util.persistance.Persistable;
import com.quavilio.util.persistance.PersistanceException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlPersistanceFacadeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Covers each typed getter: int, double, long, float and boolean, plus a nested child.
     */
    static class Item implements Persistable {
        String name;
        int count;
        double weight;
        long id;
        float ratio;
        boolean flag;
        Item child;

        Item(String name, int count, Item child) {
            this.name = name;
            this.count = count;
            // With count 6 the weight is 1.5, which assertTree checks exactly.
            this.weight = count / 4.0;
            // 1L << 40 is beyond int range, so the long getter is really tested.
            this.id = 1L << 40;
            this.ratio = 0.5f;
            this.flag = true;
            this.child = child;
        }

        /**
         * Restoring succeeds even though this constructor is private.
         */
        private Item(Memento memento) {
            restore(memento);
        }

        public Memento save(MementoFactory factory) {
            Memento memento = factory.createMemento(this);
            memento.setAttribute("name", name);
            memento.setAttribute("count", String.valueOf(count));
            memento.setAttribute("weight", String.valueOf(weight));
            memento.setAttribute("id", String.valueOf(id));
            memento.setAttribute("ratio", String.valueOf(ratio));
            memento.setAttribute("flag", String.valueOf(flag));
            if (child != null) {
                memento.saveChild("child", child);
            }
            return memento;
        }

        /**
         * hasChild guards restoreChild, which throws for an absent name.
         */
        public void restore(Memento memento) {
            name = memento.getStringAttribute("name");
            count = memento.getIntegerAttribute("count");
            weight = memento.getDoubleAttribute("weight");
            id = memento.getLongAttribute("id");
            ratio = memento.getFloatAttribute("ratio");
            flag = memento.getBooleanAttribute("flag");
            child = memento.hasChild("child") ? (Item)memento.restoreChild("child") : null;
        }
    }

    /**
     * Has no Memento constructor, so restoring it fails with "No suitable constructors".
     */
    static class NoMementoConstructor implements Persistable {
        public Memento save(MementoFactory factory) {
            return factory.createMemento(this);
        }

        public void restore(Memento memento) {
        }
    }

    private static Item tree() {
        return new Item("parent", 6, new Item("child", 2, null));
    }

    private static void assertTree(Persistable restored) {
        Item item = (Item)restored;
        assertEquals("parent", item.name);
        assertEquals(6, item.count);
        assertEquals(1.5, item.weight, 0);
        assertEquals(1L << 40, item.id);
        assertEquals(0.5f, item.ratio, 0);
        assertTrue(item.flag);
        assertEquals("child", item.child.name);
        assertEquals(2, item.child.count);
        assertNull(item.child.child);
    }

    @Test
    public void wholeFileRoundTrip() throws Exception {
        File file = folder.newFile("item.xml");
        XmlPersistanceFacade.saveToFile(file, tree());
        assertTree(XmlPersistanceFacade.restoreFromFile(file));
    }

    @Test
    public void namedElementsShareOneFile() throws Exception {
        // The file is not created beforehand, and two names coexist in it. Saving under an
        // existing name replaces that entry, as the read of "again" shows.
        File file = new File(folder.getRoot(), "items.xml");
        XmlPersistanceFacade.saveToFile(file, tree(), "first");
        XmlPersistanceFacade.saveToFile(file, new Item("second", 9, null), "second");
        assertEquals("second", ((Item)XmlPersistanceFacade.restoreFromFile(file, "second")).name);
        assertTree(XmlPersistanceFacade.restoreFromFile(file, "first"));

        XmlPersistanceFacade.saveToFile(file, new Item("again", 3, null), "second");
        assertEquals("again", ((Item)XmlPersistanceFacade.restoreFromFile(file, "second")).name);
    }

    @Test
    public void streamRoundTrip() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlPersistanceFacade.saveToStream(out, tree());
        assertTree(XmlPersistanceFacade.restoreFromStream(new ByteArrayInputStream(out.toByteArray())));
    }

    @Test
    public void writerThenReaderGivesTheMemento() {
        StringWriter writer = new StringWriter();
        XmlPersistanceFacade.saveToWriter(writer, tree());
        // restoreFromReader returns a Memento; calling restore on it builds the object.
        Memento memento = XmlPersistanceFacade.restoreFromReader(new StringReader(writer.toString()));
        assertEquals("parent", memento.getStringAttribute("name"));
        assertTree(memento.restore());
    }

    @Test
    public void mementoHoldsTypedAttributesAndChildren() {
        Memento memento = XmlPersistanceFacade.saveToMemento(tree());
        assertEquals(6, memento.getIntegerAttribute("count"));
        assertTrue(memento.getBooleanAttribute("flag"));
        assertTrue(memento.hasAttribute("weight"));
        assertFalse(memento.hasAttribute("missing"));
        // For absent names, getStringAttribute and getChildMemento return null, while restoreChild
        // throws.
        assertNull(memento.getStringAttribute("missing"));
        assertEquals("child", memento.getChildMemento("child").getStringAttribute("name"));
        assertNull(memento.getChildMemento("missing"));
        assertTree(memento.restore());
    }

    @Test
    public void failuresArePersistanceExceptions() {
        // The classname attribute selects the class to build; String is rejected because it is not
        // a Persistable.
        assertFails(new StringReader("<INT classname=\"java.lang.String\"/>"), "is not a Persistable");
        assertFails(new StringReader("<INT classname=\"" + NoMementoConstructor.class.getName()
                + "\"/>"), "No suitable constructors");

        Memento memento = XmlPersistanceFacade.saveToMemento(tree());
        // The typed getter fails on a non-number, and its message names the attribute.
        memento.setAttribute("count", "many");
        try {
            memento.getIntegerAttribute("count");
            fail();
        } catch (PersistanceException expected) {
            assertTrue(expected.getMessage().contains("count"));
        }
        try {
            memento.restoreChild("missing");
            fail();
        } catch (PersistanceException expected) {
            assertTrue(expected.getMessage().contains("missing"));
        }
        try {
            // Truncated XML also surfaces as PersistanceException.
            XmlPersistanceFacade.restoreFromStream(new ByteArrayInputStream("<INT".getBytes()));
            fail();
        } catch (PersistanceException expected) {
        }
    }

    private static void assertFails(StringReader xml, String message) {
        // Reading succeeds here; the failure only comes when restore builds the object.
        Memento memento = XmlPersistanceFacade.restoreFromReader(xml);
        try {
            memento.restore();
            fail();
        } catch (PersistanceException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains(message));
        }
    }
}
