package object_detection.types;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObjectSetTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Points differ only in x, so equality here depends on x alone.
     */
    static Point p(float x, int kf_id) {
        return new Point(x, 0, 0, kf_id);
    }

    static ArrayList<Point> group(int kf_id, float... xs) {
        ArrayList<Point> g = new ArrayList<>();
        for (float x : xs) g.add(p(x, kf_id));
        return g;
    }

    @Test
    public void processFrameAssignsPointsToFirstHoldingBox() throws Exception {
        //Boxes 0..10 and 5..20 overlap; header line must be skipped
        File bbox = tmp.newFile("b.csv");
        // Box columns are x, y, width, height, so the second box spans 5 to 20 on both axes.
        Files.writeString(bbox.toPath(), "class,confidence,x,y,width,height\na,0.9,0,0,10,10\nb,0.8,5,5,15,15\n");
        File feat = tmp.newFile("f.csv");
        Files.writeString(feat.toPath(), String.join("\n",
                "7,7,1,1,0,0",    // in both: first box only
                "15,15,1,2,0,0",  // second box only
                "10,3,1,3,0,0",   // on first box's right edge, outside second
                "30,30,1,4,0,0")); // outside every box
        List<ArrayList<Point>> res = new ObjectSet().processFrame(feat, bbox);
        // Only the fourth field of each row shows in the expected groups. Rows three and four are
        // absent, so a point on a right edge counts as outside. There is one group per box, each
        // in box order.
        assertEquals(Arrays.asList(group(1, 1), group(1, 2)), res);
    }

    @Test
    public void updateObjectSetMergesAboveEightyPercentOnly() {
        ObjectSet os = new ObjectSet();
        os.updateObjectSet(List.of(group(1, 1, 2, 3, 4, 5)));
        //5 of 6 shared (> 80%), seen from a later keyframe: merges into the union
        os.updateObjectSet(List.of(group(2, 1, 2, 3, 4, 5, 6)));
        assertEquals(1, os.objects.size());
        // The keyframe-1 group compares equal here because equality ignores kf_id.
        assertEquals(new HashSet<>(group(1, 1, 2, 3, 4, 5, 6)), os.objects.get(0).pset);
        //4 of 5 shared (exactly 80%): stays a separate object
        os.updateObjectSet(List.of(group(3, 1, 2, 3, 4, 9)));
        assertEquals(2, os.objects.size());
        // The new object keeps all five points, including the unshared 9.
        assertEquals(5, os.objects.get(1).pset.size());
    }
}
