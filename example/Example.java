/*
 * Runs a console tour of the library in four independent steps. It prints the ticks of an adaptive
 * and a logarithmic axis through printTicks, then projects two longitude/latitude pairs with the
 * Winkel projection and maps them back. Next it saves a two-level Node chain to a temporary XML
 * file and reads it back. Last it prints the screen resolution and size.
 */
import java.awt.geom.Point2D;
import java.io.File;

import com.quavilio.util.GetToolkitInfo;
import com.quavilio.util.axes.NumericAdaptiveTickGenerator;
import com.quavilio.util.axes.NumericLogTickGenerator;
import com.quavilio.util.axes.TickGenerator;
import com.quavilio.util.intprojections.WinkelProjection;
import com.quavilio.util.persistance.Memento;
import com.quavilio.util.persistance.MementoFactory;
import com.quavilio.util.persistance.Persistable;
import com.quavilio.util.persistance.xml.XmlPersistanceFacade;
import com.quavilio.util.projection.Projection;

/**
 * A short tour of the library: axis ticks, the Winkel projection, XML persistence and headless
 * screen info.
 */
public class Example {

    /**
     * A chain of names whose toString joins them with " > ", so the restored chain prints as
     * "parent > child".
     */
    static class Node implements Persistable {
        String name;
        Node child;

        Node(String name, Node child) {
            this.name = name;
            this.child = child;
        }

        /**
         * Restoring needs this constructor; XmlPersistanceFacadeTest shows that a Persistable
         * without one fails with "No suitable constructors".
         */
        Node(Memento memento) {
            restore(memento);
        }

        public Memento save(MementoFactory factory) {
            Memento memento = factory.createMemento(this);
            memento.setAttribute("name", name);
            if (child != null) {
                memento.saveChild("child", child);
            }
            return memento;
        }

        public void restore(Memento memento) {
            name = memento.getStringAttribute("name");
            // hasChild guards the call because restoreChild on an absent name throws
            // PersistanceException, so a leaf comes back with a null child.
            child = memento.hasChild("child") ? (Node)memento.restoreChild("child") : null;
        }

        public String toString() {
            return name + (child == null ? "" : " > " + child);
        }
    }

    /**
     * The getters are read after each next, so every printed row describes the value just
     * returned.
     */
    static void printTicks(String title, TickGenerator generator) {
        System.out.println(title + " (value, position, type, grade):");
        while (generator.hasNext()) {
            Object value = generator.next();
            System.out.printf("  %s, %.3f, %d, %d%n", value, generator.getTickPosition(),
                    generator.getTickType(), generator.getTickGrade());
        }
    }

    public static void main(String[] args) throws Exception {
        TickGenerator adaptive = new NumericAdaptiveTickGenerator(30);
        // A 30-pixel spacing at 10 pixels a unit is a raw step of 3, which the generator raises to
        // 5, giving ticks at 0, 5, 10, 15 and 20.
        adaptive.reset(0, 20, 0, 20, 10);
        printTicks("Adaptive ticks over 0..20 at 10 pixels a unit", adaptive);
        TickGenerator log = new NumericLogTickGenerator();
        log.reset(0, 1, 0, 1, 1);
        printTicks("Log ticks over one decade", log);

        WinkelProjection winkel = new WinkelProjection();
        Projection reverse = winkel.getReverseProjection();
        for (double[] lonLat : new double[][] {{90, 60}, {-45, -30}}) {
            // For (90, 60) the projected point is (π/8, π/3), and the reverse projection brings
            // back (90, 60).
            Point2D p = winkel.project(lonLat[0], lonLat[1]);
            Point2D back = reverse.project(p.getX(), p.getY());
            System.out.printf("%s (%s %s, %s %s) -> (%.4f, %.4f) -> (%.1f, %.1f)%n", winkel.getId(),
                    lonLat[0], winkel.getUnits(), lonLat[1], winkel.getUnits(),
                    p.getX(), p.getY(), back.getX(), back.getY());
        }

        File file = File.createTempFile("example", ".xml");
        file.deleteOnExit();
        XmlPersistanceFacade.saveToFile(file, new Node("parent", new Node("child", null)));
        System.out.println("Restored from " + file + ": " + XmlPersistanceFacade.restoreFromFile(file));

        // Run headless, these report 96 dpi and a 1 by 1 size, as GetToolkitInfoTest checks.
        System.out.println("Screen: " + GetToolkitInfo.getScreenResolution() + " dpi, "
                + GetToolkitInfo.getScreenSize());
    }
}
