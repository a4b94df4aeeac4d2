/*
 * Runs ObjectDetector.main on its sample keyframes, captures all it prints to standard output and
 * compares that with the expected text.
 */
package object_detection;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ObjectDetectorTest {

    @Test
    public void mainPrintsObjectSetOfSample() throws Exception {
        //Sample: the cup seen in both keyframes merges, book and bottle stay apart, one point is dropped
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Kept so the finally block can restore the real console even if main throws, so later
        // tests don't print into this buffer.
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            ObjectDetector.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        // The closing empty element makes the expected text end with a line separator after the
        // last object line.
        assertEquals(String.join(System.lineSeparator(),
                "Processing kf1_points.csv and kf1_boxes.csv",
                "Processing kf2_points.csv and kf2_boxes.csv",
                "ObjectSet:",
                "\t - Object with 6 points",
                "\t - Object with 3 points",
                "\t - Object with 2 points",
                ""), out.toString());
    }
}
